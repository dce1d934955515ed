package com.atlassian.jira.security;

import com.atlassian.jira.bc.projectroles.ProjectRoleService;
import com.atlassian.jira.permission.PermissionSchemeManager;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.project.ProjectManager;
import com.atlassian.jira.scheme.SchemeEntity;
import com.atlassian.jira.user.ApplicationUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's permission checks, not the host's code: a user holds a project
 * permission when an entity of the project's scheme grants it to a role whose actors in that
 * project take in the user.
 */
public class PermissionManager {
    private final ProjectManager projectManager;
    private final PermissionSchemeManager permissionSchemeManager;
    private final ProjectRoleService projectRoleService;

    public PermissionManager(ProjectManager projectManager, PermissionSchemeManager permissionSchemeManager,
            ProjectRoleService projectRoleService) {
        this.projectManager = projectManager;
        this.permissionSchemeManager = permissionSchemeManager;
        this.projectRoleService = projectRoleService;
    }

    public boolean hasPermission(String permission, Project project, ApplicationUser user) {
        for (SchemeEntity entity : permissionSchemeManager.getSchemeFor(project).getEntities()) {
            // Only project role holders grant permissions here; the host also grants through other
            // holder types, such as groups, single users and the project lead.
            if (permission.equals(entity.getEntityTypeId()) && SchemeEntity.PROJECT_ROLE_TYPE.equals(entity.getType())
                    && projectRoleService.isUserInProjectRole(user, Long.valueOf(entity.getParameter()), project)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The projects, in name order, in which the user holds the permission.
     */
    public List<Project> getProjects(String permission, ApplicationUser user) {
        List<Project> projects = new ArrayList<>();
        for (Project project : projectManager.getProjectObjects()) {
            if (hasPermission(permission, project, user)) {
                projects.add(project);
            }
        }
        return projects;
    }
}
