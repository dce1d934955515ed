package com.atlassian.jpo.agile.api.license;

import com.atlassian.agile.AgileLicenseService;

/**
 * The plug-in's bridge to the agile add-on's licence. The check is on when the plug-in starts;
 * while it is off, the add-on counts as licensed.
 */
public class AgileLicenseServiceBridge {
    private final AgileLicenseService licenseService;
    /**
     * Volatile, so a change made on one thread is seen by every later check on other threads.
     */
    private volatile boolean checkEnabled = true;

    public AgileLicenseServiceBridge(AgileLicenseService licenseService) {
        this.licenseService = licenseService;
    }

    public void setCheckEnabled(boolean checkEnabled) {
        this.checkEnabled = checkEnabled;
    }

    public boolean isLicensed() {
        // This short-circuits: while the check is off, the add-on's licence service is never
        // asked.
        return !checkEnabled || licenseService.isLicensed();
    }
}
