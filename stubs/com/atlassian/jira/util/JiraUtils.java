package com.atlassian.jira.util;

import com.atlassian.jira.component.ComponentAccessor;

import java.lang.reflect.Constructor;

/**
 * Stand-in for the host's component loading, not the host's code: creates an object through its
 * public constructor, each parameter being the host's component of that type.
 */
public final class JiraUtils {

    private JiraUtils() {
    }

    public static <T> T loadComponent(Class<T> type) {
        Constructor<?> constructor = type.getConstructors()[0];
        Class<?>[] parameterTypes = constructor.getParameterTypes();
        Object[] parameters = new Object[parameterTypes.length];
        for (int i = 0; i < parameterTypes.length; i++) {
            parameters[i] = ComponentAccessor.getComponent(parameterTypes[i]);
            if (parameters[i] == null) {
                throw new IllegalStateException("No component of type " + parameterTypes[i].getName() + " for " + type.getName());
            }
        }
        try {
            return type.cast(constructor.newInstance(parameters));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't create " + type.getName(), e);
        }
    }
}
