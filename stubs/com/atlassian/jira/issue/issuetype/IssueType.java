package com.atlassian.jira.issue.issuetype;

/**
 * Stand-in for the host's issue type, not the host's code; the icon URL is relative to the host's
 * base URL.
 */
public class IssueType {
    private final String id;
    private final String name;
    private final String description;
    private final String iconUrl;
    private final boolean subTask;

    public IssueType(String id, String name, String description, String iconUrl, boolean subTask) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.iconUrl = iconUrl;
        this.subTask = subTask;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isSubTask() {
        return subTask;
    }
}
