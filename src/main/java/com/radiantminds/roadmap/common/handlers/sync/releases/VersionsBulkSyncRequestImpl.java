/*
 * Holds a bulk release sync exactly as given to the constructor and returns each value unchanged
 * through the VersionsBulkSyncRequest getters. ReleaseExtension reads the name and instants only
 * for the fields the ValidReleaseSyncRequest flags, so an unflagged value is ignored, while a
 * flagged null instant clears that date.
 */
package com.radiantminds.roadmap.common.handlers.sync.releases;

import com.radiantminds.roadmap.common.extensions.releases.VersionsBulkSyncRequest;

import java.util.Set;

public class VersionsBulkSyncRequestImpl implements VersionsBulkSyncRequest {
    private final Set<String> versionIds;
    private final ValidReleaseSyncRequest validRequest;
    /**
     * Stored in epoch milliseconds, which is how ReleaseExtension.toDate reads it.
     */
    private final Long startInstant;
    private final Long releaseInstant;
    private final String name;

    public VersionsBulkSyncRequestImpl(Set<String> versionIds, ValidReleaseSyncRequest validRequest, Long startInstant,
            Long releaseInstant, String name) {
        this.versionIds = versionIds;
        this.validRequest = validRequest;
        this.startInstant = startInstant;
        this.releaseInstant = releaseInstant;
        this.name = name;
    }

    @Override
    public Set<String> getVersionIds() {
        return versionIds;
    }

    @Override
    public ValidReleaseSyncRequest getValidRequest() {
        return validRequest;
    }

    @Override
    public Long getStartInstant() {
        return startInstant;
    }

    @Override
    public Long getReleaseInstant() {
        return releaseInstant;
    }

    @Override
    public String getName() {
        return name;
    }
}
