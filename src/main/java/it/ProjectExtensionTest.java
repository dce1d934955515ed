package it;

import com.atlassian.jira.bc.project.ProjectService;
import com.atlassian.jpo.apis.Version;
import com.atlassian.jpo.jira.api.project.ProjectCreationData;
import com.atlassian.jpo.jira.api.project.ProjectServiceBridgeProxy;
import com.atlassian.plugins.osgi.test.AtlassianPluginsTestRunner;
import com.atlassian.test.categories.OnDemandAcceptanceTest;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.radiantminds.roadmap.common.extensions.info.InfoExtension;
import com.radiantminds.roadmap.common.extensions.projects.IssueTypeData;
import com.radiantminds.roadmap.common.extensions.projects.ListProjectResult;
import com.radiantminds.roadmap.common.extensions.projects.ProjectAccess;
import com.radiantminds.roadmap.common.extensions.projects.ProjectData;
import com.radiantminds.roadmap.common.extensions.projects.ProjectExtension;
import com.radiantminds.roadmap.common.extensions.projects.ProjectIssueTypeData;

import it.login.Login;
import it.login.User;

import javax.annotation.Nullable;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;

import static com.google.common.collect.Sets.newHashSet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(AtlassianPluginsTestRunner.class)
@Category(OnDemandAcceptanceTest.class)
public class ProjectExtensionTest extends BaseIntegrationTest
{
    private final ProjectExtension projectExtension;
    private final InfoExtension infoExtension;
    private final ProjectService projectService;
    private final ProjectServiceBridgeProxy projectServiceBridgeProxy;

    public ProjectExtensionTest(final ProjectExtension projectExtension, final InfoExtension infoExtension,
                                final ProjectService projectService, final ProjectServiceBridgeProxy projectServiceBridgeProxy)
    {
        this.projectExtension = projectExtension;
        this.infoExtension = infoExtension;
        this.projectService = projectService;
        this.projectServiceBridgeProxy = projectServiceBridgeProxy;
    }

    @Test
    public void testExcluded() throws Exception
    {
        withProjects(new Function()
        {
            public void apply() throws Exception
            {
                ListProjectResult listProjectResult = projectExtension.listProjects(ProjectAccess.BROWSE, null, null, null, true);
                assertEquals(3 + getProjectCount(), listProjectResult.getProjects().size());

                ListProjectResult excludedListProjectResult = projectExtension.listProjects(ProjectAccess.BROWSE, null, null, newHashSet(listProjectResult.getProjects().get(0).getId()), true);
                assertEquals(2 + getProjectCount(), excludedListProjectResult.getProjects().size());
                assertFalse(excludedListProjectResult.isMoreAvailable());
            }
        });
    }

    @Test
    public void testBaseRetrieval61() throws Exception
    {
        if (isVersionLessThanOrEqualTo64())
        {
            testBaseRetrieval(new String[]{"summary", "issuetype", "reporter"}, 6);
        }
    }

    @Test
    public void testBaseRetrieval641() throws Exception
    {
        if (isVersionAbove64AndBelow70())
        {
            testBaseRetrieval(new String[] {"summary", "issuetype", "reporter", "assignee"}, 6);
        }
    }

    @Test
    public void testBaseRetrieval70() throws Exception
    {
        if (isVersion70OrAbove())
        {
            testBaseRetrieval(new String[]{"summary", "issuetype", "reporter"}, 4);
        }
    }

    private void testBaseRetrieval(final String[] requiredFields, final int expectedIssueTypeCount) throws Exception
    {
        withProjects(new Function()
        {
            public void apply() throws Exception
            {
                ListProjectResult listProjectResult = projectExtension.listProjects(ProjectAccess.BROWSE, null, null, null, true);
                assertEquals(3 + getProjectCount(), listProjectResult.getProjects().size());
                assertFalse(listProjectResult.isMoreAvailable());

                // there should always be these
                assertNotNull(listProjectResult.getEpicIssueType());
                assertNotNull(listProjectResult.getStoryPointsField());
                assertNotNull(listProjectResult.getEpicLabelField());
                assertNotNull(listProjectResult.getEpicLinkField());

                ProjectData fooAProject = Iterables.find(listProjectResult.getProjects(), new Predicate<ProjectData>()
                {
                    @Override
                    public boolean apply(@Nullable final ProjectData projectData)
                    {
                        return "FOOA".equals(projectData.getKey());
                    }
                });
                assertEquals("FOOA", fooAProject.getKey());
                assertEquals("FOOA", fooAProject.getName());

                ProjectData testDataProject = Iterables.find(listProjectResult.getProjects(), new Predicate<ProjectData>()
                {
                    @Override
                    public boolean apply(@Nullable final ProjectData projectData)
                    {
                        return scrumProject.getKey().equals(projectData.getKey());
                    }
                });
                assertEquals(scrumProject.getKey(), testDataProject.getKey());
                assertEquals(expectedIssueTypeCount, testDataProject.getIssueTypes().size());
                ProjectIssueTypeData bugIssueTypeData = Iterables.find(testDataProject.getIssueTypes(), new Predicate<ProjectIssueTypeData>()
                {
                    @Override
                    public boolean apply(@Nullable final ProjectIssueTypeData input)
                    {
                        return input.getId().equals("1");
                    }
                });
                assertEquals(requiredFields.length, bugIssueTypeData.getRequiredFields().size());
                for (String requiredField : requiredFields)
                {
                    assertTrue(bugIssueTypeData.getRequiredFields().contains(requiredField));
                }

                assertEquals(6, listProjectResult.getIssueTypes().size());
                IssueTypeData story = Iterables.find(listProjectResult.getIssueTypes(), new Predicate<IssueTypeData>()
                {
                    @Override
                    public boolean apply(@Nullable IssueTypeData input)
                    {
                        return input.getName().equals("Story");
                    }
                });
                assertEquals("Story", story.getName());
                assertEquals("Created by JIRA Agile - do not edit or delete. Issue type for a user story.", story.getDescription());
                assertTrue(story.getIconUrl().startsWith("http://"));
                assertFalse(story.isSubTask());
                assertTrue(story.isStoryPointsEnabled());
            }
        });

    }

    @Test
    public void testLimitedRetrieval() throws Exception
    {
        withProjects(new Function()
        {
            public void apply() throws Exception
            {
                ListProjectResult listProjectResult = projectExtension.listProjects(ProjectAccess.BROWSE, null, 3, null, true);
                assertEquals(3, listProjectResult.getProjects().size());
                assertTrue(listProjectResult.isMoreAvailable());
            }
        });
    }

    @Test
    public void testQueryStringRetrieval() throws Exception
    {
        withProjects(new Function()
        {
            public void apply() throws Exception
            {
                ListProjectResult listProjectResult = projectExtension.listProjects(ProjectAccess.BROWSE, "FOO", null, null, true);
                assertEquals(3, listProjectResult.getProjects().size());
                assertFalse(listProjectResult.isMoreAvailable());
            }
        });
    }

    @Test
    public void testDefaultedProjectAccessWithoutDefault() throws Exception
    {
        withProjects(new Function()
        {
            public void apply() throws Exception
            {
                ProjectService.GetProjectResult getProjectResult = projectService.getProjectByKey(getCurrentUser(), "FOOA");
                ListProjectResult listProjectResult = projectExtension.getDefaultedProject(ProjectAccess.BROWSE, getProjectResult.getProject().getId(), true);
                assertEquals(1, listProjectResult.getProjects().size());
                assertEquals("FOOA", listProjectResult.getProjects().get(0).getKey());
            }
        });
    }

    @Test
    public void testDefaultedProjectAccessWithDefault() throws Exception
    {
        final long nonExistentId = 999999L;
        withProjects(new Function()
        {
            public void apply() throws Exception
            {
                ListProjectResult listProjectResult = projectExtension.getDefaultedProject(ProjectAccess.BROWSE, nonExistentId, true);
                assertEquals(1, listProjectResult.getProjects().size());
                assertEquals("FOOA", listProjectResult.getProjects().get(0).getKey());
            }
        });
    }

    @Test
    public void testDefaultedProjectWithRequiredFields() throws Exception
    {
        withProjects(new Function()
        {
            public void apply() throws Exception
            {
                ProjectService.GetProjectResult getProjectResult = projectService.getProjectByKey(getCurrentUser(), "FOOA");
                ListProjectResult listProjectResult = projectExtension.getDefaultedProject(ProjectAccess.BROWSE, getProjectResult.getProject().getId(), true);
                assertEquals(1, listProjectResult.getProjects().size());
                assertEquals("FOOA", listProjectResult.getProjects().get(0).getKey());
                assertTrue(listProjectResult.getProjects().get(0).getIssueTypes().get(0).getRequiredFields().contains("summary"));
                assertTrue(listProjectResult.getProjects().get(0).getIssueTypes().get(0).getRequiredFields().contains("issuetype"));
                assertTrue(listProjectResult.getProjects().get(0).getIssueTypes().get(0).getRequiredFields().contains("reporter"));
            }
        });
    }

    @Test
    public void testDefaultedProjectWithoutRequiredFields() throws Exception
    {
        withProjects(new Function()
        {
            public void apply() throws Exception
            {
                ProjectService.GetProjectResult getProjectResult = projectService.getProjectByKey(getCurrentUser(), "FOOA");
                ListProjectResult listProjectResult = projectExtension.getDefaultedProject(ProjectAccess.BROWSE, getProjectResult.getProject().getId(), false);
                assertEquals(1, listProjectResult.getProjects().size());
                assertEquals("FOOA", listProjectResult.getProjects().get(0).getKey());
                assertEquals(0, listProjectResult.getProjects().get(0).getIssueTypes().get(0).getRequiredFields().size());
            }
        });
    }

    @Test
    public void testListProjectsWithRequiredFields() throws Exception
    {
        withProjects(new Function()
        {
            public void apply() throws Exception
            {
                ListProjectResult listProjectResult = projectExtension.listProjects(ProjectAccess.BROWSE, null, null, null, true);
                assertTrue(listProjectResult.getProjects().get(0).getIssueTypes().get(0).getRequiredFields().contains("summary"));
                assertTrue(listProjectResult.getProjects().get(0).getIssueTypes().get(0).getRequiredFields().contains("issuetype"));
                assertTrue(listProjectResult.getProjects().get(0).getIssueTypes().get(0).getRequiredFields().contains("reporter"));
            }
        });

    }

    @Test
    public void testListProjectsWithoutRequiredFields() throws Exception
    {
        withProjects(new Function()
        {
            public void apply() throws Exception
            {
                ListProjectResult listProjectResult = projectExtension.listProjects(ProjectAccess.BROWSE, null, null, null, false);
                assertEquals(0, listProjectResult.getProjects().get(0).getIssueTypes().get(0).getRequiredFields().size());
            }
        });
    }

    @Test
    @Login(user = User.NON_ADMIN)
    public void testSecurityReadAccess() throws Exception
    {
        ListProjectResult listProjectResult = projectExtension.listProjects(ProjectAccess.BROWSE, null, null, null, true);
        assertEquals(2, listProjectResult.getProjects().size());
    }

    @Test
    @Login(user = User.NON_ADMIN)
    public void testSecurityWriteAccess() throws Exception
    {
        ListProjectResult listProjectResult = projectExtension.listProjects(ProjectAccess.CREATE_ISSUES, null, null, null, true);
        assertEquals(1, listProjectResult.getProjects().size());
    }

    @Test
    @Login(user = User.NON_ADMIN)
    public void testSecurityWriteAccessForAdminAccess() throws Exception
    {
        ListProjectResult listProjectResult = projectExtension.listProjects(ProjectAccess.ADMINISTRATE, null, null, null, true);
        assertEquals(0, listProjectResult.getProjects().size());
    }

    private void withProjects(Function func) throws Exception
    {
        final String[] keys = {"FOOA", "FOOB", "FOOC"};

        try
        {
            for (int i = 0; i < keys.length; i++)
            {
                ProjectCreationData projectCreationData = new ProjectCreationData.Builder().withName(keys[i]).withKey(keys[i])
                        .withDescription(keys[i]).withLead(getCurrentUser()).withUrl("http://www.atlassian.com").build();
                ProjectService.CreateProjectValidationResult createProjectValidationResult = projectServiceBridgeProxy.get().validateCreateProject(getCurrentUser(), projectCreationData);
                projectService.createProject(createProjectValidationResult);
            }

            func.apply();
        }
        finally
        {
            for (int i = 0; i < keys.length; i++)
            {
                ProjectService.DeleteProjectValidationResult deleteValidationResult = projectService.validateDeleteProject(getCurrentUser(), keys[i]);
                if (deleteValidationResult.isValid())
                    projectService.deleteProject(getCurrentUser(), deleteValidationResult);
            }

        }
    }

    private interface Function
    {
        void apply() throws Exception;
    }

    private boolean isVersionLessThanOrEqualTo64()
    {
        Version sixFourOne = new Version("6.4.1");
        return !infoExtension.meetsVersionRequirements(sixFourOne);
    }

    private boolean isVersionAbove64AndBelow70()
    {
        Version sixFourOne = new Version("6.4.1");
        Version sevenZero = new Version("7.0");
        return infoExtension.meetsVersionRequirements(sixFourOne) && !infoExtension.meetsVersionRequirements(sevenZero);
    }

    private boolean isVersion70OrAbove()
    {
        Version sevenZero = new Version("7.0");
        return infoExtension.meetsVersionRequirements(sevenZero);
    }
}
