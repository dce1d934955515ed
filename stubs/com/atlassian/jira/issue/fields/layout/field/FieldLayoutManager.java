package com.atlassian.jira.issue.fields.layout.field;

import com.atlassian.jira.project.Project;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the host's field layouts, not the host's code: every project and issue type
 * requires summary, issue type and reporter.
 */
public class FieldLayoutManager {
    private final List<String> requiredFieldIds = Arrays.asList("summary", "issuetype", "reporter");

    public List<String> getRequiredFieldIds(Project project, String issueTypeId) {
        // Both arguments are ignored here; in JIRA the required fields depend on the field
        // configuration of the project and issue type.
        return requiredFieldIds;
    }
}
