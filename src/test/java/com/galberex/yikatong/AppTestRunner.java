/*
 * Configures every test's Robolectric run. A static block sets JVM properties before any test
 * class is loaded through this runner. createClassLoaderConfig then keeps two sets of classes in
 * the JVM's own loader rather than each sandbox's instrumented one.
 */
package com.galberex.yikatong;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runner for every test: the JNI wrapper is loaded once by the JVM's own class loader, so the native
 * library is not loaded twice by two sandboxes, and the stand-in server runs once for all of them. The VM name is the device's, so that Retrofit hands
 * its callbacks to the main looper as it does on a device. Host names resolve from a hosts file that names only
 * localhost, so a library that looks up its own servers (the map SDK's key check) gets no answer and sends nothing
 * off this machine.
 */
public class AppTestRunner extends RobolectricTestRunner {
    static {
        // This runs in the static initializer, not the constructor, so the property is in place
        // before any app code reads it.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // The temp file is removed when the JVM exits. An IOException here becomes an
            // IllegalStateException, so no test runs with normal name resolution.
            File hosts = File.createTempFile("hosts", "");
            hosts.deleteOnExit();
            Files.write(hosts.toPath(), "127.0.0.1 localhost\n".getBytes(StandardCharsets.US_ASCII));
            // The JDK reads jdk.net.hosts.file when its name service is first set up, so the
            // property has to be set before any lookup.
            System.setProperty("jdk.net.hosts.file", hosts.getPath());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // This builds on the default configuration for the method. The trailing dot makes
        // doNotAcquirePackage cover every class in stubs.server, so StubServer.stored reads the
        // same instance the server writes to.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("com.galberex.yikatong.util.JniLehelper")
                .doNotAcquirePackage("stubs.server.")
                .build();
    }
}
