package com.atlassian.jira.user;

/**
 * Stand-in for the host's user, not the host's code.
 */
public class ApplicationUser {
    private final String name;

    public ApplicationUser(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
