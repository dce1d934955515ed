package com.atlassian.jira.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's error collection, not the host's code: a list of messages.
 */
public class SimpleErrorCollection implements ErrorCollection {
    private final List<String> messages = new ArrayList<>();

    @Override
    public void addErrorMessage(String message) {
        messages.add(message);
    }

    @Override
    public boolean hasAnyErrors() {
        return !messages.isEmpty();
    }

    @Override
    public String toString() {
        return messages.toString();
    }
}
