/*
 * Builds permission schemes for test projects and attaches them. createRestrictedPermissionsScheme
 * copies the default scheme's entities, edits the copy through the bridge proxy and stores it as a
 * new scheme, and addSchemeToProject makes that scheme the project's only one. For teardown,
 * removeSchemesFromProject comes before deletePermissionsScheme, and both do nothing when given
 * null.
 */
package it.testutils;

import com.atlassian.jira.permission.PermissionSchemeManager;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.scheme.Scheme;
import com.atlassian.jira.scheme.SchemeEntity;
import com.atlassian.jpo.jira.api.scheme.SchemeEntityTypeUtilsBridgeProxy;
import com.google.common.base.Function;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Modifying permission schemes to test projects with read-only permissions for non-admins
 */
public class PermissionUtils {

    private final PermissionSchemeManager permissionSchemeManager;
    private final SchemeEntityTypeUtilsBridgeProxy schemeEntityTypeUtilsBridgeProxy;

    public PermissionUtils(PermissionSchemeManager permissionSchemeManager, SchemeEntityTypeUtilsBridgeProxy schemeEntityTypeUtilsBridgeProxy) {
        this.permissionSchemeManager = permissionSchemeManager;
        this.schemeEntityTypeUtilsBridgeProxy = schemeEntityTypeUtilsBridgeProxy;
    }

    /**
     * Clones the default scheme, removes the Create Issue permission and grants it to developers only.
     *
     * @return the permissions scheme in which only developers may create issues
     */
    public Scheme createRestrictedPermissionsScheme() {
        List<SchemeEntity> schemeEntities = getDefaultSchemeEntities();

        // Both edits change the copied list in place, so the default scheme's own entities stay
        // untouched.
        schemeEntityTypeUtilsBridgeProxy.get().removeCreateIssuePermission(schemeEntities);
        schemeEntityTypeUtilsBridgeProxy.get().addCreateIssuePermissionForDevelopers(schemeEntities);
        // The id is left null here, and the stored scheme comes back from createSchemeAndEntities.
        // Callers must keep that returned scheme, not this local one, for later deletion by id.
        Scheme restrictedScheme = new Scheme(null, "PermissionScheme", "Restricted Scheme", "Restricted scheme that gives Create Issue permissions only to Developers.", schemeEntities);

        return permissionSchemeManager.createSchemeAndEntities(restrictedScheme);
    }

    public void deletePermissionsScheme(Scheme scheme) throws Exception {
        // A null scheme causes no call to the manager.
        if (scheme != null) {
            permissionSchemeManager.deleteScheme(scheme.getId());
        }
    }

    /**
     * Replaces existing project scheme with new permission scheme.
     */
    public void addSchemeToProject(Project project, Scheme scheme) {
        // Existing schemes are cleared first so the given scheme ends up as the project's only
        // scheme.
        permissionSchemeManager.removeSchemesFromProject(project);
        permissionSchemeManager.addSchemeToProject(project, scheme);
    }

    public void removeSchemesFromProject(Project project) throws Exception {
        if (project != null) {
            permissionSchemeManager.removeSchemesFromProject(project);
        }
    }

    private List<SchemeEntity> getDefaultSchemeEntities() {
        Scheme defaultScheme = permissionSchemeManager.getDefaultSchemeObject();
        Iterable<SchemeEntity> defaultEntities = Iterables.transform(defaultScheme.getEntities(), new Function<SchemeEntity, SchemeEntity>() {
            @Override
            public SchemeEntity apply(SchemeEntity entity) {
                // Each copy takes only the type, parameter and entity type id of the original.
                return new SchemeEntity(entity.getType(), entity.getParameter(), entity.getEntityTypeId());
            }
        });
        // Iterables.transform is lazy. Copying into an ArrayList applies the function once per
        // entity and yields a mutable list that the bridge edits can change.
        return Lists.newArrayList(defaultEntities);
    }
}
