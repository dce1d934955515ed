/*
 * Holds three independent flags for name, start date and release date; ReleaseExtension writes a
 * flagged field from the request and keeps the version's current value for an unflagged one.
 */
package com.radiantminds.roadmap.common.handlers.sync.releases;

/**
 * Which fields of a release a sync changes.
 */
public class ValidReleaseSyncRequest {
    private final boolean syncName;
    private final boolean syncStartDate;
    private final boolean syncReleaseDate;

    public ValidReleaseSyncRequest(boolean syncName, boolean syncStartDate, boolean syncReleaseDate) {
        this.syncName = syncName;
        this.syncStartDate = syncStartDate;
        this.syncReleaseDate = syncReleaseDate;
    }

    public boolean isSyncName() {
        return syncName;
    }

    public boolean isSyncStartDate() {
        return syncStartDate;
    }

    public boolean isSyncReleaseDate() {
        return syncReleaseDate;
    }
}
