// Replacement for LitePal's Connector (no registry serves LitePal): hands out the records' database.
package org.litepal.tablemanager;

import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;

public class Connector {
    /** The database; each record class's table is made by DataSupport the first time it is used. */
    public static SQLiteDatabase getDatabase() {
        return LitePalApplication.getDatabase();
    }
}
