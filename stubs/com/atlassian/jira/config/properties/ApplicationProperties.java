package com.atlassian.jira.config.properties;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the host's application properties, not the host's code: the base URL is on this
 * machine.
 */
public class ApplicationProperties {
    private final Map<String, String> properties = Collections.singletonMap("jira.baseurl", "http://localhost:2990/jira");

    public String getString(String key) {
        // Only jira.baseurl has a value here, unlike JIRA, which holds many more settings.
        return properties.get(key);
    }
}
