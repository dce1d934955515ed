/*
 * Logs in test users chosen from test annotations. configureUsersForTest must run first: it takes
 * the base user from @Login (admin if that is absent) and the project-creation user from
 * @ProjectCreationLogin (the base user if that is absent), then logs in the base user. The two
 * loginAs methods switch between those users. login authenticates through the bridge, sets the
 * Jira authentication context and caches the resulting user for getCurrentUser.
 */
package it.testutils;

import com.atlassian.jira.security.JiraAuthenticationContext;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.user.util.UserManager;
import com.atlassian.jpo.jira.api.login.LoginServiceBridgeProxy;

import it.login.Login;
import it.login.ProjectCreationLogin;
import it.login.User;

import org.junit.runner.Description;

/**
 * Used to log in as users based on test descriptions (the @Login and @ProjectCreationLogin annotations added to tests)
 */
public class UserSwitcher {

    private final UserManager userManager;
    private final LoginServiceBridgeProxy loginServiceBridgeProxy;
    private final JiraAuthenticationContext authenticationContext;

    private User baseUser;
    private User projectCreationUser;
    /**
     * Holds the last user set by login and stays null until the first login call.
     */
    private ApplicationUser user;

    public UserSwitcher(UserManager userManager, LoginServiceBridgeProxy loginServiceBridgeProxy, JiraAuthenticationContext authenticationContext) {
        this.userManager = userManager;
        this.loginServiceBridgeProxy = loginServiceBridgeProxy;
        this.authenticationContext = authenticationContext;
    }

    public void configureUsersForTest(Description usersDescription) {
        baseUser = getBaseUserOrDefaultToAdmin(usersDescription);
        // Must follow the base user lookup, because its fallback reads the baseUser field.
        projectCreationUser = getProjectCreationUserOrDefaultToBaseUser(usersDescription);
        login(baseUser);
    }

    private User getBaseUserOrDefaultToAdmin(Description usersDescription) {
        Login login = usersDescription.getAnnotation(Login.class);
        return login != null ? login.user() : User.ADMIN;
    }

    private User getProjectCreationUserOrDefaultToBaseUser(Description usersDescription) {
        ProjectCreationLogin projectCreationLogin = usersDescription.getAnnotation(ProjectCreationLogin.class);
        return projectCreationLogin != null ? projectCreationLogin.user() : baseUser;
    }

    public ApplicationUser getCurrentUser() {
        return user;
    }

    public void loginAsProjectCreationUser() {
        // Compares with != and skips the login when both roles hold the same User value.
        if(baseUser != projectCreationUser)
            login(projectCreationUser);
    }

    /**
     * When the two users match, this is a no-op, because the base user was never switched away
     * from.
     */
    public void loginAsBaseUser() {
        if(baseUser != projectCreationUser)
            login(baseUser);
    }

    public void login(User user) {
        ApplicationUser applicationUser = userManager.getUserByName(user.getUsername());

        // Authenticates both before and after the user becomes the context's logged-in user, and
        // the second time it uses the user the context returns.
        loginServiceBridgeProxy.get().authenticate(applicationUser, user.getPassword());
        authenticationContext.setLoggedInUser(applicationUser);

        loginServiceBridgeProxy.get().authenticate(authenticationContext.getUser(), user.getPassword());
        // getCurrentUser therefore reflects what the authentication context reports after the
        // switch.
        this.user = authenticationContext.getUser();
    }
}
