/*
 * Sets up shared Jira state for integration tests: a non-admin user and three fixture projects
 * built by an admin, with the agile license check turned off until teardown turns it back on. The
 * constructor gets Jira services and bridge proxies from ComponentAccessor and wraps them in
 * helper objects. Each fixture is built from those helpers and is given whichever user
 * userSwitcher has logged in. Before each test, a JUnit rule lets userSwitcher configure users
 * from that test's description, and withProject gives one test a temporary project that is deleted
 * afterwards.
 */
package it;

import com.atlassian.jira.bc.issue.IssueService;
import com.atlassian.jira.bc.project.ProjectService;
import com.atlassian.jira.bc.projectroles.ProjectRoleService;
import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.permission.PermissionSchemeManager;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.project.version.VersionManager;
import com.atlassian.jira.security.JiraAuthenticationContext;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.user.util.UserManager;
import com.atlassian.jpo.agile.api.license.AgileLicenseServiceBridgeProxy;
import com.atlassian.jpo.agile.api.project.AgileProjectServiceBridgeProxy;
import com.atlassian.jpo.jira.api.issue.IssueServiceBridgeProxy;
import com.atlassian.jpo.jira.api.login.LoginServiceBridgeProxy;
import com.atlassian.jpo.jira.api.project.ProjectServiceBridgeProxy;
import com.atlassian.jpo.jira.api.scheme.SchemeEntityTypeUtilsBridgeProxy;
import com.atlassian.jpo.jira.api.user.UserServiceBridgeProxy;

import it.login.User;
import it.testdata.DefaultProject;
import it.testdata.InvisibleToNonAdminProject;
import it.testdata.ReadOnlyToNonAdminProject;
import it.testdata.ScrumProject;
import it.testutils.IssueUtils;
import it.testutils.PermissionUtils;
import it.testutils.ProjectRoleUtils;
import it.testutils.ProjectUtils;
import it.testutils.UserSwitcher;
import it.testutils.UserUtils;
import it.testutils.VersionUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.rules.TestWatcher;
import org.junit.runner.Description;

public class BaseIntegrationTest {

	/**
	 * Matches the three fixture fields that setUp fills; subclasses read it through
	 * getProjectCount.
	 */
	private static final int PROJECT_COUNT = 3;

	/**
	 * Kept as a field because setUp and tearDown both toggle the check through get().
	 */
	private final AgileLicenseServiceBridgeProxy agileLicenseBridgeProxy;
	private final IssueUtils issueUtils;
	private final PermissionUtils permissionUtils;
	private final ProjectRoleUtils projectRoleUtils;
	private final ProjectUtils projectUtils;
	private final UserSwitcher userSwitcher;
	private final UserUtils userUtils;
	private final VersionUtils versionUtils;

	/**
	 * These stay null until setUp assigns them, and tearDown uses that null to skip deleting them.
	 */
	protected InvisibleToNonAdminProject invisibleToNonAdminProject;
	protected ReadOnlyToNonAdminProject readOnlyToNonAdminProject;
	protected ScrumProject scrumProject;

	/**
	 * TestWatcher.starting runs before every test method, so user configuration happens per test
	 * and ahead of the test body.
	 */
	@Rule
	public TestRule testWatcher = new TestWatcher() {
		@Override
		protected void starting(Description usersDescription) {
			userSwitcher.configureUsersForTest(usersDescription);
		}
	};

	/**
	 * The services are only local variables used to build the helpers; the same UserManager
	 * instance is shared by UserSwitcher and UserUtils.
	 */
	public BaseIntegrationTest() {
		AgileProjectServiceBridgeProxy agileProjectBridgeProxy = ComponentAccessor
				.getOSGiComponentInstanceOfType(AgileProjectServiceBridgeProxy.class);
		IssueService issueService = ComponentAccessor.getIssueService();
		IssueServiceBridgeProxy issueServiceBridgeProxy = ComponentAccessor.getOSGiComponentInstanceOfType(IssueServiceBridgeProxy.class);
		JiraAuthenticationContext authenticationContext = ComponentAccessor.getJiraAuthenticationContext();
		LoginServiceBridgeProxy loginServiceBridgeProxy = ComponentAccessor.getOSGiComponentInstanceOfType(LoginServiceBridgeProxy.class);
		PermissionSchemeManager permissionSchemeManager = ComponentAccessor.getPermissionSchemeManager();
		ProjectRoleService projectRoleService = ComponentAccessor.getComponent(ProjectRoleService.class);
		ProjectService projectService = ComponentAccessor.getComponent(ProjectService.class);
		ProjectServiceBridgeProxy projectServiceBridgeProxy = ComponentAccessor.getOSGiComponentInstanceOfType(ProjectServiceBridgeProxy.class);
		SchemeEntityTypeUtilsBridgeProxy schemeEntityTypeUtilsBridgeProxy = ComponentAccessor
				.getOSGiComponentInstanceOfType(SchemeEntityTypeUtilsBridgeProxy.class);
		UserManager userManager = ComponentAccessor.getUserManager();
		UserServiceBridgeProxy userServiceBridgeProxy = ComponentAccessor.getOSGiComponentInstanceOfType(UserServiceBridgeProxy.class);
		VersionManager versionManager = ComponentAccessor.getVersionManager();

		agileLicenseBridgeProxy = ComponentAccessor.getOSGiComponentInstanceOfType(AgileLicenseServiceBridgeProxy.class);
		issueUtils = new IssueUtils(issueService, issueServiceBridgeProxy);
		permissionUtils = new PermissionUtils(permissionSchemeManager, schemeEntityTypeUtilsBridgeProxy);
		projectRoleUtils = new ProjectRoleUtils(projectRoleService);
		projectUtils = new ProjectUtils(agileProjectBridgeProxy, projectServiceBridgeProxy, projectService);
		userSwitcher = new UserSwitcher(userManager, loginServiceBridgeProxy, authenticationContext);
		userUtils = new UserUtils(userServiceBridgeProxy, userManager);
		versionUtils = new VersionUtils(versionManager);
	}

	@BeforeClass
	public void setUp() throws Exception {
		// The check is turned off before anything is created, and it is turned back on only in
		// tearDown's finally block.
		agileLicenseBridgeProxy.get().setCheckEnabled(false);
		// Logging in as admin first makes getCurrentUser() return the admin for the user and
		// project creation below.
		userSwitcher.login(User.ADMIN);

		// The non-admin user is created before any fixture project.
		userUtils.createUser(User.NON_ADMIN, getCurrentUser());

		invisibleToNonAdminProject = new InvisibleToNonAdminProject(projectUtils, versionUtils, projectRoleUtils, getCurrentUser());
		readOnlyToNonAdminProject = new ReadOnlyToNonAdminProject(projectUtils, versionUtils, permissionUtils, getCurrentUser());
		scrumProject = new ScrumProject(projectUtils, userUtils, issueUtils, getCurrentUser());
	}

	@AfterClass
	public void tearDown() throws Exception {
		try {
			// A test, the rule or withProject may have switched identity, so admin is restored
			// before deleting anything.
			userSwitcher.login(User.ADMIN);
			// Fixtures are deleted in the reverse order of creation, and the non-admin user is
			// removed only after the projects. A fixture that setUp did not reach is null.
			if (scrumProject != null) {
				scrumProject.delete();
			}
			if (readOnlyToNonAdminProject != null) {
				readOnlyToNonAdminProject.delete();
			}
			if (invisibleToNonAdminProject != null) {
				invisibleToNonAdminProject.delete();
			}
			userUtils.deleteUser(User.NON_ADMIN, getCurrentUser());
		} finally {
			// The finally block turns the license check back on even when a deletion throws.
			agileLicenseBridgeProxy.get().setCheckEnabled(true);
		}
	}

	/**
	 * Creates the project as the project-creation user, then runs the test body as the base user.
	 * If construction throws, project stays null and nothing is deleted. The delete in finally
	 * runs even when the test fails. It runs as whichever user is current after the test, because
	 * there is no login switch before it.
	 */
	protected void withProject(Function test) throws Exception {
		DefaultProject project = null;
		try {
			userSwitcher.loginAsProjectCreationUser();
			project = new DefaultProject(projectUtils, getCurrentUser());
			userSwitcher.loginAsBaseUser();
			test.apply(project.getProject());
		} finally {
			if (project != null) {
				project.delete();
			}
		}
	}

	protected int getProjectCount() {
		return PROJECT_COUNT;
	}

	protected ApplicationUser getCurrentUser() {
		return userSwitcher.getCurrentUser();
	}

	/**
	 * This callback's apply method may throw checked exceptions, which java.util.function.Function
	 * does not allow.
	 */
	protected static interface Function {

		void apply(Project project) throws Exception;

	}

}
