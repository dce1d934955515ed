/*
 * Wraps an AgileProjectServiceBridge in a BridgeProxy, whose get returns the bridge passed here.
 */
package com.atlassian.jpo.agile.api.project;

import com.atlassian.jpo.apis.BridgeProxy;

public class AgileProjectServiceBridgeProxy extends BridgeProxy<AgileProjectServiceBridge> {

    public AgileProjectServiceBridgeProxy(AgileProjectServiceBridge bridge) {
        super(bridge);
    }
}
