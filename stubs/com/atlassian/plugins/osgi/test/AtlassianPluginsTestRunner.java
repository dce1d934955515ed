package com.atlassian.plugins.osgi.test;

import com.atlassian.jira.util.JiraUtils;

import java.lang.annotation.Annotation;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.internal.runners.statements.RunAfters;
import org.junit.internal.runners.statements.RunBefores;
import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;

/**
 * Stand-in for the host's plug-in test runner, not its code. It does the host's part: one
 * instance of the test class serves all its tests, made through its public constructor with the
 * host's components as parameters, and the class's @BeforeClass and @AfterClass methods, which
 * are instance methods here, run on that instance around all tests.
 */
public class AtlassianPluginsTestRunner extends BlockJUnit4ClassRunner {
    private Object test;

    public AtlassianPluginsTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void validateZeroArgConstructor(List<Throwable> errors) {
        // the constructor's parameters are the host's components
    }

    @Override
    protected void validatePublicVoidNoArgMethods(Class<? extends Annotation> annotation, boolean isStatic, List<Throwable> errors) {
        super.validatePublicVoidNoArgMethods(annotation, false, errors);
    }

    @Override
    protected Object createTest() {
        if (test == null) {
            test = JiraUtils.loadComponent(getTestClass().getJavaClass());
        }
        return test;
    }

    @Override
    protected Statement withBeforeClasses(final Statement statement) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                new RunBefores(statement, getTestClass().getAnnotatedMethods(BeforeClass.class), createTest()).evaluate();
            }
        };
    }

    @Override
    protected Statement withAfterClasses(final Statement statement) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                new RunAfters(statement, getTestClass().getAnnotatedMethods(AfterClass.class), createTest()).evaluate();
            }
        };
    }
}
