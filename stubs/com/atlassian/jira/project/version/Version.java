package com.atlassian.jira.project.version;

import com.atlassian.jira.project.Project;

import java.util.Date;

/**
 * Stand-in for the host's version, not the host's code; an edit makes a new one.
 */
public class Version {
    private final Long id;
    private final Project project;
    private final String name;
    private final String description;
    private final Date startDate;
    private final Date releaseDate;

    public Version(Long id, Project project, String name, String description, Date startDate, Date releaseDate) {
        this.id = id;
        this.project = project;
        this.name = name;
        this.description = description;
        this.startDate = startDate;
        this.releaseDate = releaseDate;
    }

    public Long getId() {
        return id;
    }

    public Project getProject() {
        return project;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getReleaseDate() {
        return releaseDate;
    }
}
