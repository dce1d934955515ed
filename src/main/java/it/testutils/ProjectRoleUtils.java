package it.testutils;

import com.atlassian.jira.bc.projectroles.ProjectRoleService;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.security.roles.ProjectRole;
import com.atlassian.jira.util.ErrorCollection;
import com.atlassian.jira.util.SimpleErrorCollection;
import com.google.common.collect.Sets;

import java.util.Collection;

/**
 * Modifying project role permissions to test projects with project roles that prohibit User access
 */
public class ProjectRoleUtils {
    private final ProjectRoleService projectRoleService;

    public ProjectRoleUtils(ProjectRoleService projectRoleService) {
        this.projectRoleService = projectRoleService;
    }

    /**
     * Removes the jira-users group from the Users role and adds the jira-administrators group to it
     * @param project the project that should have permissions restricted to only administrators
     */
    public void setInvisiblePermissions(Project project)
    {
        //remove jira-users from "Users" role
        removeGroupFromRole("jira-users", "Users", project);
        //add jira-administrators to "Users" role
        addGroupToRole("jira-administrators", "Users", project);
    }

    /**
     * Errors from the lookup and the removal are collected but never checked, so an unknown role
     * or group fails silently.
     */
    private void removeGroupFromRole(String groupName, String roleName, Project project) {
        ErrorCollection getRolesErrors = new SimpleErrorCollection();
        ProjectRole usersRole = projectRoleService.getProjectRoleByName(roleName, getRolesErrors);
        Collection<String> usersGroup = Sets.newHashSet(groupName);

        ErrorCollection removeActorsErrors = new SimpleErrorCollection();
        // "atlassian-group-role-actor" marks the actors as group names rather than user names.
        projectRoleService.removeActorsFromProjectRole(usersGroup, usersRole, project, "atlassian-group-role-actor", removeActorsErrors);
    }

    /**
     * Like removeGroupFromRole, errors are collected but never checked.
     */
    private void addGroupToRole(String groupName, String roleName, Project project) {
        ErrorCollection getRolesErrors = new SimpleErrorCollection();
        ProjectRole usersRole = projectRoleService.getProjectRoleByName(roleName, getRolesErrors);

        ErrorCollection addActorsErrors = new SimpleErrorCollection();
        Collection<String> adminsGroup = Sets.newHashSet(groupName);
        projectRoleService.addActorsToProjectRole(adminsGroup, usersRole, project, "atlassian-group-role-actor", addActorsErrors);
    }
}
