package com.atlassian.jira.issue;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host's issue input, not the host's code: the value of each field, by field id.
 */
public class IssueInputParameters {
    /**
     * Values are kept in a plain map in a class, while in the host IssueInputParameters is an
     * interface.
     */
    private final Map<String, Object> values = new HashMap<>();

    public IssueInputParameters setProjectId(Long projectId) {
        return set("project", projectId);
    }

    public IssueInputParameters setIssueTypeId(String issueTypeId) {
        return set("issuetype", issueTypeId);
    }

    public IssueInputParameters setSummary(String summary) {
        return set("summary", summary);
    }

    public IssueInputParameters setReporterId(String reporterId) {
        return set("reporter", reporterId);
    }

    public IssueInputParameters setAssigneeId(String assigneeId) {
        return set("assignee", assigneeId);
    }

    public Object getFieldValue(String fieldId) {
        return values.get(fieldId);
    }

    private IssueInputParameters set(String fieldId, Object value) {
        values.put(fieldId, value);
        return this;
    }
}
