/*
 * Creates a Scrum project named scrum with key SCRUM through the agile bridge. It then adds three
 * issues with summaries I1, I2 and I3, each reported by and assigned to the admin user rather than
 * to the lead.
 */
package it.testdata;

import com.atlassian.jira.project.Project;
import com.atlassian.jira.user.ApplicationUser;

import it.testutils.IssueUtils;
import it.testutils.ProjectUtils;
import it.testutils.UserUtils;

public class ScrumProject extends BaseProject {

    private final Project project;

    public ScrumProject(ProjectUtils projectUtils, UserUtils userUtils, IssueUtils issueUtils, ApplicationUser leadUser) throws Exception {
        super(projectUtils);
        project = projectUtils.createScrumProject(leadUser, "scrum", "SCRUM");

        ApplicationUser admin = userUtils.getAdminUser();

        issueUtils.createIssueInProject(project, admin, "I1");
        issueUtils.createIssueInProject(project, admin, "I2");
        issueUtils.createIssueInProject(project, admin, "I3");
    }

    @Override
    public Project getProject() {
        return project;
    }
}
