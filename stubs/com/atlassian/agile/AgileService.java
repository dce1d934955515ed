package com.atlassian.agile;

import com.atlassian.jira.bc.project.ProjectService;
import com.atlassian.jira.issue.fields.CustomField;
import com.atlassian.jira.issue.fields.config.manager.IssueTypeSchemeManager;
import com.atlassian.jira.issue.issuetype.IssueType;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.user.ApplicationUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the agile add-on as the plug-in calls it, in memory, not the add-on's code: its
 * scrum template, which makes a project with the scrum issue types (Bug, Task, Story, Epic) and a
 * board, and what it brings to the host: the epic issue type and the fields story points (on
 * stories), epic link and epic label.
 */
public class AgileService {
    private static final List<String> SCRUM_ISSUE_TYPES = Arrays.asList("Bug", "Task", "Story", "Epic");

    private final ProjectService projectService;
    private final IssueTypeSchemeManager issueTypeSchemeManager;
    private final List<IssueType> scrumIssueTypes;
    private final Map<String, String> boardOwners = new HashMap<>();
    private final IssueType epicIssueType;
    private final CustomField storyPointsField;
    private final CustomField epicLinkField;
    private final CustomField epicLabelField;

    public AgileService(ProjectService projectService, IssueTypeSchemeManager issueTypeSchemeManager) {
        this.projectService = projectService;
        this.issueTypeSchemeManager = issueTypeSchemeManager;
        scrumIssueTypes = getScrumIssueTypes();
        IssueType story = scrumIssueTypes.get(SCRUM_ISSUE_TYPES.indexOf("Story"));
        epicIssueType = scrumIssueTypes.get(SCRUM_ISSUE_TYPES.indexOf("Epic"));
        storyPointsField = new CustomField("customfield_10002", Collections.singletonList(story));
        epicLinkField = new CustomField("customfield_10003", Collections.singletonList(story));
        epicLabelField = new CustomField("customfield_10004", Collections.singletonList(epicIssueType));
    }

    public Project createScrumProject(ApplicationUser lead, String name, String key, String boardName, String boardOwnerName,
            String description, String url) {
        Project project = projectService.createProject(projectService.validateCreateProject(lead, name, key, description, lead, url));
        issueTypeSchemeManager.setIssueTypesForProject(project, scrumIssueTypes);
        boardOwners.put(boardName, boardOwnerName);
        return project;
    }

    public IssueType getEpicIssueType() {
        return epicIssueType;
    }

    public CustomField getStoryPointsField() {
        return storyPointsField;
    }

    public CustomField getEpicLinkField() {
        return epicLinkField;
    }

    public CustomField getEpicLabelField() {
        return epicLabelField;
    }

    /**
     * The host's issue types that the scrum template uses, in the order of SCRUM_ISSUE_TYPES.
     */
    private List<IssueType> getScrumIssueTypes() {
        List<IssueType> issueTypes = new ArrayList<>();
        for (String name : SCRUM_ISSUE_TYPES) {
            for (IssueType issueType : issueTypeSchemeManager.getIssueTypesForDefaultScheme()) {
                if (issueType.getName().equals(name)) {
                    issueTypes.add(issueType);
                }
            }
        }
        return issueTypes;
    }
}
