package com.zenviren.kaushalya;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with two packages left to the plain class path: Apache HttpClient 4.5 (android-all's
 * old copies of a few of its classes break https) and the school server's stand-in, whose rows the
 * tests read. The class named too keeps Robolectric's sandbox cache from reusing a sandbox that
 * acquired them. After each test its background tasks finish in it, so none lands in the next.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.")
                .doNotAcquirePackage("school.")
                .doNotAcquireClass("org.apache.http.impl.client.DefaultHttpClient")
                .build();
    }

    @Override
    protected HelperTestRunner getHelperTestRunner(Class<?> bootstrappedTestClass) throws InitializationError {
        return new HelperTestRunner(bootstrappedTestClass) {
            @Override
            protected Statement methodInvoker(FrameworkMethod method, Object test) {
                Statement body = super.methodInvoker(method, test);
                return new Statement() {
                    @Override
                    public void evaluate() throws Throwable {
                        try {
                            body.evaluate();
                        } finally {
                            settle();
                        }
                    }

                    private void settle() throws Exception {
                        Method settle = bootstrappedTestClass.getClassLoader().loadClass(App.class.getName()).getDeclaredMethod("settle");
                        settle.setAccessible(true);
                        settle.invoke(null);
                    }
                };
            }
        };
    }
}
