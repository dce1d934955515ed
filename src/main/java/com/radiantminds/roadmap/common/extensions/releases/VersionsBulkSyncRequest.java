package com.radiantminds.roadmap.common.extensions.releases;

import com.radiantminds.roadmap.common.handlers.sync.releases.ValidReleaseSyncRequest;

import java.util.Set;

/**
 * Sets the same values on some versions; only the fields that the valid request flags change.
 */
public interface VersionsBulkSyncRequest {

    Set<String> getVersionIds();

    ValidReleaseSyncRequest getValidRequest();

    /**
     * @return epoch milliseconds, or null for no start date
     */
    Long getStartInstant();

    /**
     * @return epoch milliseconds, or null for no release date
     */
    Long getReleaseInstant();

    /**
     * Read only when the valid request flags the name. It is then checked against the other
     * versions in each project.
     */
    String getName();
}
