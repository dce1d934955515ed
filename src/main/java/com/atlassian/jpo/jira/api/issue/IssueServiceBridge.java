/*
 * Forwards issue creation to the host's IssueService in two calls: validateCreate checks the input
 * for a user, and create takes the result of that validation, so each create needs a prior
 * validateCreate.
 */
package com.atlassian.jpo.jira.api.issue;

import com.atlassian.jira.bc.issue.IssueService;
import com.atlassian.jira.issue.IssueInputParameters;
import com.atlassian.jira.user.ApplicationUser;

/**
 * The plug-in's bridge to the host's issue service.
 */
public class IssueServiceBridge {
    private final IssueService issueService;

    public IssueServiceBridge(IssueService issueService) {
        this.issueService = issueService;
    }

    public IssueService.CreateValidationResult validateCreate(ApplicationUser user, IssueInputParameters parameters) {
        return issueService.validateCreate(user, parameters);
    }

    /**
     * @return the new issue's key
     */
    public String create(ApplicationUser user, IssueService.CreateValidationResult result) {
        return issueService.create(user, result);
    }
}
