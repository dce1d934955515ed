package com.atlassian.jira.project;

import com.atlassian.jira.user.ApplicationUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host's project store, in memory, not the host's code.
 */
public class ProjectManager {
    private static final Comparator<Project> BY_NAME = new Comparator<Project>() {
        @Override
        public int compare(Project first, Project second) {
            return String.CASE_INSENSITIVE_ORDER.compare(first.getName(), second.getName());
        }
    };

    private final Map<Long, Project> projects = new HashMap<>();
    private long nextId = 10000;

    /**
     * All projects, in name order.
     */
    public List<Project> getProjectObjects() {
        List<Project> sorted = new ArrayList<>(projects.values());
        Collections.sort(sorted, BY_NAME);
        return sorted;
    }

    public Project getProjectObj(Long id) {
        return projects.get(id);
    }

    public Project getProjectObjByKey(String key) {
        for (Project project : projects.values()) {
            if (project.getKey().equals(key)) {
                return project;
            }
        }
        return null;
    }

    public Project createProject(String name, String key, String description, ApplicationUser lead, String url) {
        Project project = new Project(nextId++, key, name, description, url, lead);
        projects.put(project.getId(), project);
        return project;
    }

    public void removeProject(Project project) {
        projects.remove(project.getId());
    }
}
