package com.atlassian.jpo.jira.api.login;

import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.user.util.UserManager;

/**
 * The plug-in's bridge to the host's authentication.
 */
public class LoginServiceBridge {
    private final UserManager userManager;

    public LoginServiceBridge(UserManager userManager) {
        this.userManager = userManager;
    }

    /**
     * @return whether the password is the user's
     */
    public boolean authenticate(ApplicationUser user, String password) {
        // Adds no checks of its own; the host's user manager alone decides.
        return userManager.authenticate(user, password);
    }
}
