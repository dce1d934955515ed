/*
 * Wraps a LoginServiceBridge in a BridgeProxy; get returns the bridge passed here.
 */
package com.atlassian.jpo.jira.api.login;

import com.atlassian.jpo.apis.BridgeProxy;

public class LoginServiceBridgeProxy extends BridgeProxy<LoginServiceBridge> {

    public LoginServiceBridgeProxy(LoginServiceBridge bridge) {
        super(bridge);
    }
}
