package com.atlassian.jira.util;

/**
 * Stand-in for the host's error collection, not the host's code.
 */
public interface ErrorCollection {

    void addErrorMessage(String message);

    boolean hasAnyErrors();
}
