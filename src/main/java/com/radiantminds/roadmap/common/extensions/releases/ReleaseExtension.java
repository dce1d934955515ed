/*
 * Connects the roadmap to the host's versions for the logged-in user: synchronizeReleaseData
 * writes the flagged fields onto many versions, and getReleasesExtensionData reads version and
 * project data for links. Both resolve ids through findVersion and check a project permission for
 * each version, administer for writes and browse for reads. A version that fails a check is
 * skipped, with a message on writes and no entry on reads.
 */
package com.radiantminds.roadmap.common.extensions.releases;

import com.atlassian.jira.permission.ProjectPermissions;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.project.version.Version;
import com.atlassian.jira.project.version.VersionManager;
import com.atlassian.jira.security.JiraAuthenticationContext;
import com.atlassian.jira.security.PermissionManager;
import com.atlassian.jira.user.ApplicationUser;
import com.radiantminds.roadmap.common.handlers.sync.releases.ValidReleaseSyncRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the host's versions as releases for the logged-in user, and writes releases back to them.
 */
public class ReleaseExtension {
    private final VersionManager versionManager;
    private final PermissionManager permissionManager;
    private final JiraAuthenticationContext authenticationContext;

    public ReleaseExtension(VersionManager versionManager, PermissionManager permissionManager,
            JiraAuthenticationContext authenticationContext) {
        this.versionManager = versionManager;
        this.permissionManager = permissionManager;
        this.authenticationContext = authenticationContext;
    }

    /**
     * Sets the flagged fields on each version. A version that is unknown, in a project the user
     * may not administer, or that would take a name another version of its project holds, is left
     * unchanged and gives one violation message.
     */
    public ReleaseSyncResult synchronizeReleaseData(VersionsBulkSyncRequest request) {
        ApplicationUser user = authenticationContext.getUser();
        ValidReleaseSyncRequest validRequest = request.getValidRequest();
        List<String> violationMessages = new ArrayList<>();
        // The checks run in this order, and the first that fails gives the one message for that
        // version: unknown id, then missing administer permission, then, only when the name is
        // synced, a name another version already holds.
        for (String versionId : request.getVersionIds()) {
            Version version = findVersion(versionId);
            if (version == null) {
                violationMessages.add("There is no version " + versionId + ".");
            } else if (!permissionManager.hasPermission(ProjectPermissions.ADMINISTER_PROJECTS, version.getProject(), user)) {
                violationMessages.add("You may not change the versions of " + version.getProject().getKey() + ".");
            } else if (validRequest.isSyncName() && isNameTaken(version, request.getName())) {
                violationMessages.add("The version name " + request.getName() + " is taken in " + version.getProject().getKey() + ".");
            } else {
                // Each field takes either the request's value or the version's current one, so one
                // editVersion call covers any mix of flags; with only the start date flagged and a
                // null start instant, the start date is cleared while the name and release date
                // stay.
                versionManager.editVersion(version, validRequest.isSyncName() ? request.getName() : version.getName(),
                        validRequest.isSyncStartDate() ? toDate(request.getStartInstant()) : version.getStartDate(),
                        validRequest.isSyncReleaseDate() ? toDate(request.getReleaseInstant()) : version.getReleaseDate());
            }
        }
        return new ReleaseSyncResult(violationMessages);
    }

    /**
     * The data of each linked version in a project the user may browse; other links give nothing.
     */
    public ReleasesExtensionData getReleasesExtensionData(ReleaseExtensionDataRequest request) {
        ApplicationUser user = authenticationContext.getUser();
        Map<String, ReleaseExtensionLinkData> data = new HashMap<>();
        for (String link : request.getExtensionLinks()) {
            Version version = findVersion(link);
            // Browse permission is enough to read; links whose version is unknown or not browsable
            // get no map entry.
            if (version != null && permissionManager.hasPermission(ProjectPermissions.BROWSE_PROJECTS, version.getProject(), user)) {
                Project project = version.getProject();
                data.put(link, new ReleaseExtensionLinkData(link, version.getName(), version.getDescription(), project.getKey(),
                        project.getName()));
            }
        }
        return new ReleasesExtensionData(data);
    }

    private Version findVersion(String versionId) {
        try {
            // Long.valueOf throws NumberFormatException for non-numeric text and for null, so such
            // an id counts as no version, the same as an id for which the manager returns null.
            return versionManager.getVersion(Long.valueOf(versionId));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private boolean isNameTaken(Version version, String name) {
        for (Version other : version.getProject().getVersions()) {
            // The version itself is skipped by id, so keeping its own name is never a clash: for
            // version 10 named 1.0 beside 1.1, the name 1.1 is taken and 1.0 is not. Names compare
            // case-sensitively.
            if (!other.getId().equals(version.getId()) && other.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    private static Date toDate(Long instant) {
        // A null instant becomes a null date; any other value is read as epoch milliseconds.
        return instant == null ? null : new Date(instant);
    }
}
