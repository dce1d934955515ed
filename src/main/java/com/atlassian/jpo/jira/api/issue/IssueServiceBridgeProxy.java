/*
 * Wraps an IssueServiceBridge in a BridgeProxy; get returns the bridge passed here.
 */
package com.atlassian.jpo.jira.api.issue;

import com.atlassian.jpo.apis.BridgeProxy;

public class IssueServiceBridgeProxy extends BridgeProxy<IssueServiceBridge> {

    public IssueServiceBridgeProxy(IssueServiceBridge bridge) {
        super(bridge);
    }
}
