/*
 * Creates a normal project named "Default Project" with key DP, led by the given user, during
 * construction. getProject returns that created instance.
 */
package it.testdata;

import com.atlassian.jira.project.Project;
import com.atlassian.jira.user.ApplicationUser;

import it.testutils.ProjectUtils;

public class DefaultProject extends BaseProject {
    private final Project project;
    public static final String NAME = "Default Project";
    public static final String KEY = "DP";

    public DefaultProject(ProjectUtils projectUtils, ApplicationUser leadUser) throws Exception {
        super(projectUtils);
        project = projectUtils.createNormalProject(leadUser, NAME, KEY);
    }

    @Override
    public Project getProject() {
        return project;
    }
}
