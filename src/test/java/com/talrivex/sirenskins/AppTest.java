package com.talrivex.sirenskins;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talrivex.sirenskins.utils.AppProvider;

import org.junit.Before;
import org.junit.BeforeClass;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubs.content.ContentServer;

/**
 * Starts the content stand-in, and gives each test a fresh AppProvider, since Robolectric makes a
 * new application for every test while statics live on.
 */
public abstract class AppTest {

    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.start();
    }

    @Before
    public void resetAppProvider() throws Exception {
        for (Field field : AppProvider.class.getDeclaredFields()) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Runs the main looper until the condition holds, while background tasks finish. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
