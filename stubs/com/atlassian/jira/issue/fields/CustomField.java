package com.atlassian.jira.issue.fields;

import com.atlassian.jira.issue.issuetype.IssueType;

import java.util.Collection;

/**
 * Stand-in for the host's custom field, not the host's code: its id and the issue types it
 * applies to.
 */
public class CustomField {
    private final String id;
    private final Collection<IssueType> associatedIssueTypes;

    public CustomField(String id, Collection<IssueType> associatedIssueTypes) {
        this.id = id;
        this.associatedIssueTypes = associatedIssueTypes;
    }

    public String getId() {
        return id;
    }

    public Collection<IssueType> getAssociatedIssueTypes() {
        return associatedIssueTypes;
    }
}
