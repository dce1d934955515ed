package com.atlassian.jira.util;

/**
 * Stand-in for the host's build information, not the host's code: this host is at 7.0.0.
 */
public class BuildUtilsInfo {

    public String getVersion() {
        // The version is fixed here; the host reports the version it is running.
        return "7.0.0";
    }
}
