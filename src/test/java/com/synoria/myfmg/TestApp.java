package com.synoria.myfmg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.synoria.myfmg.ui.connect.database.AppDatabase;

import java.io.File;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The tests' application (robolectric.properties): before any app code runs, it starts the stand-in server once for
 * the test JVM on a free port and points the app's server setting (Constants) at it.
 */
public class TestApp extends Application {

    public static final StubServer SERVER;

    static {
        try {
            SERVER = new StubServer(0, new File("stubs/server/data")).start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("myfmg.server", SERVER.url());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Each test has its own app data folder: forget the training database a previous test opened.
        if (AppDatabase.DB_INSTANCE != null) AppDatabase.DB_INSTANCE.close();
        AppDatabase.DB_INSTANCE = null;
    }

    /** Runs the main looper, where Volley delivers replies, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
