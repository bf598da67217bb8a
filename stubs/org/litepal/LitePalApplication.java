// Replacement for LitePal's LitePalApplication (no registry serves LitePal): the Application whose
// context the records in org.litepal.crud use, and the holder of their open database.
package org.litepal;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class LitePalApplication extends Application {
    private static LitePalApplication sInstance;
    private SQLiteDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static Context getContext() {
        return sInstance;
    }

    /** Opens litepal.db in the application's data folder the first time it is asked for. */
    public static SQLiteDatabase getDatabase() {
        if (sInstance.database == null) {
            // The name is fixed here; LitePal itself takes the database name from litepal.xml.
            sInstance.database = sInstance.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return sInstance.database;
    }
}
