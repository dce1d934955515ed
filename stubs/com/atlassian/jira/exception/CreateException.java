package com.atlassian.jira.exception;

/**
 * Stand-in for the host's creation failure, not the host's code.
 */
public class CreateException extends Exception {

    public CreateException(String message) {
        super(message);
    }
}
