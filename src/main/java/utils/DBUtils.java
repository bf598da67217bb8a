/*
 * Opens one of two private SQLite files, chosen by index, and reads the last string saved in its
 * workdate table.
 */
package utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The stores of the app's earlier version, carried over by LoadingActivity: index 0 the crew cycle,
 * 1 the route. Each keeps strings such as yyyyMMdd + big cycle + day list + Q/B in table workdate.
 */
public class DBUtils {
    private static final String[] DB_NAMES = {"workdate.db", "jiaolu.db"};
    private SQLiteDatabase db;

    public DBUtils(Context context, int index) {
        // An index other than 0 or 1 throws ArrayIndexOutOfBoundsException. The file is created
        // when it doesn't exist yet.
        db = context.openOrCreateDatabase(DB_NAMES[index], Context.MODE_PRIVATE, null);
    }

    /** Makes the store's table when it is missing. */
    public void initDB(Context context, int index) {
        // IF NOT EXISTS lets this run on every start without failing on a table that is already
        // there.
        db.execSQL("CREATE TABLE IF NOT EXISTS workdate (_id INTEGER PRIMARY KEY AUTOINCREMENT, workdtae TEXT)");
    }

    /** The newest string saved in the store, or "" when it holds none. */
    public String query() {
        // Newest means the highest _id, which AUTOINCREMENT hands out in insert order.
        Cursor c = db.rawQuery("SELECT workdtae FROM workdate ORDER BY _id DESC LIMIT 1", null);
        try {
            return c.moveToFirst() ? c.getString(0) : "";
        } finally {
            // Closing in finally releases the cursor even when getString throws.
            c.close();
        }
    }
}
