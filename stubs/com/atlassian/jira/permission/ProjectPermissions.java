package com.atlassian.jira.permission;

/**
 * Stand-in for the host's project permission keys, not the host's code.
 */
public final class ProjectPermissions {
    public static final String BROWSE_PROJECTS = "BROWSE_PROJECTS";
    public static final String CREATE_ISSUES = "CREATE_ISSUES";
    public static final String ADMINISTER_PROJECTS = "ADMINISTER_PROJECTS";

    private ProjectPermissions() {
    }
}
