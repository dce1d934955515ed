package com.atlassian.jira.bc.project;

import com.atlassian.jira.bc.ServiceResultImpl;
import com.atlassian.jira.permission.PermissionSchemeManager;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.project.ProjectManager;
import com.atlassian.jira.project.version.VersionManager;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.user.util.UserManager;
import com.atlassian.jira.util.ErrorCollection;
import com.atlassian.jira.util.SimpleErrorCollection;

/**
 * Stand-in for the host's project service, not the host's code: administrators create and delete
 * projects; a project key is taken once. Deleting a project removes its versions and its scheme
 * association.
 */
public class ProjectService {
    private final ProjectManager projectManager;
    private final UserManager userManager;
    private final VersionManager versionManager;
    private final PermissionSchemeManager permissionSchemeManager;

    public ProjectService(ProjectManager projectManager, UserManager userManager, VersionManager versionManager,
            PermissionSchemeManager permissionSchemeManager) {
        this.projectManager = projectManager;
        this.userManager = userManager;
        this.versionManager = versionManager;
        this.permissionSchemeManager = permissionSchemeManager;
    }

    /**
     * Checks only administrator rights and whether the key is taken, while the host's service also
     * rejects an empty or badly formed name or key.
     */
    public CreateProjectValidationResult validateCreateProject(ApplicationUser user, String name, String key,
            String description, ApplicationUser lead, String url) {
        ErrorCollection errors = new SimpleErrorCollection();
        if (!userManager.isAdministrator(user)) {
            errors.addErrorMessage("Only administrators may create projects.");
        }
        if (projectManager.getProjectObjByKey(key) != null) {
            errors.addErrorMessage("The project key " + key + " is taken.");
        }
        return new CreateProjectValidationResult(errors, name, key, description, lead, url);
    }

    public Project createProject(CreateProjectValidationResult result) {
        result.requireValid();
        return projectManager.createProject(result.name, result.key, result.description, result.lead, result.url);
    }

    public DeleteProjectValidationResult validateDeleteProject(ApplicationUser user, String key) {
        ErrorCollection errors = new SimpleErrorCollection();
        if (!userManager.isAdministrator(user)) {
            errors.addErrorMessage("Only administrators may delete projects.");
        }
        return new DeleteProjectValidationResult(errors, findProject(key, errors));
    }

    /**
     * Removes the versions, the scheme association and the project but leaves the issues that
     * IssueService stores, while the host deletes a project's issues with it.
     */
    public void deleteProject(ApplicationUser user, DeleteProjectValidationResult result) {
        result.requireValid();
        versionManager.deleteAllVersions(result.getProject());
        permissionSchemeManager.removeSchemesFromProject(result.getProject());
        projectManager.removeProject(result.getProject());
    }

    /**
     * The user argument is ignored, so any existing key is found, while the host's lookup reports
     * an error when the user may not browse the project.
     */
    public GetProjectResult getProjectByKey(ApplicationUser user, String key) {
        ErrorCollection errors = new SimpleErrorCollection();
        return new GetProjectResult(errors, findProject(key, errors));
    }

    private Project findProject(String key, ErrorCollection errors) {
        Project project = projectManager.getProjectObjByKey(key);
        if (project == null) {
            errors.addErrorMessage("There is no project with key " + key + ".");
        }
        return project;
    }

    public static class CreateProjectValidationResult extends ServiceResultImpl {
        private final String name;
        private final String key;
        private final String description;
        private final ApplicationUser lead;
        private final String url;

        CreateProjectValidationResult(ErrorCollection errors, String name, String key, String description, ApplicationUser lead,
                String url) {
            super(errors);
            this.name = name;
            this.key = key;
            this.description = description;
            this.lead = lead;
            this.url = url;
        }
    }

    public static class GetProjectResult extends ServiceResultImpl {
        private final Project project;

        GetProjectResult(ErrorCollection errors, Project project) {
            super(errors);
            this.project = project;
        }

        public Project getProject() {
            return project;
        }
    }

    public static class DeleteProjectValidationResult extends GetProjectResult {

        DeleteProjectValidationResult(ErrorCollection errors, Project project) {
            super(errors, project);
        }
    }
}
