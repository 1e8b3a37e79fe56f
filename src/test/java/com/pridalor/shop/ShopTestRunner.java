package com.pridalor.shop;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubserver.ShopServer;

/**
 * Robolectric runner that starts the replacement shop server once per JVM, before any app class
 * is loaded, and points the app at it (system property shop.baseUrl). When shop.baseUrl is given
 * from outside, the app talks to that server instead. The server and this class are shared with
 * the sandbox, so tests can reach the server's hooks through {@link #server}.
 */
public class ShopTestRunner extends RobolectricTestRunner {
    public static ShopServer server;

    static {
        if (System.getProperty("shop.baseUrl") == null) {
            server = ShopServer.start(0);
            System.setProperty("shop.baseUrl", server.baseUrl());
            System.setProperty("shop.downloadUrl", server.baseUrl() + "statics/uploads/updateApp.apk");
        }
    }

    public ShopTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver")
                .doNotAcquireClass(ShopTestRunner.class)
                .build();
    }
}
