package com.atlassian.jira.project.version;

import com.atlassian.jira.exception.CreateException;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.project.ProjectManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host's versions, in memory and in creation order, not the host's code.
 */
public class VersionManager {
    private final ProjectManager projectManager;
    private final Map<Long, Version> versions = new LinkedHashMap<>();
    private long nextId = 10000;

    public VersionManager(ProjectManager projectManager) {
        this.projectManager = projectManager;
    }

    /**
     * The scheduleAfterVersion argument is ignored in this stub, so each new version simply goes
     * last in creation order; the host's manager uses it to place the new version right after the
     * given one in the project's version sequence.
     */
    public Version createVersion(String name, Date startDate, Date releaseDate, String description, Long projectId,
            Long scheduleAfterVersion) throws CreateException {
        Project project = projectManager.getProjectObj(projectId);
        if (project == null) {
            throw new CreateException("There is no project with id " + projectId + ".");
        }
        Version version = new Version(nextId++, project, name, description, startDate, releaseDate);
        versions.put(version.getId(), version);
        return version;
    }

    public Version createVersion(String name, Date releaseDate, String description, Long projectId, Long scheduleAfterVersion)
            throws CreateException {
        return createVersion(name, null, releaseDate, description, projectId, scheduleAfterVersion);
    }

    public Version getVersion(Long id) {
        return versions.get(id);
    }

    public List<Version> getVersions(Project project) {
        List<Version> projectVersions = new ArrayList<>();
        for (Version version : versions.values()) {
            if (version.getProject().getId().equals(project.getId())) {
                projectVersions.add(version);
            }
        }
        return projectVersions;
    }

    public Version editVersion(Version version, String name, Date startDate, Date releaseDate) {
        Version edited = new Version(version.getId(), version.getProject(), name, version.getDescription(), startDate, releaseDate);
        versions.put(edited.getId(), edited);
        return edited;
    }

    public void deleteAllVersions(Project project) {
        for (Iterator<Version> iterator = versions.values().iterator(); iterator.hasNext();) {
            if (iterator.next().getProject().getId().equals(project.getId())) {
                iterator.remove();
            }
        }
    }
}
