package com.galberex.yikatong;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runner for every test: the JNI wrapper is loaded once by the JVM's own class loader, so the native
 * library is not loaded twice by two sandboxes, and the stand-in server runs once for all of them. The VM name is the device's, so that Retrofit hands
 * its callbacks to the main looper as it does on a device.
 */
public class AppTestRunner extends RobolectricTestRunner {
    static {
        System.setProperty("java.vm.name", "Dalvik");
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("com.galberex.yikatong.util.JniLehelper")
                .doNotAcquirePackage("stubs.server.")
                .build();
    }
}
