package com.atlassian.jira.bc.user;

import com.atlassian.jira.bc.ServiceResultImpl;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.user.util.UserManager;
import com.atlassian.jira.util.ErrorCollection;
import com.atlassian.jira.util.SimpleErrorCollection;

/**
 * Stand-in for the host's user service, not the host's code: administrators create and delete
 * users; a user name is taken once.
 */
public class UserService {
    private final UserManager userManager;

    public UserService(UserManager userManager) {
        this.userManager = userManager;
    }

    /**
     * The confirmation password, email and full name are ignored, so mismatched passwords pass,
     * while the host checks that the two passwords match.
     */
    public CreateUserValidationResult validateCreateUserForSetup(ApplicationUser loggedInUser, String username, String password,
            String confirmPassword, String email, String fullname) {
        ErrorCollection errors = administratorErrors(loggedInUser);
        if (userManager.getUserByName(username) != null) {
            errors.addErrorMessage("The user name " + username + " is taken.");
        }
        return new CreateUserValidationResult(errors, username, password);
    }

    public ApplicationUser createUserNoNotification(CreateUserValidationResult result) {
        result.requireValid();
        return userManager.createUser(result.username, result.password);
    }

    /**
     * The host also refuses to delete the logged-in user, which this stub allows.
     */
    public DeleteUserValidationResult validateDeleteUser(ApplicationUser loggedInUser, String username) {
        ErrorCollection errors = administratorErrors(loggedInUser);
        ApplicationUser user = userManager.getUserByName(username);
        if (user == null) {
            errors.addErrorMessage("There is no user named " + username + ".");
        }
        return new DeleteUserValidationResult(errors, user);
    }

    public void removeUser(ApplicationUser loggedInUser, DeleteUserValidationResult result) {
        result.requireValid();
        userManager.removeUser(result.user);
    }

    private ErrorCollection administratorErrors(ApplicationUser loggedInUser) {
        ErrorCollection errors = new SimpleErrorCollection();
        if (!userManager.isAdministrator(loggedInUser)) {
            errors.addErrorMessage("Only administrators may manage users.");
        }
        return errors;
    }

    public static class CreateUserValidationResult extends ServiceResultImpl {
        private final String username;
        private final String password;

        CreateUserValidationResult(ErrorCollection errors, String username, String password) {
            super(errors);
            this.username = username;
            this.password = password;
        }
    }

    public static class DeleteUserValidationResult extends ServiceResultImpl {
        private final ApplicationUser user;

        DeleteUserValidationResult(ErrorCollection errors, ApplicationUser user) {
            super(errors);
            this.user = user;
        }
    }
}
