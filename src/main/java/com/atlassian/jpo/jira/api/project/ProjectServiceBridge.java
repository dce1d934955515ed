/*
 * Passes a ProjectCreationData to the host ProjectService's project-creation validation, reading
 * name, key, description, lead and URL in the order that method takes them; a field left unset in
 * the builder arrives as null.
 */
package com.atlassian.jpo.jira.api.project;

import com.atlassian.jira.bc.project.ProjectService;
import com.atlassian.jira.user.ApplicationUser;

/**
 * The plug-in's bridge to the host's project service.
 */
public class ProjectServiceBridge {
    private final ProjectService projectService;

    public ProjectServiceBridge(ProjectService projectService) {
        this.projectService = projectService;
    }

    public ProjectService.CreateProjectValidationResult validateCreateProject(ApplicationUser user, ProjectCreationData data) {
        return projectService.validateCreateProject(user, data.getName(), data.getKey(), data.getDescription(), data.getLead(),
                data.getUrl());
    }
}
