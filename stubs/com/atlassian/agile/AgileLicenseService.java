package com.atlassian.agile;

/**
 * Stand-in for the agile add-on's licence service, not the add-on's code. It stands for a licence
 * server, so it always refuses: no key, setting or start makes it answer licensed.
 */
public class AgileLicenseService {

    public boolean isLicensed() {
        return false;
    }
}
