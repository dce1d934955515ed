/*
 * Holds the name, key, description, lead and URL of a project to create; they are filled through
 * the nested Builder and only read afterwards, and ProjectServiceBridge passes them on to the
 * host's project validation.
 */
package com.atlassian.jpo.jira.api.project;

import com.atlassian.jira.user.ApplicationUser;

/**
 * What a new project is made of; built with {@link Builder}.
 */
public class ProjectCreationData {
    private final String name;
    private final String key;
    private final String description;
    private final ApplicationUser lead;
    private final String url;

    /**
     * Copies the builder's values at this moment, so a later with call on the same builder leaves
     * an object that is already built unchanged, and each build call returns a new object.
     */
    private ProjectCreationData(Builder builder) {
        this.name = builder.name;
        this.key = builder.key;
        this.description = builder.description;
        this.lead = builder.lead;
        this.url = builder.url;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public String getDescription() {
        return description;
    }

    public ApplicationUser getLead() {
        return lead;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Each with method sets one field and returns this same builder for chaining; any field that
     * is never set stays null in the built object.
     */
    public static class Builder {
        private String name;
        private String key;
        private String description;
        private ApplicationUser lead;
        private String url;

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withKey(String key) {
            this.key = key;
            return this;
        }

        public Builder withDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder withLead(ApplicationUser lead) {
            this.lead = lead;
            return this;
        }

        public Builder withUrl(String url) {
            this.url = url;
            return this;
        }

        public ProjectCreationData build() {
            return new ProjectCreationData(this);
        }
    }
}
