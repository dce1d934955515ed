/*
 * Builds project listings for the logged-in user. The projects come from the permission manager
 * for the requested access and keep the host's order; listProjects filters and caps them, while
 * getDefaultedProject picks one by id. Each project becomes a ProjectData with its scheme's issue
 * types. Every result passes through createResult, which adds the default scheme's issue types
 * and, only when the agile add-on is available and licensed, the agile ids.
 */
package com.radiantminds.roadmap.common.extensions.projects;

import com.atlassian.agile.AgileService;
import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.config.properties.ApplicationProperties;
import com.atlassian.jira.issue.fields.CustomField;
import com.atlassian.jira.issue.fields.config.manager.IssueTypeSchemeManager;
import com.atlassian.jira.issue.fields.layout.field.FieldLayoutManager;
import com.atlassian.jira.issue.issuetype.IssueType;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.security.JiraAuthenticationContext;
import com.atlassian.jira.security.PermissionManager;
import com.radiantminds.roadmap.jira.common.components.agile.JiraAgileAccessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Lists the projects in which the logged-in user holds an access, in the host's order.
 */
public class ProjectExtension {
    private final PermissionManager permissionManager;
    private final JiraAuthenticationContext authenticationContext;
    private final IssueTypeSchemeManager issueTypeSchemeManager;
    private final FieldLayoutManager fieldLayoutManager;
    private final ApplicationProperties applicationProperties;
    private final JiraAgileAccessor agileAccessor;

    public ProjectExtension(PermissionManager permissionManager, JiraAuthenticationContext authenticationContext,
            IssueTypeSchemeManager issueTypeSchemeManager, FieldLayoutManager fieldLayoutManager,
            ApplicationProperties applicationProperties, JiraAgileAccessor agileAccessor) {
        this.permissionManager = permissionManager;
        this.authenticationContext = authenticationContext;
        this.issueTypeSchemeManager = issueTypeSchemeManager;
        this.fieldLayoutManager = fieldLayoutManager;
        this.applicationProperties = applicationProperties;
        this.agileAccessor = agileAccessor;
    }

    /**
     * The projects whose key or name holds the query (null: all), without the excluded ids; at
     * most limit of them (null: all), and whether more matched.
     */
    public ListProjectResult listProjects(ProjectAccess access, String query, Integer limit, Set<Long> excludedIds,
            boolean withRequiredFields) {
        List<ProjectData> projects = new ArrayList<>();
        boolean moreAvailable = false;
        // The filters run before the limit check, so excluded or unmatched projects never count
        // toward the limit.
        for (Project project : getProjects(access)) {
            if ((excludedIds != null && excludedIds.contains(project.getId()))
                    || (query != null && !project.getKey().contains(query) && !project.getName().contains(query))) {
                continue;
            }
            // moreAvailable turns true only when one more match exists once the list is full: with
            // limit 2 and matches A, B and C, C ends the loop with true; with only A and B it
            // stays false.
            if (limit != null && projects.size() >= limit) {
                moreAvailable = true;
                break;
            }
            projects.add(getProjectData(project, withRequiredFields));
        }
        return createResult(projects, moreAvailable);
    }

    /**
     * The project with the id when the user holds the access to it, else the first one listed.
     */
    public ListProjectResult getDefaultedProject(ProjectAccess access, Long projectId, boolean withRequiredFields) {
        // A null projectId equals no project id, so it always falls through to the fallback.
        for (Project project : getProjects(access)) {
            if (project.getId().equals(projectId)) {
                return createResult(Collections.singletonList(getProjectData(project, withRequiredFields)), false);
            }
        }
        // The fallback uses no query, no exclusions and limit 1, so it returns the user's first
        // project, with moreAvailable true when the user holds the access to a second one, or an
        // empty list when the user holds it to none.
        return listProjects(access, null, 1, null, withRequiredFields);
    }

    private List<Project> getProjects(ProjectAccess access) {
        return permissionManager.getProjects(access.getPermission(), authenticationContext.getUser());
    }

    private ProjectData getProjectData(Project project, boolean withRequiredFields) {
        List<ProjectIssueTypeData> issueTypes = new ArrayList<>();
        for (IssueType issueType : issueTypeSchemeManager.getIssueTypesForProject(project)) {
            // Required field ids are read for each project and issue type only when
            // withRequiredFields is set; otherwise each type gets an empty list.
            List<String> requiredFields = withRequiredFields ? fieldLayoutManager.getRequiredFieldIds(project, issueType.getId())
                    : Collections.<String>emptyList();
            issueTypes.add(new ProjectIssueTypeData(issueType.getId(), requiredFields));
        }
        return new ProjectData(project.getId(), project.getKey(), project.getName(), issueTypes);
    }

    private ListProjectResult createResult(List<ProjectData> projects, boolean moreAvailable) {
        // The agile service is fetched only when the accessor reports the add-on available and
        // licensed; otherwise agile stays null, every agile id below is null, and every
        // storyPointsEnabled is false.
        AgileService agile = agileAccessor.isAvailableAndLicensed() ? ComponentAccessor.getOSGiComponentInstanceOfType(AgileService.class)
                : null;
        CustomField storyPoints = agile != null ? agile.getStoryPointsField() : null;
        String baseUrl = applicationProperties.getString("jira.baseurl");
        List<IssueTypeData> issueTypes = new ArrayList<>();
        // These issue types come from the default scheme and are the same whatever projects were
        // listed, even when the project list is empty.
        for (IssueType issueType : issueTypeSchemeManager.getIssueTypesForDefaultScheme()) {
            issueTypes.add(new IssueTypeData(issueType.getName(), issueType.getDescription(), baseUrl + issueType.getIconUrl(),
                    issueType.isSubTask(), storyPoints != null && storyPoints.getAssociatedIssueTypes().contains(issueType)));
        }
        if (agile == null) {
            return new ListProjectResult(projects, moreAvailable, issueTypes, null, null, null, null);
        }
        return new ListProjectResult(projects, moreAvailable, issueTypes, agile.getEpicIssueType().getId(), storyPoints.getId(),
                agile.getEpicLabelField().getId(), agile.getEpicLinkField().getId());
    }
}
