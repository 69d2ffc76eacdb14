package com.acme.thatsmenfp;

import org.junit.runners.model.FrameworkMethod;
import org.robolectric.internal.bytecode.Sandbox;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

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

    /**
     * Each test starts with a new app: the database helper, the data sources and Dexter are
     * singletons that would otherwise keep the first test's database, session and requests.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        File classes = new File(AppTestRunner.class.getResource("/com/acme/thatsmenfp/R.class").toURI()).getParentFile();
        for (String dir : new String[]{"Helper", "DataSouceLog", "CommunityNFP/DataSource"}) {
            String[] names = new File(classes, dir).list();
            for (String name : names == null ? new String[0] : names) {
                if (!name.endsWith(".class") || name.startsWith("MyNativeMethods")) continue;
                Class<?> type = sandbox.getRobolectricClassLoader().loadClass(
                        "com.acme.thatsmenfp." + dir.replace('/', '.') + "." + name.substring(0, name.length() - 6));
                for (Field field : type.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)
                            && field.getType().getName().startsWith("com.acme.thatsmenfp.")) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
        }
        // Dexter keeps its request, and the context of the test that made it, in one static field.
        Field dexter = sandbox.getRobolectricClassLoader().loadClass("com.karumi.dexter.Dexter").getDeclaredField("instance");
        dexter.setAccessible(true);
        dexter.set(null, null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // A device keeps the app's data in Environment.getDataDirectory()/data/<package>, where the
        // app's backup reads its database; ANDROID_DATA (pom.xml) is that directory here.
        String androidData = System.getenv("ANDROID_DATA");
        if (androidData == null) return;
        Object app = sandbox.getRobolectricClassLoader().loadClass("org.robolectric.RuntimeEnvironment").getMethod("getApplication").invoke(null);
        Path link = Paths.get(androidData, "data", "com.acme.thatsmenfp");
        Files.createDirectories(link.getParent());
        Files.deleteIfExists(link);
        Files.createSymbolicLink(link, ((File) app.getClass().getMethod("getDataDir").invoke(app)).toPath());
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("com.acme.thatsmenfp.Helper.MyNativeMethods")
                .build();
    }
}
