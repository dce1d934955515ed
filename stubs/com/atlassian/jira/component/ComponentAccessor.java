package com.atlassian.jira.component;

import com.atlassian.agile.AgileLicenseService;
import com.atlassian.agile.AgileService;
import com.atlassian.jira.bc.issue.IssueService;
import com.atlassian.jira.bc.project.ProjectService;
import com.atlassian.jira.bc.projectroles.ProjectRoleService;
import com.atlassian.jira.bc.user.UserService;
import com.atlassian.jira.config.properties.ApplicationProperties;
import com.atlassian.jira.issue.fields.config.manager.IssueTypeSchemeManager;
import com.atlassian.jira.issue.fields.layout.field.FieldLayoutManager;
import com.atlassian.jira.permission.PermissionSchemeManager;
import com.atlassian.jira.project.ProjectManager;
import com.atlassian.jira.project.version.VersionManager;
import com.atlassian.jira.security.JiraAuthenticationContext;
import com.atlassian.jira.security.PermissionManager;
import com.atlassian.jira.user.util.UserManager;
import com.atlassian.jira.util.BuildUtilsInfo;
import com.atlassian.jira.util.JiraUtils;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the host's component accessor, not the host's code. The host starts once, in
 * memory, on the first call: it hands out its services (and those of the agile add-on) and the
 * plug-in's components that atlassian-plugin.xml names, each created once by constructor
 * injection. A type that is neither gives null.
 */
public final class ComponentAccessor {
    private static final List<Class<?>> HOST_SERVICES = Arrays.<Class<?>>asList(ApplicationProperties.class,
            BuildUtilsInfo.class, FieldLayoutManager.class, IssueService.class, IssueTypeSchemeManager.class,
            JiraAuthenticationContext.class, PermissionManager.class, PermissionSchemeManager.class, ProjectManager.class,
            ProjectRoleService.class, ProjectService.class, UserManager.class, UserService.class, VersionManager.class,
            AgileLicenseService.class, AgileService.class);

    private static final Map<Class<?>, Object> components = new HashMap<>();
    private static Set<Class<?>> pluginComponents;

    private ComponentAccessor() {
    }

    public static synchronized <T> T getComponent(Class<T> type) {
        Object component = components.get(type);
        // Components that atlassian-plugin.xml names are served here as well, while the host's
        // getComponent serves only the host's own components.
        if (component == null && (HOST_SERVICES.contains(type) || getPluginComponents().contains(type))) {
            component = JiraUtils.loadComponent(type);
            components.put(type, component);
        }
        return type.cast(component);
    }

    /**
     * Uses the same cache as getComponent, while the host looks this type up among the OSGi
     * services.
     */
    public static <T> T getOSGiComponentInstanceOfType(Class<T> type) {
        return getComponent(type);
    }

    public static IssueService getIssueService() {
        return getComponent(IssueService.class);
    }

    public static JiraAuthenticationContext getJiraAuthenticationContext() {
        return getComponent(JiraAuthenticationContext.class);
    }

    public static PermissionSchemeManager getPermissionSchemeManager() {
        return getComponent(PermissionSchemeManager.class);
    }

    public static UserManager getUserManager() {
        return getComponent(UserManager.class);
    }

    public static VersionManager getVersionManager() {
        return getComponent(VersionManager.class);
    }

    private static Set<Class<?>> getPluginComponents() {
        if (pluginComponents == null) {
            Set<Class<?>> classes = new HashSet<>();
            try (InputStream descriptor = ComponentAccessor.class.getResourceAsStream("/atlassian-plugin.xml")) {
                NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(descriptor)
                        .getElementsByTagName("component");
                for (int i = 0; i < nodes.getLength(); i++) {
                    classes.add(Class.forName(((Element) nodes.item(i)).getAttribute("class")));
                }
            } catch (Exception e) {
                throw new IllegalStateException("The plug-in descriptor atlassian-plugin.xml can't be read", e);
            }
            pluginComponents = classes;
        }
        return pluginComponents;
    }
}
