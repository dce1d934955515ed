/*
 * Wraps a SchemeEntityTypeUtilsBridge in a BridgeProxy; get returns the bridge passed here.
 */
package com.atlassian.jpo.jira.api.scheme;

import com.atlassian.jpo.apis.BridgeProxy;

public class SchemeEntityTypeUtilsBridgeProxy extends BridgeProxy<SchemeEntityTypeUtilsBridge> {

    public SchemeEntityTypeUtilsBridgeProxy(SchemeEntityTypeUtilsBridge bridge) {
        super(bridge);
    }
}
