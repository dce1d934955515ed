/*
 * Creates named versions in a project and returns a project's last version.
 */
package it.testutils;

import com.atlassian.jira.project.Project;
import com.atlassian.jira.project.version.Version;
import com.atlassian.jira.project.version.VersionManager;
import com.google.common.collect.Iterables;

import java.util.Collection;

public class VersionUtils {
    private final VersionManager versionManager;

    public VersionUtils(VersionManager versionManager) {
        this.versionManager = versionManager;
    }

    public void createVersionInProject(String name, Project project) throws Exception{

        // The description is the name plus " description", so X gets "X description", and the
        // other arguments are null.
        versionManager.createVersion(name, null, name + " description", project.getId(), null);
    }

    public Version getVersion(Project project) {
        Collection<Version> versions = project.getVersions();
        // Iterables.getLast throws on an empty collection, so the project needs at least one
        // version.
        return Iterables.getLast(versions);
    }
}
