package com.atlassian.jira.scheme;

import java.util.List;

/**
 * Stand-in for the host's scheme, not the host's code.
 */
public class Scheme {
    private final Long id;
    private final String type;
    private final String name;
    private final String description;
    private final List<SchemeEntity> entities;

    public Scheme(Long id, String type, String name, String description, List<SchemeEntity> entities) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.description = description;
        this.entities = entities;
    }

    public Long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<SchemeEntity> getEntities() {
        return entities;
    }
}
