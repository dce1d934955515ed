/*
 * Carries the data getReleasesExtensionData returns for one link: the link itself, which is a
 * version id in decimal and also the key of the result map, the version's name and description,
 * and the key and name of the version's project.
 */
package com.radiantminds.roadmap.common.extensions.releases;

/**
 * The data of the version behind a link, and of its project.
 */
public class ReleaseExtensionLinkData {
    private final String link;
    private final String versionName;
    private final String versionDescription;
    private final String projectKey;
    private final String projectName;

    public ReleaseExtensionLinkData(String link, String versionName, String versionDescription, String projectKey,
            String projectName) {
        this.link = link;
        this.versionName = versionName;
        this.versionDescription = versionDescription;
        this.projectKey = projectKey;
        this.projectName = projectName;
    }

    public String getLink() {
        return link;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVersionDescription() {
        return versionDescription;
    }

    public String getProjectKey() {
        return projectKey;
    }

    public String getProjectName() {
        return projectName;
    }
}
