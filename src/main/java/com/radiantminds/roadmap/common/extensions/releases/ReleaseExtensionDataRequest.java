package com.radiantminds.roadmap.common.extensions.releases;

import java.util.Set;

import javax.annotation.Nonnull;

/**
 * Asks for the data of the releases behind some links, each a version id as a decimal string.
 */
public interface ReleaseExtensionDataRequest {

    /**
     * Never null; an empty set yields an empty map.
     */
    @Nonnull
    Set<String> getExtensionLinks();
}
