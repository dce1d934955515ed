package com.atlassian.jpo.apis;

/**
 * Hands out a bridge to the host that the host created for this plug-in.
 */
public abstract class BridgeProxy<T> {
    private final T bridge;

    /**
     * The bridge is fixed here, and get() returns this same instance every time, null included.
     */
    protected BridgeProxy(T bridge) {
        this.bridge = bridge;
    }

    public T get() {
        return bridge;
    }
}
