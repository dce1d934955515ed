package com.radiantminds.roadmap.common.extensions.projects;

import java.util.List;

/**
 * Projects listed for the user, with the host's issue types; the agile values (ids of the epic
 * issue type and of the agile fields) are null unless the agile add-on is available and licensed.
 */
public class ListProjectResult {
    private final List<ProjectData> projects;
    private final boolean moreAvailable;
    private final List<IssueTypeData> issueTypes;
    private final String epicIssueType;
    private final String storyPointsField;
    private final String epicLabelField;
    private final String epicLinkField;

    /**
     * ProjectExtension passes the four agile ids either all set or all null. They are set only
     * when the agile add-on is available and licensed.
     */
    public ListProjectResult(List<ProjectData> projects, boolean moreAvailable, List<IssueTypeData> issueTypes,
            String epicIssueType, String storyPointsField, String epicLabelField, String epicLinkField) {
        this.projects = projects;
        this.moreAvailable = moreAvailable;
        this.issueTypes = issueTypes;
        this.epicIssueType = epicIssueType;
        this.storyPointsField = storyPointsField;
        this.epicLabelField = epicLabelField;
        this.epicLinkField = epicLinkField;
    }

    public List<ProjectData> getProjects() {
        return projects;
    }

    /**
     * @return whether the limit left out projects that matched
     */
    public boolean isMoreAvailable() {
        return moreAvailable;
    }

    /**
     * The types of the host's default scheme, which can differ from each project's own types in
     * ProjectData.
     */
    public List<IssueTypeData> getIssueTypes() {
        return issueTypes;
    }

    public String getEpicIssueType() {
        return epicIssueType;
    }

    public String getStoryPointsField() {
        return storyPointsField;
    }

    public String getEpicLabelField() {
        return epicLabelField;
    }

    public String getEpicLinkField() {
        return epicLinkField;
    }
}
