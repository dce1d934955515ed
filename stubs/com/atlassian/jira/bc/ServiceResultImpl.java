package com.atlassian.jira.bc;

import com.atlassian.jira.util.ErrorCollection;

/**
 * Stand-in for the host's service results, not the host's code: a result is valid when its
 * validation found no error, and only a valid one may be acted on.
 */
public class ServiceResultImpl {
    private final ErrorCollection errors;

    public ServiceResultImpl(ErrorCollection errors) {
        this.errors = errors;
    }

    public boolean isValid() {
        return !errors.hasAnyErrors();
    }

    public void requireValid() {
        if (!isValid()) {
            throw new IllegalStateException("The validation failed: " + errors);
        }
    }
}
