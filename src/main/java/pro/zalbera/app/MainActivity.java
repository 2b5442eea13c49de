/*
 * Starts the navigation activity and, when the old zalbera.db file exists, reads every row of its
 * my_decks table into a list of maps and emits it to JS as a db_migrate device event. The reading
 * happens in onOpen of a throwaway SQLiteOpenHelper, which getReadableDatabase triggers before
 * close. The React context may not exist yet, so the emit either happens at once or waits for a
 * one-shot instance listener. The activity also keeps the latest intent so that onStart hands its
 * data to the RNBranchModule session, and it shows a transparent view in place of the default
 * splash.
 */
package pro.zalbera.app;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.reactnativenavigation.NavigationActivity;

import io.branch.rnbranch.RNBranchModule;

import java.io.File;

public class MainActivity extends NavigationActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hands the decks stored in the old native database over to JS for migration
        File dbFile = getDatabasePath("zalbera.db");
        if (dbFile.exists()) {
            // Empty onCreate and onUpgrade leave the schema as it is; the helper exists only so
            // that onOpen runs while the database is open.
            SQLiteOpenHelper helper = new SQLiteOpenHelper(this, "zalbera.db", null, 3) {
                @Override public void onCreate(SQLiteDatabase db) {}
                @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

                @Override
                public void onOpen(SQLiteDatabase db) {
                    super.onOpen(db);

                    WritableArray decks = Arguments.createArray();

                    Cursor cursor = db.query("my_decks", null, null, null, null, null, null);

                    if (cursor.moveToFirst()) {
                        do {
                            WritableMap map = Arguments.createMap();
                            // _id is read as a long and cast to int, so values above
                            // Integer.MAX_VALUE wrap.
                            map.putInt("id", (int) cursor.getLong(cursor.getColumnIndex("_id")));
                            // datetime_added is sent as the decimal text of its long value, so
                            // 1500000000000 becomes "1500000000000".
                            map.putString("added", String.valueOf(cursor.getLong(cursor.getColumnIndex("datetime_added"))));
                            map.putString("name", cursor.getString(cursor.getColumnIndex("name")));

                            map.putInt("card_1", cursor.getInt(cursor.getColumnIndex("card1_id")));
                            map.putInt("card_2", cursor.getInt(cursor.getColumnIndex("card2_id")));
                            map.putInt("card_3", cursor.getInt(cursor.getColumnIndex("card3_id")));
                            map.putInt("card_4", cursor.getInt(cursor.getColumnIndex("card4_id")));
                            map.putInt("card_5", cursor.getInt(cursor.getColumnIndex("card5_id")));
                            map.putInt("card_6", cursor.getInt(cursor.getColumnIndex("card6_id")));
                            map.putInt("card_7", cursor.getInt(cursor.getColumnIndex("card7_id")));
                            map.putInt("card_8", cursor.getInt(cursor.getColumnIndex("card8_id")));

                            map.putInt("order", cursor.getInt(cursor.getColumnIndex("ord")));

                            // A NULL stock_deck_id is sent to JS as null, which keeps it distinct
                            // from any real id.
                            if (cursor.isNull(cursor.getColumnIndex("stock_deck_id"))) {
                                map.putNull("stock_deck_id");
                            } else {
                                map.putInt("stock_deck_id", cursor.getInt(cursor.getColumnIndex("stock_deck_id")));
                            }

                            decks.pushMap(map);
                        } while (cursor.moveToNext());
                    }

                    cursor.close();

                    // The listener captures decks, which is complete at this point because the
                    // cursor loop has already finished.
                    final ReactInstanceManager manager = MainActivity.this.getReactGateway().getReactNativeHost().getReactInstanceManager();
                    ReactInstanceManager.ReactInstanceEventListener emitDecks = new ReactInstanceManager.ReactInstanceEventListener() {
                        @Override
                        public void onReactContextInitialized(ReactContext context) {
                            // Removing itself first makes the listener fire for one context only,
                            // so later reloads do not emit the decks again.
                            manager.removeReactInstanceEventListener(this);
                            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                                    .emit("db_migrate", decks);
                        }
                    };
                    ReactContext context = manager.getCurrentReactContext();
                    if (context == null) {
                        // The React context is made after onCreate, so the decks wait for it.
                        manager.addReactInstanceEventListener(emitDecks);
                    } else {
                        // Calls the listener body directly, so both paths emit the decks the same
                        // way.
                        emitDecks.onReactContextInitialized(context);
                    }
                }
            };
            // Opening the database runs onOpen at once, so the decks are read before close
            // releases the helper.
            helper.getReadableDatabase();
            helper.close();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Storing the new intent lets getIntent in onStart see the data of the latest launch.
        this.setIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Uses the intent stored by onNewIntent, so a relaunch that carries new data starts the
        // session with that data.
        RNBranchModule.initSession(getIntent().getData(), this);
    }

    @Override
    public void addDefaultSplashLayout() {
        View view = new View(this);
        view.setBackgroundColor(Color.TRANSPARENT);
        setContentView(view);
    }
}
