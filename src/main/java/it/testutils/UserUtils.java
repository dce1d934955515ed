/*
 * Looks up the admin user, and creates or deletes test users through the bridge proxy's user
 * service while acting as a given logged-in user. Create and delete both validate first and do
 * nothing when validation fails.
 */
package it.testutils;

import com.atlassian.jira.bc.user.UserService;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.user.util.UserManager;
import com.atlassian.jpo.jira.api.user.UserServiceBridgeProxy;

import it.login.User;

public class UserUtils {
    private final UserServiceBridgeProxy userServiceBridgeProxy;
    private final UserManager userManager;

    public UserUtils(UserServiceBridgeProxy userServiceBridgeProxy, UserManager userManager) {
        this.userServiceBridgeProxy = userServiceBridgeProxy;
        this.userManager = userManager;
    }

    public ApplicationUser getAdminUser() {
        return userManager.getUserByName(User.ADMIN.getUsername());
    }

    public void createUser(User user, ApplicationUser loggedInUser) throws Exception {
        //emailAddress and fullName take on values based on username
        UserService.CreateUserValidationResult createUserValidationResult = userServiceBridgeProxy.get().validateCreateUserForSetup(loggedInUser, user.getUsername(),
                 user.getPassword(), user.getPassword(), user.getUsername() + "@company.example", user.getUsername());

        // An invalid result makes the method return without creating anything and without error.
        if (createUserValidationResult.isValid()) {
            userServiceBridgeProxy.get().createUserNoNotification(createUserValidationResult);
        }
    }

    public void deleteUser(User user, ApplicationUser loggedInUser) {
        UserService.DeleteUserValidationResult deleteUserValidationResult = userServiceBridgeProxy.get().validateDeleteUser(loggedInUser, user.getUsername());
        // Removal happens only after successful validation, and it runs as the same logged-in
        // user.
        if(deleteUserValidationResult.isValid())
        {
            userServiceBridgeProxy.get().removeUser(loggedInUser, deleteUserValidationResult);
        }
    }
}
