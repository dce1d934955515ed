package it.login;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The user who creates the test's project; without it the user of {@link Login} does.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ProjectCreationLogin {
    /**
     * Required; it may name a user other than the one Login names.
     */
    User user();
}
