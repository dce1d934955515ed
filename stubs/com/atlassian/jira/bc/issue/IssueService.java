package com.atlassian.jira.bc.issue;

import com.atlassian.jira.bc.ServiceResultImpl;
import com.atlassian.jira.issue.IssueInputParameters;
import com.atlassian.jira.issue.fields.config.manager.IssueTypeSchemeManager;
import com.atlassian.jira.issue.fields.layout.field.FieldLayoutManager;
import com.atlassian.jira.issue.issuetype.IssueType;
import com.atlassian.jira.permission.ProjectPermissions;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.project.ProjectManager;
import com.atlassian.jira.security.PermissionManager;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.util.ErrorCollection;
import com.atlassian.jira.util.SimpleErrorCollection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host's issue service, in memory, not the host's code: an issue is created in a
 * project where the user may create issues, with one of the project's issue types and every
 * required field; its key is the project key and its number in the project.
 */
public class IssueService {
    private final ProjectManager projectManager;
    private final IssueTypeSchemeManager issueTypeSchemeManager;
    private final FieldLayoutManager fieldLayoutManager;
    private final PermissionManager permissionManager;
    private final Map<Long, List<IssueInputParameters>> issues = new HashMap<>();

    public IssueService(ProjectManager projectManager, IssueTypeSchemeManager issueTypeSchemeManager,
            FieldLayoutManager fieldLayoutManager, PermissionManager permissionManager) {
        this.projectManager = projectManager;
        this.issueTypeSchemeManager = issueTypeSchemeManager;
        this.fieldLayoutManager = fieldLayoutManager;
        this.permissionManager = permissionManager;
    }

    public IssueInputParameters newIssueInputParameters() {
        return new IssueInputParameters();
    }

    public CreateValidationResult validateCreate(ApplicationUser user, IssueInputParameters parameters) {
        ErrorCollection errors = new SimpleErrorCollection();
        Project project = projectManager.getProjectObj((Long) parameters.getFieldValue("project"));
        if (project == null) {
            errors.addErrorMessage("There is no such project.");
            return new CreateValidationResult(errors, null, parameters);
        }
        if (!permissionManager.hasPermission(ProjectPermissions.CREATE_ISSUES, project, user)) {
            errors.addErrorMessage("You may not create issues in " + project.getKey() + ".");
        }
        String issueTypeId = (String) parameters.getFieldValue("issuetype");
        if (!hasIssueType(project, issueTypeId)) {
            errors.addErrorMessage("The issue type " + issueTypeId + " is not one of " + project.getKey() + ".");
        }
        for (String fieldId : fieldLayoutManager.getRequiredFieldIds(project, issueTypeId)) {
            if (parameters.getFieldValue(fieldId) == null) {
                errors.addErrorMessage("The field " + fieldId + " is required.");
            }
        }
        return new CreateValidationResult(errors, project, parameters);
    }

    /**
     * Returns the new issue's key as a plain string, while the host's IssueService.create returns
     * an IssueResult that holds the created issue.
     */
    public String create(ApplicationUser user, CreateValidationResult result) {
        result.requireValid();
        List<IssueInputParameters> projectIssues = issues.get(result.project.getId());
        if (projectIssues == null) {
            projectIssues = new ArrayList<>();
            issues.put(result.project.getId(), projectIssues);
        }
        projectIssues.add(result.parameters);
        return result.project.getKey() + "-" + projectIssues.size();
    }

    private boolean hasIssueType(Project project, String issueTypeId) {
        for (IssueType issueType : issueTypeSchemeManager.getIssueTypesForProject(project)) {
            if (issueType.getId().equals(issueTypeId)) {
                return true;
            }
        }
        return false;
    }

    public static class CreateValidationResult extends ServiceResultImpl {
        private final Project project;
        private final IssueInputParameters parameters;

        CreateValidationResult(ErrorCollection errors, Project project, IssueInputParameters parameters) {
            super(errors);
            this.project = project;
            this.parameters = parameters;
        }
    }
}
