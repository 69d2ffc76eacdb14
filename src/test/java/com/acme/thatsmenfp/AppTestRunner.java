package com.acme.thatsmenfp;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs the app's tests under Robolectric with its real native library "keys" (MyNativeMethods is
 * loaded outside the sandbox, so its native methods reach libkeys) and the server stand-in
 * (stubs/server) listening on a free port of this machine.
 */
public class AppTestRunner extends RobolectricTestRunner {

    static Object server;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        startServer();
    }

    static synchronized void startServer() {
        if (server != null) return;
        try {
            // A free port of this machine; libkeys builds the app's URLs from this setting.
            server = Class.forName("ThatsMeServer").getMethod("start", int.class).invoke(null, 0);
            int port = (Integer) server.getClass().getMethod("port").invoke(server);
            System.setProperty("thatsme.server", "http://127.0.0.1:" + port + "/");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("server stand-in", e);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("com.acme.thatsmenfp.Helper.MyNativeMethods")
                .build();
    }
}
