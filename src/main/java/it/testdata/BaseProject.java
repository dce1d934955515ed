/*
 * Serves as the abstract base for test projects. Each subclass supplies the Jira Project through
 * getProject, and the key, id, versions and delete all read from that one object. Deletion goes
 * through the shared ProjectUtils and acts as the project's lead.
 */
package it.testdata;

import com.atlassian.jira.project.Project;
import com.atlassian.jira.project.version.Version;

import it.testutils.ProjectUtils;

import java.util.Collection;

public abstract class BaseProject {
    private ProjectUtils projectUtils;

    public BaseProject(ProjectUtils projectUtils) {
        this.projectUtils = projectUtils;
    }

    public abstract Project getProject();

    public String getKey() {
        return getProject().getKey();
    }

    public Long getId() {
        return getProject().getId();
    }

    public Collection<Version> getVersions() {
        return getProject().getVersions();
    }

    public void delete() throws Exception {
        // The project's own lead is the user that runs the delete validation and deletion.
        projectUtils.deleteProject(getProject(), getProject().getProjectLead());
    }
}
