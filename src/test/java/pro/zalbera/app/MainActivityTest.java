/*
 * Robolectric tests of app startup: the application builds the React host, and each MainActivity
 * launch starts it, hands the intent's deep link to Branch and, if the old zalbera.db exists,
 * sends its my_decks rows to JS as one emit call named db_migrate. The tests build that database
 * by hand with the old schema and check the stubs' static fields and the context's jsCalls record.
 * Robolectric gives each test a fresh application, so the host and its context start over every
 * time.
 */
package pro.zalbera.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.ViewGroup;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.google.android.gms.ads.MobileAds;

import io.branch.rnbranch.RNBranchModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    private final ReactInstanceManager instanceManager = app.getReactGateway().getReactNativeHost().getReactInstanceManager();
    private final File dbFile = app.getDatabasePath("zalbera.db");

    /**
     * Read on each use: the context exists only once a launch has started the host.
     */
    private ReactContext reactContext() {
        return instanceManager.getCurrentReactContext();
    }

    /**
     * The databases folder may not exist yet, and SQLite can't create a file in a missing folder;
     * the caller closes the returned handle.
     */
    private SQLiteDatabase createOldDatabase() {
        dbFile.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        db.execSQL("CREATE TABLE my_decks (_id INTEGER PRIMARY KEY, datetime_added INTEGER, name TEXT, card1_id INTEGER,"
                + " card2_id INTEGER, card3_id INTEGER, card4_id INTEGER, card5_id INTEGER, card6_id INTEGER,"
                + " card7_id INTEGER, card8_id INTEGER, ord INTEGER, stock_deck_id INTEGER)");
        return db;
    }

    /**
     * The map JS should get for one row: _id as id, datetime_added as the string added, cardN_id
     * as card_N, ord as order; cards follow id * 10 + i, so deck 2 has 21 to 28.
     */
    private static Map<String, Object> deck(int id, String added, String name, int order, Integer stockDeckId) {
        Map<String, Object> deck = new HashMap<>();
        deck.put("id", id);
        deck.put("added", added);
        deck.put("name", name);
        for (int i = 1; i <= 8; i++) {
            deck.put("card_" + i, id * 10 + i);
        }
        deck.put("order", order);
        // A null stock_deck_id stays as a key with a null value, which map equality tells apart
        // from a missing key.
        deck.put("stock_deck_id", stockDeckId);
        return deck;
    }

    @Test
    public void appStartsWithReactHostBranchAndAds() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(app, activity.getApplication());
        assertEquals("index", instanceManager.jsMainModuleName);
        // Branch's auto instance gets the application, not an activity.
        assertSame(app, RNBranchModule.autoInstanceContext);
        assertEquals("ca-app-pub-0000000000000000~0000000000", MobileAds.appId);
        // No old database: nothing is migrated.
        assertTrue(reactContext().jsCalls.isEmpty());
    }

    @Test
    public void splashIsTransparentView() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Transparent, while the default splash layout is white, so the app must replace that
        // splash.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
    }

    @Test
    public void oldDecksAreEmittedToJs() {
        SQLiteDatabase db = createOldDatabase();
        String insert = "INSERT INTO my_decks VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        db.execSQL(insert, new Object[]{1, 1600000000123L, "Fire", 11, 12, 13, 14, 15, 16, 17, 18, 0, null});
        // 9007199254740993 is 2^53 + 1, which a double can't hold (it rounds to 9007199254740992),
        // so the expected string shows the value reaches JS as exact text.
        db.execSQL(insert, new Object[]{2, 9007199254740993L, "Ice", 21, 22, 23, 24, 25, 26, 27, 28, 1, 5});
        db.close();

        Robolectric.buildActivity(MainActivity.class).setup();

        List<Object> decks = Arrays.asList(deck(1, "1600000000123", "Fire", 0, null),
                deck(2, "9007199254740993", "Ice", 1, 5));
        // Exactly one call, with the decks in the order they were inserted.
        assertEquals(Arrays.asList(Arrays.asList("emit", "db_migrate", decks)), reactContext().jsCalls);
    }

    @Test
    public void emptyOldTableEmitsEmptyArray() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The database is made only after a first launch, which emitted nothing, so this shows
        // later launches look for it too.
        createOldDatabase().close();
        Robolectric.buildActivity(MainActivity.class).setup();
        // An existing but empty table still emits, with an empty array.
        assertEquals(Arrays.asList(Arrays.asList("emit", "db_migrate", Arrays.asList())), reactContext().jsCalls);
    }

    @Test
    public void deleteDbModuleRemovesOldDatabase() {
        Robolectric.buildActivity(MainActivity.class).setup();
        createOldDatabase().close();
        // The module is found by class among the context's native modules, and delete removes the
        // file at once.
        reactContext().getNativeModule(MainApplication.DeleteDBModule.class).delete();
        assertFalse(dbFile.exists());
        Robolectric.buildActivity(MainActivity.class).setup();
        // With the file gone, the next launch emits nothing.
        assertTrue(reactContext().jsCalls.isEmpty());
    }

    @Test
    public void deepLinksReachBranchOnEachStart() {
        Uri first = Uri.parse("https://zalbera.app.link/first");
        Uri second = Uri.parse("https://zalbera.app.link/second");
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, first)).setup();
        assertEquals(first, RNBranchModule.sessionUri);
        // Branch's session gets the launch intent's Uri and the activity itself.
        assertSame(controller.get(), RNBranchModule.sessionActivity);

        // After a new intent and a restart, the session is started again with the newer Uri.
        controller.pause().stop().newIntent(new Intent(Intent.ACTION_VIEW, second)).restart();
        assertEquals(second, RNBranchModule.sessionUri);
    }
}
