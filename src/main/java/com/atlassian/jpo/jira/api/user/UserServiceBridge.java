/*
 * Forwards user creation and removal to the host's UserService as validate-then-act pairs, where
 * the action takes the validation result: validateCreateUserForSetup comes before
 * createUserNoNotification, and validateDeleteUser comes before removeUser, which also takes the
 * logged-in user.
 */
package com.atlassian.jpo.jira.api.user;

import com.atlassian.jira.bc.user.UserService;
import com.atlassian.jira.user.ApplicationUser;

/**
 * The plug-in's bridge to the host's user service.
 */
public class UserServiceBridge {
    private final UserService userService;

    public UserServiceBridge(UserService userService) {
        this.userService = userService;
    }

    public UserService.CreateUserValidationResult validateCreateUserForSetup(ApplicationUser loggedInUser, String username,
            String password, String confirmPassword, String email, String fullname) {
        return userService.validateCreateUserForSetup(loggedInUser, username, password, confirmPassword, email, fullname);
    }

    /**
     * Takes no user or field values of its own; everything it creates comes from the validation
     * result.
     */
    public ApplicationUser createUserNoNotification(UserService.CreateUserValidationResult result) {
        return userService.createUserNoNotification(result);
    }

    public UserService.DeleteUserValidationResult validateDeleteUser(ApplicationUser loggedInUser, String username) {
        return userService.validateDeleteUser(loggedInUser, username);
    }

    public void removeUser(ApplicationUser loggedInUser, UserService.DeleteUserValidationResult result) {
        userService.removeUser(loggedInUser, result);
    }
}
