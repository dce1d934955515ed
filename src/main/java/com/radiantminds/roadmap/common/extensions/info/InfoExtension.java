package com.radiantminds.roadmap.common.extensions.info;

import com.atlassian.jira.util.BuildUtilsInfo;
import com.atlassian.jpo.apis.Version;

/**
 * What the plug-in knows of the host.
 */
public class InfoExtension {
    private final BuildUtilsInfo buildUtilsInfo;

    public InfoExtension(BuildUtilsInfo buildUtilsInfo) {
        this.buildUtilsInfo = buildUtilsInfo;
    }

    /**
     * @return whether the host's version is the given one or later
     */
    public boolean meetsVersionRequirements(Version version) {
        // Parses the host's version string on every call. A host on 7.0 meets 7.0.0, and a host on
        // 6.4.1 does not meet 7.0.
        return new Version(buildUtilsInfo.getVersion()).compareTo(version) >= 0;
    }
}
