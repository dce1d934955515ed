/*
 * Creates and deletes projects for tests. Normal projects are validated through the bridge proxy's
 * project service and then created with the directly injected ProjectService. Scrum projects come
 * from the agile bridge. Deletion validates and deletes as the given user.
 */
package it.testutils;

import com.atlassian.jira.bc.project.ProjectService;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jpo.agile.api.project.AgileProjectServiceBridgeProxy;
import com.atlassian.jpo.jira.api.project.ProjectCreationData;
import com.atlassian.jpo.jira.api.project.ProjectServiceBridgeProxy;

public class ProjectUtils {
    private final AgileProjectServiceBridgeProxy agileProjectBridgeProxy;
    private final ProjectServiceBridgeProxy projectServiceBridgeProxy;
    private final ProjectService projectService;


    public ProjectUtils(AgileProjectServiceBridgeProxy agileProjectBridgeProxy, ProjectServiceBridgeProxy projectServiceBridgeProxy, ProjectService projectService) {
        this.agileProjectBridgeProxy = agileProjectBridgeProxy;
        this.projectServiceBridgeProxy = projectServiceBridgeProxy;
        this.projectService = projectService;
    }

    public Project createNormalProject(ApplicationUser lead, String name, String key) throws Exception {
        // The description and URL are fixed, so only the name, key and lead vary per call.
        ProjectCreationData projectCreationData = new ProjectCreationData.Builder()
                .withName(name)
                .withKey(key)
                .withDescription("Foo")
                .withLead(lead)
                .withUrl("http://www.company.example")
                .build();

        ProjectService.CreateProjectValidationResult createProjectValidationResult = projectServiceBridgeProxy.get().validateCreateProject(lead, projectCreationData);
        // The validation result is handed to createProject without a separate isValid check here.
        return projectService.createProject(createProjectValidationResult);
    }

    public Project createScrumProject(ApplicationUser lead, String name, String key) throws Exception {
        // The name is also passed as the fourth argument and the lead's user name as the fifth,
        // while the last three arguments are null.
        return agileProjectBridgeProxy.get().createScrumProject(lead, name, key, name, lead.getName(), null, null, null);
    }


    public void deleteProject(Project project, ApplicationUser user) {
        ProjectService.DeleteProjectValidationResult deleteValidationResult = projectService.validateDeleteProject(user, project.getKey());
        // Deletion happens only when validation passes. Otherwise the method returns without error
        // and the project remains.
        if(deleteValidationResult.isValid())
            projectService.deleteProject(user, deleteValidationResult);
    }
}
