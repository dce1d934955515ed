package com.radiantminds.roadmap.common.extensions.releases;

import java.util.Map;

public class ReleasesExtensionData {
    private final Map<String, ReleaseExtensionLinkData> enrichtmentData;

    /**
     * Links with no found or browsable version are absent, so a lookup for them returns null.
     */
    public ReleasesExtensionData(Map<String, ReleaseExtensionLinkData> enrichtmentData) {
        this.enrichtmentData = enrichtmentData;
    }

    /**
     * @return the data of each link whose version was found, by link
     */
    public Map<String, ReleaseExtensionLinkData> getEnrichtmentData() {
        return enrichtmentData;
    }
}
