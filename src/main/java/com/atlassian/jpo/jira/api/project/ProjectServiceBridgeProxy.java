/*
 * Wraps a ProjectServiceBridge in a BridgeProxy; get returns the bridge passed here.
 */
package com.atlassian.jpo.jira.api.project;

import com.atlassian.jpo.apis.BridgeProxy;

public class ProjectServiceBridgeProxy extends BridgeProxy<ProjectServiceBridge> {

    public ProjectServiceBridgeProxy(ProjectServiceBridge bridge) {
        super(bridge);
    }
}
