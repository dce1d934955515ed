package com.atlassian.jira.permission;

import com.atlassian.jira.bc.projectroles.ProjectRoleService;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.scheme.Scheme;
import com.atlassian.jira.scheme.SchemeEntity;
import com.atlassian.jira.util.ErrorCollection;
import com.atlassian.jira.util.SimpleErrorCollection;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host's permission schemes, in memory, not the host's code. The default scheme
 * gives BROWSE_PROJECTS and CREATE_ISSUES to role Users and ADMINISTER_PROJECTS to role
 * Administrators; a project without a scheme of its own uses it.
 */
public class PermissionSchemeManager {
    private final Scheme defaultScheme;
    private final Map<Long, Scheme> schemes = new HashMap<>();
    private final Map<Long, Scheme> projectSchemes = new HashMap<>();
    private long nextId = 10000;

    public PermissionSchemeManager(ProjectRoleService projectRoleService) {
        ErrorCollection errors = new SimpleErrorCollection();
        String users = projectRoleService.getProjectRoleByName("Users", errors).getId().toString();
        String administrators = projectRoleService.getProjectRoleByName("Administrators", errors).getId().toString();
        defaultScheme = new Scheme(0L, "PermissionScheme", "Default Permission Scheme", "The scheme of every project without one of its own.",
                Arrays.asList(new SchemeEntity(SchemeEntity.PROJECT_ROLE_TYPE, users, ProjectPermissions.BROWSE_PROJECTS),
                        new SchemeEntity(SchemeEntity.PROJECT_ROLE_TYPE, users, ProjectPermissions.CREATE_ISSUES),
                        new SchemeEntity(SchemeEntity.PROJECT_ROLE_TYPE, administrators, ProjectPermissions.ADMINISTER_PROJECTS)));
    }

    public Scheme getDefaultSchemeObject() {
        return defaultScheme;
    }

    public Scheme createSchemeAndEntities(Scheme scheme) {
        Scheme created = new Scheme(nextId++, scheme.getType(), scheme.getName(), scheme.getDescription(), scheme.getEntities());
        schemes.put(created.getId(), created);
        return created;
    }

    public void deleteScheme(Long id) {
        schemes.remove(id);
    }

    public void addSchemeToProject(Project project, Scheme scheme) {
        projectSchemes.put(project.getId(), schemes.get(scheme.getId()));
    }

    public void removeSchemesFromProject(Project project) {
        projectSchemes.remove(project.getId());
    }

    public Scheme getSchemeFor(Project project) {
        Scheme scheme = projectSchemes.get(project.getId());
        return scheme != null ? scheme : defaultScheme;
    }
}
