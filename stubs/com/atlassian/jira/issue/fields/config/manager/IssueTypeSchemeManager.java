package com.atlassian.jira.issue.fields.config.manager;

import com.atlassian.jira.issue.issuetype.IssueType;
import com.atlassian.jira.project.Project;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host's issue type schemes, in memory, not the host's code: the host's six issue
 * types, all in the default scheme, which a project uses unless it has issue types of its own.
 */
public class IssueTypeSchemeManager {
    private final List<IssueType> defaultIssueTypes = Arrays.asList(
            new IssueType("1", "Bug", "A fault in the product.", "/images/icons/issuetypes/bug.png", false),
            new IssueType("3", "Task", "Work to be done.", "/images/icons/issuetypes/task.png", false),
            new IssueType("4", "Improvement", "A change to an existing feature.", "/images/icons/issuetypes/improvement.png", false),
            new IssueType("5", "Sub-task", "A part of another issue.", "/images/icons/issuetypes/subtask.png", true),
            new IssueType("10000", "Epic", "Created by JIRA Agile - do not edit or delete. Issue type for a large body of work.",
                    "/images/icons/issuetypes/epic.png", false),
            new IssueType("10001", "Story", "Created by JIRA Agile - do not edit or delete. Issue type for a user story.",
                    "/images/icons/issuetypes/story.png", false));
    private final Map<Long, Collection<IssueType>> projectIssueTypes = new HashMap<>();

    public Collection<IssueType> getIssueTypesForDefaultScheme() {
        return defaultIssueTypes;
    }

    public Collection<IssueType> getIssueTypesForProject(Project project) {
        Collection<IssueType> issueTypes = projectIssueTypes.get(project.getId());
        return issueTypes != null ? issueTypes : defaultIssueTypes;
    }

    public void setIssueTypesForProject(Project project, Collection<IssueType> issueTypes) {
        projectIssueTypes.put(project.getId(), issueTypes);
    }
}
