package com.talrivex.sirenskins;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.DatabaseUtils;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.talrivex.sirenskins.items.SkinData;
import com.talrivex.sirenskins.sql.SQLiteHelper;
import com.talrivex.sirenskins.sql.data.InsertDataTask;
import com.talrivex.sirenskins.utils.AppProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.content.ContentServer;

/**
 * Starts the content stand-in, and gives each test a fresh AppProvider and FileProvider cache,
 * since Robolectric makes a new application, with new folders, for every test while statics live
 * on.
 */
public abstract class AppTest {
    public static final String CONTENT = "https://content.example/files/skins/SCPSIREN/1/";
    protected Application app;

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
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        app = RuntimeEnvironment.getApplication();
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

    /** Skins "Skin 1" to "Skin n", each with a skin image that the stand-in serves. */
    public static List<SkinData> skins(int n) {
        List<SkinData> skins = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            String link = CONTENT + String.format("skins/siren_%02d.png", i);
            skins.add(new SkinData("Skin " + i, link, link, ""));
        }
        return skins;
    }

    /** Stores the skins with the app's InsertDataTask; returns what it reported. */
    public boolean insert(List<SkinData> skins) throws Exception {
        boolean[] result = new boolean[2];
        new InsertDataTask(skins, inserted -> {
            result[0] = true;
            result[1] = inserted;
        }).execute(AppProvider.getDataBaseHelper(app));
        waitUntil(() -> result[0]);
        return result[1];
    }

    public long count() {
        return DatabaseUtils.queryNumEntries(
                AppProvider.getDataBaseHelper(app).getReadableDatabase(), SQLiteHelper.TABLE_SKINS);
    }

    /** Stores the stand-in's utils JSON as the splash would. */
    public void storeUtils() throws Exception {
        String json = new String(Files.readAllBytes(Paths.get(System.getProperty("content.dir"),
                "www/files/skins/SCPSIREN/1/contentskins_utils.json")));
        AppProvider.getPreferenceManager(app).setString(json);
    }
}
