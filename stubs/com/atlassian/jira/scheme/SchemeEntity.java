package com.atlassian.jira.scheme;

/**
 * Stand-in for the host's scheme entity, not the host's code. In a permission scheme the type is
 * the holder's kind (projectrole), the parameter the holder (a role id) and the entity type id the
 * permission granted.
 */
public class SchemeEntity {
    public static final String PROJECT_ROLE_TYPE = "projectrole";

    private final String type;
    private final String parameter;
    private final Object entityTypeId;

    public SchemeEntity(String type, String parameter, Object entityTypeId) {
        this.type = type;
        this.parameter = parameter;
        this.entityTypeId = entityTypeId;
    }

    public String getType() {
        return type;
    }

    public String getParameter() {
        return parameter;
    }

    public Object getEntityTypeId() {
        return entityTypeId;
    }
}
