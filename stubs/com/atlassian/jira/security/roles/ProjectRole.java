package com.atlassian.jira.security.roles;

/**
 * Stand-in for the host's project role, not the host's code.
 */
public class ProjectRole {
    private final Long id;

    public ProjectRole(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
