/*
 * Carries what a calendar cell needs for one day: the day number, a Nongli date string, flags for
 * this month, holiday and weekend, a flag for whether a note exists, and work codes. It is a plain
 * holder with no persistence; its values change only through the setters.
 */
package data;

public class DateInfo {
    //用于展示
    private int date;

    /**
     * The getter and setter names match neither the field isYouShi nor each other, so bean-style
     * tools that pair getX with setX will not treat them as one property.
     */
    public boolean getIsYouShi() {
        return isYouShi;
    }

    public void setYouShi(boolean youShi) {
        isYouShi = youShi;
    }

    //是否有记事
    private boolean isYouShi=false;

    public String getIsGotoWorkQB() {
        return isGotoWorkQB;
    }

    public void setIsGotoWorkQB(String isGotoWorkQB) {
        this.isGotoWorkQB = isGotoWorkQB;
    }

    /**
     * The QB strings default to null, unlike the Xia int fields below, which default to 0, so
     * readers must check these for null before use.
     */
    private String isGotoWorkQB;
    //用于全班
    private String isGotoWorkXia1QB;
    private String isGotoWorkXia2QB;
    private String isGotoWorkXia3QB;

    public String getIsGotoWorkXia1QB() {
        return isGotoWorkXia1QB;
    }

    public void setIsGotoWorkXia1QB(String isGotoWorkXia1QB) {
        this.isGotoWorkXia1QB = isGotoWorkXia1QB;
    }

    public String getIsGotoWorkXia2QB() {
        return isGotoWorkXia2QB;
    }

    public void setIsGotoWorkXia2QB(String isGotoWorkXia2QB) {
        this.isGotoWorkXia2QB = isGotoWorkXia2QB;
    }

    public String getIsGotoWorkXia3QB() {
        return isGotoWorkXia3QB;
    }

    public void setIsGotoWorkXia3QB(String isGotoWorkXia3QB) {
        this.isGotoWorkXia3QB = isGotoWorkXia3QB;
    }

    public int getIsGotoWorkXia1() {
        return isGotoWorkXia1;
    }

    public void setIsGotoWorkXia1(int isGotoWorkXia1) {
        this.isGotoWorkXia1 = isGotoWorkXia1;
    }

    public int getIsGotoWorkXia2() {
        return isGotoWorkXia2;
    }

    public void setIsGotoWorkXia2(int isGotoWorkXia2) {
        this.isGotoWorkXia2 = isGotoWorkXia2;
    }

    public int getIsGotoWorkXia3() {
        return isGotoWorkXia3;
    }

    public void setIsGotoWorkXia3(int isGotoWorkXia3) {
        this.isGotoWorkXia3 = isGotoWorkXia3;
    }

    private int isGotoWorkXia1=0;
    private int isGotoWorkXia2=0;
    private int isGotoWorkXia3=0;

    //通用
    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    //通用
    private String NongliDate;

    public String getNongliDate() {
        return NongliDate;
    }

    public void setNongliDate(String nongliDate) {
        NongliDate = nongliDate;
    }

    //用于代表不同的颜色
    private boolean isThisMonth;
    private boolean isHoliday;
    private boolean isWeekend;

    /**
     * These three flags default to false, so a cell never set explicitly counts as outside this
     * month, not a holiday and not a weekend.
     */
    public boolean isThisMonth() {
        return isThisMonth;
    }

    public void setThisMonth(boolean thisMonth) {
        isThisMonth = thisMonth;
    }

    public boolean isHoliday() {
        return isHoliday;
    }

    public void setHoliday(boolean holiday) {
        isHoliday = holiday;
    }

    public boolean isWeekend() {
        return isWeekend;
    }

    public void setWeekend(boolean weekend) {
        isWeekend = weekend;
    }

    /**
     * Despite its is prefix, this returns an int code, not a boolean.
     */
    public int isGotoWork() {
        return isGotoWork;
    }

    public void setGotoWork(int gotoWork) {
        isGotoWork = gotoWork;
    }

    //注意每个day的位置也不一定是固定的。因为第一天不一定是星期一
    //0，1，2，3对应 休，甲，乙，丙
    private int isGotoWork;
}
