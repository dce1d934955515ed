/*
 * Reports whether the agile add-on is installed, by looking up its service, and whether it is also
 * licensed, through the licence bridge proxy.
 */
package com.radiantminds.roadmap.jira.common.components.agile;

import com.atlassian.agile.AgileService;
import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jpo.agile.api.license.AgileLicenseServiceBridgeProxy;

/**
 * Tells whether the host has the agile add-on, and whether it may be used.
 */
public class JiraAgileAccessor {
    private final AgileLicenseServiceBridgeProxy licenseServiceBridgeProxy;

    public JiraAgileAccessor(AgileLicenseServiceBridgeProxy licenseServiceBridgeProxy) {
        this.licenseServiceBridgeProxy = licenseServiceBridgeProxy;
    }

    public boolean isAvailable() {
        return ComponentAccessor.getOSGiComponentInstanceOfType(AgileService.class) != null;
    }

    public boolean isAvailableAndLicensed() {
        // The && means the proxy's licence service is consulted only once the add-on's service has
        // been found.
        return isAvailable() && licenseServiceBridgeProxy.get().isLicensed();
    }
}
