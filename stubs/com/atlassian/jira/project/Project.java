package com.atlassian.jira.project;

import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.project.version.Version;
import com.atlassian.jira.user.ApplicationUser;

import java.util.Collection;

/**
 * Stand-in for the host's project, not the host's code; its versions are the host's current ones.
 */
public class Project {
    private final Long id;
    private final String key;
    private final String name;
    private final String description;
    private final String url;
    private final ApplicationUser lead;

    public Project(Long id, String key, String name, String description, String url, ApplicationUser lead) {
        this.id = id;
        this.key = key;
        this.name = name;
        this.description = description;
        this.url = url;
        this.lead = lead;
    }

    public Long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public ApplicationUser getProjectLead() {
        return lead;
    }

    public Collection<Version> getVersions() {
        return ComponentAccessor.getVersionManager().getVersions(this);
    }
}
