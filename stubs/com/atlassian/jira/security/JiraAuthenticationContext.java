package com.atlassian.jira.security;

import com.atlassian.jira.user.ApplicationUser;

/**
 * Stand-in for the host's authentication context, not the host's code: the user who acts.
 */
public class JiraAuthenticationContext {
    /**
     * One user shared by all threads here; the host keeps the logged-in user per request thread.
     */
    private ApplicationUser user;

    public void setLoggedInUser(ApplicationUser user) {
        this.user = user;
    }

    public ApplicationUser getUser() {
        return user;
    }
}
