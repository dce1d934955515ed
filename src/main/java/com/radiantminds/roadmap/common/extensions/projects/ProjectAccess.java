package com.radiantminds.roadmap.common.extensions.projects;

import com.atlassian.jira.permission.ProjectPermissions;

/**
 * The access to a project that a listing asks of the user, each the host's project permission.
 */
public enum ProjectAccess {
    BROWSE(ProjectPermissions.BROWSE_PROJECTS),
    CREATE_ISSUES(ProjectPermissions.CREATE_ISSUES),
    ADMINISTRATE(ProjectPermissions.ADMINISTER_PROJECTS);

    /**
     * The host's permission key. It decides which projects permissionManager returns for a
     * listing.
     */
    private final String permission;

    ProjectAccess(String permission) {
        this.permission = permission;
    }

    public String getPermission() {
        return permission;
    }
}
