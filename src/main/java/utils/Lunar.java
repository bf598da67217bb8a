/*
 * Wraps one Solar from the lunar-calendar library, and the Lunar it yields, for a given instant.
 * Both are built once in the constructor, and every getter only reads them.
 */
package utils;

import com.nlf.calendar.Solar;

import java.util.Date;
import java.util.List;

/**
 * The lunar date, festivals and solar term of one day, handed on to cn.6tail's lunar calendar.
 */
public class Lunar {
    private final Solar solar;
    private final com.nlf.calendar.Lunar lunar;

    public Lunar(long millis) {
        // The instant goes through java.util.Date, and the lunar date is derived from the
        // resulting solar day.
        solar = Solar.fromDate(new Date(millis));
        lunar = solar.getLunar();
    }

    public boolean isSFestival() {
        // A day can have more than one festival. The is-methods test for any, and the name methods
        // return only the first.
        return !solar.getFestivals().isEmpty();
    }

    public String getSFestivalName() {
        return first(solar.getFestivals());
    }

    public boolean isLFestival() {
        return !lunar.getFestivals().isEmpty();
    }

    public String getLFestivalName() {
        return first(lunar.getFestivals());
    }

    /** 正 … 腊, with 闰 first for a leap month. */
    public String getLunarMonthString() {
        return lunar.getMonthInChinese();
    }

    /** 初一 … 三十. */
    public String getLunarDayString() {
        return lunar.getDayInChinese();
    }

    /** The day's solar term, "" when it has none. */
    public String getTermString() {
        return lunar.getJieQi();
    }

    private static String first(List<String> names) {
        // An empty list gives "", so callers need no null check.
        return names.isEmpty() ? "" : names.get(0);
    }
}
