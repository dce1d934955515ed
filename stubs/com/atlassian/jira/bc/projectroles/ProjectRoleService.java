package com.atlassian.jira.bc.projectroles;

import com.atlassian.jira.project.Project;
import com.atlassian.jira.security.roles.ProjectRole;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.user.util.UserManager;
import com.atlassian.jira.util.ErrorCollection;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the host's project role service, in memory, not the host's code: the roles Users,
 * Developers and Administrators, and the actors (groups or users) of each role in each project. A
 * project starts with jira-users in Users, jira-developers in Developers and jira-administrators
 * in Administrators.
 */
public class ProjectRoleService {
    private static final String GROUP_ACTOR = "atlassian-group-role-actor";
    private static final String USER_ACTOR = "atlassian-user-role-actor";

    private final UserManager userManager;
    private final Map<String, ProjectRole> roles = new HashMap<>();
    private final Map<Long, String> defaultGroups = new HashMap<>();
    private final Map<Long, Map<Long, Set<String>>> actors = new HashMap<>();

    public ProjectRoleService(UserManager userManager) {
        this.userManager = userManager;
        addRole(10000L, "Users", "jira-users");
        addRole(10001L, "Developers", "jira-developers");
        addRole(10002L, "Administrators", "jira-administrators");
    }

    public ProjectRole getProjectRoleByName(String name, ErrorCollection errors) {
        ProjectRole role = roles.get(name);
        if (role == null) {
            errors.addErrorMessage("There is no project role named " + name + ".");
        }
        return role;
    }

    /**
     * Adds the names as given, without checking that the users or groups exist or that the caller
     * may manage the project's roles, which the host's service reports as errors.
     */
    public void addActorsToProjectRole(Collection<String> actorNames, ProjectRole role, Project project, String actorType,
            ErrorCollection errors) {
        if (isRoleGiven(role, errors)) {
            getActors(role.getId(), project).addAll(toActors(actorNames, actorType));
        }
    }

    public void removeActorsFromProjectRole(Collection<String> actorNames, ProjectRole role, Project project,
            String actorType, ErrorCollection errors) {
        if (isRoleGiven(role, errors)) {
            getActors(role.getId(), project).removeAll(toActors(actorNames, actorType));
        }
    }

    public boolean isUserInProjectRole(ApplicationUser user, Long roleId, Project project) {
        Set<String> roleActors = getActors(roleId, project);
        for (String group : userManager.getGroupNames(user)) {
            if (roleActors.contains(GROUP_ACTOR + ":" + group)) {
                return true;
            }
        }
        return user != null && roleActors.contains(USER_ACTOR + ":" + user.getName());
    }

    private void addRole(Long id, String name, String defaultGroup) {
        roles.put(name, new ProjectRole(id));
        defaultGroups.put(id, defaultGroup);
    }

    private boolean isRoleGiven(ProjectRole role, ErrorCollection errors) {
        if (role == null) {
            errors.addErrorMessage("No project role was given.");
        }
        return role != null;
    }

    private Set<String> toActors(Collection<String> actorNames, String actorType) {
        Set<String> roleActors = new HashSet<>();
        for (String actorName : actorNames) {
            roleActors.add(actorType + ":" + actorName);
        }
        return roleActors;
    }

    private Set<String> getActors(Long roleId, Project project) {
        Map<Long, Set<String>> projectActors = actors.get(project.getId());
        if (projectActors == null) {
            projectActors = new HashMap<>();
            for (Map.Entry<Long, String> defaultGroup : defaultGroups.entrySet()) {
                projectActors.put(defaultGroup.getKey(), new HashSet<>(Collections.singleton(GROUP_ACTOR + ":" + defaultGroup.getValue())));
            }
            actors.put(project.getId(), projectActors);
        }
        return projectActors.get(roleId);
    }
}
