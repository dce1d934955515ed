package it.login;

/**
 * The users the suites act as; ADMIN is the host's administrator, NON_ADMIN is created by the
 * fixtures and only joins the host's default user group.
 */
public enum User {
    /**
     * For both users the password is the same string as the user name.
     */
    ADMIN("admin", "admin"),
    NON_ADMIN("nonadmin", "nonadmin");

    private final String username;
    private final String password;

    User(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
