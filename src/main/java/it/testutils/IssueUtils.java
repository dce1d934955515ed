package it.testutils;

import com.atlassian.jira.bc.issue.IssueService;
import com.atlassian.jira.issue.IssueInputParameters;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jpo.jira.api.issue.IssueServiceBridgeProxy;

public class IssueUtils {

    final private IssueService issueService;
    final private IssueServiceBridgeProxy issueServiceBridgeProxy;

    public IssueUtils(IssueService issueService, IssueServiceBridgeProxy issueServiceBridgeProxy) {
        this.issueService = issueService;
        this.issueServiceBridgeProxy = issueServiceBridgeProxy;
    }

    /**
     * Builds the input with the plain IssueService, then validates and creates through the service
     * from the bridge proxy. The reporter's user name fills both the reporter and the assignee.
     */
    public void createIssueInProject(Project project, ApplicationUser reporter, String summary) {
        IssueInputParameters issueInputParameters = issueService.newIssueInputParameters()
                .setProjectId(project.getId())
                        //standard task "Bug" always present
                .setIssueTypeId("1")
                .setSummary(summary)
                .setReporterId(reporter.getName())
                .setAssigneeId(reporter.getName());
        // The validation result goes straight into create, which reads it without a separate
        // isValid check here.
        IssueService.CreateValidationResult createValidationResult = issueServiceBridgeProxy.get().validateCreate(reporter, issueInputParameters);
        issueServiceBridgeProxy.get().create(reporter, createValidationResult);
    }
}
