/*
 * Builds a normal project with key RTNA, led by the given user, and adds version X. It then
 * replaces the project's permission schemes with a new restricted scheme from PermissionUtils. The
 * scheme is kept in a field so delete can detach it and remove it before the base class deletes
 * the project.
 */
package it.testdata;

import com.atlassian.jira.project.Project;
import com.atlassian.jira.scheme.Scheme;
import com.atlassian.jira.user.ApplicationUser;

import it.testutils.PermissionUtils;
import it.testutils.ProjectUtils;
import it.testutils.VersionUtils;

public class ReadOnlyToNonAdminProject extends BaseProject {

    private final Project project;
    private final Scheme restrictedPermissionsScheme;
    private final PermissionUtils permissionUtils;

    public ReadOnlyToNonAdminProject(ProjectUtils projectUtils, VersionUtils versionUtils, PermissionUtils permissionUtils, ApplicationUser leadUser) throws Exception {
        super(projectUtils);
        this.permissionUtils = permissionUtils;
        final String name = "Readonly to Non-Admin";
        final String key = "RTNA";

        project = projectUtils.createNormalProject(leadUser, name, key);
        versionUtils.createVersionInProject("X", project);

        // Keeps the returned stored scheme, since deletePermissionsScheme needs its id later.
        restrictedPermissionsScheme = this.permissionUtils.createRestrictedPermissionsScheme();
        this.permissionUtils.addSchemeToProject(project, restrictedPermissionsScheme);
    }

    @Override
    public void delete() throws Exception {
        // Detaches the project's schemes first, then deletes the restricted scheme, and only then
        // deletes the project through the base class.
        permissionUtils.removeSchemesFromProject(project);
        permissionUtils.deletePermissionsScheme(restrictedPermissionsScheme);
        super.delete();
    }

    @Override
    public Project getProject() {
        return project;
    }
}
