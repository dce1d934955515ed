/*
 * Describes one issue type of the host's default issue type scheme, as
 * ProjectExtension.createResult builds it: name, description, subtask flag, an icon URL made of
 * the host's base URL followed by the type's icon path, and whether the agile story points field
 * applies to the type.
 */
package com.radiantminds.roadmap.common.extensions.projects;

public class IssueTypeData {
    private final String name;
    private final String description;
    private final String iconUrl;
    private final boolean subTask;
    private final boolean storyPointsEnabled;

    public IssueTypeData(String name, String description, String iconUrl, boolean subTask, boolean storyPointsEnabled) {
        this.name = name;
        this.description = description;
        this.iconUrl = iconUrl;
        this.subTask = subTask;
        this.storyPointsEnabled = storyPointsEnabled;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * @return the icon's absolute URL
     */
    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isSubTask() {
        return subTask;
    }

    public boolean isStoryPointsEnabled() {
        return storyPointsEnabled;
    }
}
