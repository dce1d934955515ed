/*
 * Represents one project in a listing: its id, key and name, plus a ProjectIssueTypeData for each
 * issue type of its scheme; the required fields of those types are empty unless the listing asked
 * for them.
 */
package com.radiantminds.roadmap.common.extensions.projects;

import java.util.List;

public class ProjectData {
    private final Long id;
    private final String key;
    private final String name;
    private final List<ProjectIssueTypeData> issueTypes;

    public ProjectData(Long id, String key, String name, List<ProjectIssueTypeData> issueTypes) {
        this.id = id;
        this.key = key;
        this.name = name;
        this.issueTypes = issueTypes;
    }

    public Long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public List<ProjectIssueTypeData> getIssueTypes() {
        return issueTypes;
    }
}
