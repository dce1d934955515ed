package com.atlassian.test.categories;

/**
 * Stand-in for the host's test category marker, not its code.
 */
public interface OnDemandAcceptanceTest {
}
