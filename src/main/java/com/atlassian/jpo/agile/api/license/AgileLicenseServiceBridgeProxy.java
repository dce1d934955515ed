/*
 * Wraps an AgileLicenseServiceBridge in a BridgeProxy, whose get returns the bridge passed here.
 */
package com.atlassian.jpo.agile.api.license;

import com.atlassian.jpo.apis.BridgeProxy;

public class AgileLicenseServiceBridgeProxy extends BridgeProxy<AgileLicenseServiceBridge> {

    public AgileLicenseServiceBridgeProxy(AgileLicenseServiceBridge bridge) {
        super(bridge);
    }
}
