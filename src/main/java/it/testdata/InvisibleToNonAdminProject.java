/*
 * Builds a normal project with key ITNA, led by the given user, and adds one version named X. It
 * then edits the project's Users role so the jira-users group is taken out and jira-administrators
 * is put in.
 */
package it.testdata;

import com.atlassian.jira.project.Project;
import com.atlassian.jira.user.ApplicationUser;

import it.testutils.ProjectRoleUtils;
import it.testutils.ProjectUtils;
import it.testutils.VersionUtils;

public class InvisibleToNonAdminProject extends BaseProject {

    private Project project;

    public InvisibleToNonAdminProject(ProjectUtils projectUtils, VersionUtils versionUtils, ProjectRoleUtils projectRoleUtils, ApplicationUser leadUser) throws Exception {
        super(projectUtils);
        final String name = "Invisible to Non-Admin";
        final String key = "ITNA";

        project = projectUtils.createNormalProject(leadUser, name, key);
        versionUtils.createVersionInProject("X", project);

        // Runs after creation because the role edits need the created project instance.
        projectRoleUtils.setInvisiblePermissions(project);
    }


    @Override
    public Project getProject() {
        return project;
    }

}
