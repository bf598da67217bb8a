/*
 * Static helpers that give the screen width in pixels and the bounds of the shown month within a
 * list of calendar cells.
 */
package utils;

import android.app.Activity;

import data.DateInfo;

import java.util.List;

public class DataUtils {

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The first cell of the shown month, or -1 when none is.
     */
    public static int getFirstIndexOf(List<DateInfo> list) {
        // Scans from the front, past any leading cells of the previous month. MainActivity adds
        // the day minus one to this index.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isThisMonth()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The last cell of the shown month, or -1 when none is.
     */
    public static int getLastIndexOf(List<DateInfo> list) {
        // Scans from the back, past any trailing cells of the next month.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).isThisMonth()) {
                return i;
            }
        }
        return -1;
    }
}
