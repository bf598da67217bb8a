/*
 * Static wrappers around Log.d, each writing under a tag equal to its own method name. One more
 * prints every field of a ChengWuData on the LogDD2 tag.
 */
package utils;

import android.util.Log;

import data.ChengWuData;

/**
 * Debug logging under three tags.
 */
public class LogD {
    public static void LogDD(String msg) {
        Log.d("LogDD", msg);
    }

    public static void LogDD1(String msg) {
        Log.d("LogDD1", msg);
    }

    public static void LogDD2(String msg) {
        Log.d("LogDD2", msg);
    }

    public static void LogDChengwuData(ChengWuData data) {
        // Reads every getter, so a null data throws before anything is logged.
        LogDD2("id=" + data.getId() + " zhucou=" + data.getZhucou() + " chengwuName="
                + data.getChengwuName() + " workdtae=" + data.getWorkdtae() + " bigCycle="
                + data.getBigCycle() + " allCycleDay=" + data.getAllCycleDay() + " QBSET="
                + data.getQBSET() + " goToWorkDate=" + data.getGoToWorkDate() + " tlite="
                + data.getTlite());
    }
}
