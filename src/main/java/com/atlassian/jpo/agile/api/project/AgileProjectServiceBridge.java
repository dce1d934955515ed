package com.atlassian.jpo.agile.api.project;

import com.atlassian.agile.AgileService;
import com.atlassian.jira.permission.PermissionSchemeManager;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.scheme.Scheme;
import com.atlassian.jira.user.ApplicationUser;

/**
 * The plug-in's bridge to the agile add-on's projects.
 */
public class AgileProjectServiceBridge {
    private final AgileService agileService;
    private final PermissionSchemeManager permissionSchemeManager;

    public AgileProjectServiceBridge(AgileService agileService, PermissionSchemeManager permissionSchemeManager) {
        this.agileService = agileService;
        this.permissionSchemeManager = permissionSchemeManager;
    }

    /**
     * Makes a project from the add-on's scrum template, with a board named boardName that
     * boardOwnerName owns; a null description, URL or permission scheme leaves that unset.
     */
    public Project createScrumProject(ApplicationUser lead, String name, String key, String boardName, String boardOwnerName,
            String description, String url, Scheme permissionScheme) {
        // The add-on makes the project first, because the scheme can only be attached to a project
        // that exists; if this throws, no scheme is added.
        Project project = agileService.createScrumProject(lead, name, key, boardName, boardOwnerName, description, url);
        if (permissionScheme != null) {
            permissionSchemeManager.addSchemeToProject(project, permissionScheme);
        }
        return project;
    }
}
