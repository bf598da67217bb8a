/*
 * Plain holder of a date plus a cycle's run and rest lengths, with no behaviour of its own.
 */
package data;

/**
 * One work day: a row of workday.db (WorkDayDBManager reads the public fields) and an entry of
 * TimeUtils.getGoToWorkDtate with the run and rest length of its cycle.
 */
public class WorkDayInfo {
    /**
     * These fields are public so rows can be filled field by field. _id has no accessor and can
     * only be reached this way.
     */
    public int _id;
    public int year;
    public int month;
    public int day;
    /**
     * Neither constructor sets these, so they stay 0 until setCycleWork and setCycleRest are
     * called.
     */
    private int cycleWork;
    private int cycleRest;

    public WorkDayInfo() {
    }

    /**
     * Leaves _id and both cycle lengths at 0.
     */
    public WorkDayInfo(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getCycleWork() {
        return cycleWork;
    }

    public void setCycleWork(int cycleWork) {
        this.cycleWork = cycleWork;
    }

    public int getCycleRest() {
        return cycleRest;
    }

    public void setCycleRest(int cycleRest) {
        this.cycleRest = cycleRest;
    }
}
