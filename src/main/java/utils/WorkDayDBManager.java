/*
 * Wraps the workday table for callers: the constructor opens a writable database that every method
 * shares until closeDB is called. Rows go in as a batch, the year can be changed by _id, rows are
 * removed by month, and reading builds WorkDayInfo objects from a full-table cursor.
 */
package utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import data.WorkDayInfo;

import java.util.ArrayList;
import java.util.List;

public class WorkDayDBManager {
    Context context;
    private WorkDayDBHelper helper;
    private SQLiteDatabase db;

    public WorkDayDBManager(Context context) {
        helper = new WorkDayDBHelper(context);
        // Opening writable creates the file and table through WorkDayDBHelper.onCreate on first
        // use.
        db = helper.getWritableDatabase();
    }

    /**
     * add work days
     */
    public void add(List<WorkDayInfo> workDays) {
        // 采用事务处理，确保数据完整性
        db.beginTransaction(); // 开始事务
        // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back
        // the whole batch. An empty list commits nothing.
        try {
            for (int i = 0; i < workDays.size(); i++) {
                WorkDayInfo oneInfo = workDays.get(i);
                // Passing null for _id lets AUTOINCREMENT assign it.
                db.execSQL("INSERT INTO workday VALUES(null, ?, ?, ?)",
                        new Object[]{oneInfo.year, oneInfo.month, oneInfo.day});


            }
            db.setTransactionSuccessful(); // 设置事务成功完成
        } finally {
            db.endTransaction(); // 结束事务
        }
    }

    /**
     * update year
     */
    public void updateYear(WorkDayInfo workDay) {
        ContentValues cv = new ContentValues();
        cv.put("year", workDay.year);
        // Only the year column changes. An _id with no matching row updates nothing.
        db.update("workday", cv, "_id = ?", new String[]{String.valueOf(workDay._id)});

    }

    /**
     * delete rows of the given month
     */
    public void deleteOldPerson(WorkDayInfo workDay) {
        // Removes every row with that month, in every year.
        db.delete("workday", "month = ?", new String[]{String.valueOf(workDay.month)});
    }

    /**
     * query all work days, return list
     *
     * @return List<WorkDayInfo>
     */
    public List<WorkDayInfo> query() {
        ArrayList<WorkDayInfo> workDays = new ArrayList<WorkDayInfo>();
        Cursor c = queryTheCursor();
        // Columns are looked up by name, so the result does not depend on column order. The cursor
        // is closed after the last row.
        while (c.moveToNext()) {
            WorkDayInfo workDay = new WorkDayInfo();
            workDay._id = c.getInt(c.getColumnIndex("_id"));
            workDay.year = c.getInt(c.getColumnIndex("year"));
            workDay.month = c.getInt(c.getColumnIndex("month"));
            workDay.day = c.getInt(c.getColumnIndex("day"));
            workDays.add(workDay);
        }
        c.close();
        return workDays;
    }

    /**
     * query all work days, return cursor
     *
     * @return Cursor
     */
    public Cursor queryTheCursor() {
        return db.rawQuery("SELECT * FROM workday", null);
    }

    /**
     * close database
     */
    public void closeDB() {
        db.close();
    }

    /**
     * delete database
     */
    public boolean deleteDatabase(Context context) {
        // Removes the file by the name WorkDayDBHelper uses. It returns false when nothing was
        // deleted.
        return context.deleteDatabase("workday.db");
    }

}
