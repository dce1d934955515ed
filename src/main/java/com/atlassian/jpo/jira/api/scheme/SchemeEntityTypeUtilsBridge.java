/*
 * Edits a caller's list of permission scheme entities in place for the create-issues permission:
 * one method removes every entity whose type id equals that permission, and the other appends an
 * entity that grants it to the project role named Developers.
 */
package com.atlassian.jpo.jira.api.scheme;

import com.atlassian.jira.bc.projectroles.ProjectRoleService;
import com.atlassian.jira.permission.ProjectPermissions;
import com.atlassian.jira.scheme.SchemeEntity;
import com.atlassian.jira.util.SimpleErrorCollection;

import java.util.Iterator;
import java.util.List;

/**
 * The plug-in's bridge to the host's permission scheme entities.
 */
public class SchemeEntityTypeUtilsBridge {
    private final ProjectRoleService projectRoleService;

    public SchemeEntityTypeUtilsBridge(ProjectRoleService projectRoleService) {
        this.projectRoleService = projectRoleService;
    }

    public void removeCreateIssuePermission(List<SchemeEntity> entities) {
        // Removing through the iterator avoids a ConcurrentModificationException while the same
        // list is being walked; the list must support removal.
        for (Iterator<SchemeEntity> iterator = entities.iterator(); iterator.hasNext();) {
            if (ProjectPermissions.CREATE_ISSUES.equals(iterator.next().getEntityTypeId())) {
                iterator.remove();
            }
        }
    }

    public void addCreateIssuePermissionForDevelopers(List<SchemeEntity> entities) {
        // The lookup must return a role, because getId is called on its result; the error
        // collection is made for this call alone and is not read.
        Long developers = projectRoleService.getProjectRoleByName("Developers", new SimpleErrorCollection()).getId();
        entities.add(new SchemeEntity(SchemeEntity.PROJECT_ROLE_TYPE, developers.toString(), ProjectPermissions.CREATE_ISSUES));
    }
}
