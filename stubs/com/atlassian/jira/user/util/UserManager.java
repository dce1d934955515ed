package com.atlassian.jira.user.util;

import com.atlassian.jira.user.ApplicationUser;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the host's user store, in memory, not the host's code: users, their passwords and
 * their groups. The host starts with the administrator admin (password admin); every user is in
 * jira-users, and the members of jira-administrators are the host's administrators.
 */
public class UserManager {
    private static final String USERS_GROUP = "jira-users";
    private static final String ADMINISTRATORS_GROUP = "jira-administrators";

    private final Map<String, ApplicationUser> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Set<String>> groups = new HashMap<>();

    public UserManager() {
        createUser("admin", "admin");
        groups.get("admin").add(ADMINISTRATORS_GROUP);
    }

    public ApplicationUser getUserByName(String name) {
        return users.get(name);
    }

    public ApplicationUser createUser(String name, String password) {
        ApplicationUser user = new ApplicationUser(name);
        users.put(name, user);
        passwords.put(name, password);
        groups.put(name, new HashSet<>(Collections.singleton(USERS_GROUP)));
        return user;
    }

    public void removeUser(ApplicationUser user) {
        users.remove(user.getName());
        passwords.remove(user.getName());
        groups.remove(user.getName());
    }

    public boolean authenticate(ApplicationUser user, String password) {
        return user != null && password != null && password.equals(passwords.get(user.getName()));
    }

    public Set<String> getGroupNames(ApplicationUser user) {
        Set<String> names = user == null ? null : groups.get(user.getName());
        return names == null ? Collections.<String>emptySet() : names;
    }

    public boolean isAdministrator(ApplicationUser user) {
        return getGroupNames(user).contains(ADMINISTRATORS_GROUP);
    }
}
