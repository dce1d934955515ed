/*
 * Wraps a UserServiceBridge in a BridgeProxy; get returns the bridge passed here.
 */
package com.atlassian.jpo.jira.api.user;

import com.atlassian.jpo.apis.BridgeProxy;

public class UserServiceBridgeProxy extends BridgeProxy<UserServiceBridge> {

    public UserServiceBridgeProxy(UserServiceBridge bridge) {
        super(bridge);
    }
}
