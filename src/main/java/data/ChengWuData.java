/*
 * A LitePal model: by extending DataSupport, each non-static field becomes a table column and each
 * instance a row, read and written through plain getter and setter pairs. Only overSetGoToWorkDate
 * does more than copy a given value. Like every setter here, it changes the object in memory only,
 * so a caller must still save or update through DataSupport for the change to reach the database.
 */
package data;

import org.litepal.crud.DataSupport;

public class ChengWuData extends DataSupport {
    public String getChengwuName() {
        return chengwuName;
    }

    public void setChengwuName(String chengwuName) {
        this.chengwuName = chengwuName;
    }

    private String chengwuName;

    public int getBigCycle() {
        return bigCycle;
    }

    public void setBigCycle(int bigCycle) {
        this.bigCycle = bigCycle;
    }

    /**
     * Primitive int fields such as this one start at 0 on a new instance, while the String fields
     * start at null.
     */
    private int bigCycle;

    public String getWorkdtae() {
        return workdtae;
    }

    public void setWorkdtae(String workdtae) {
        this.workdtae = workdtae;
    }

    private String workdtae;

    public String getAllCycleDay() {
        return allCycleDay;
    }
    public void setAllCycleDay(String allCycleDay) {
        this.allCycleDay = allCycleDay;
    }
    private String allCycleDay;

    public String getQBSET() {
        return QBSET;
    }
    public void setQBSET(String QBSET) {
        this.QBSET = QBSET;
    }
    private String QBSET;

    public String getTlite() {
        return tlite;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTlite(String tlite) {
        this.tlite = tlite;
    }

    private String tlite;



    /**
     * LitePal treats a field named id as the row's primary key and fills it in when the object is
     * saved.
     */
    private int id;



    public int getZhucou() {
        return zhucou;
    }

    public void setZhucou(int zhucou) {
        this.zhucou = zhucou;
    }
    private int zhucou;
    //清空手动输入的出勤日期
    public void overSetGoToWorkDate(){
        // Stores an empty string rather than null, so afterwards getGoToWorkDate returns "" and a
        // caller that tests only for null will still see a value; the stored row keeps its old
        // date until the object is saved.
        goToWorkDate="";
    }

    public String getGoToWorkDate() {
        return goToWorkDate;
    }

    public void setGoToWorkDate(String goToWorkDate) {
        this.goToWorkDate = goToWorkDate;
    }

    private String goToWorkDate;

    /**
     * The three fujia int fields and three fujia string fields are only stored and returned
     * through their accessors; nothing in this class reads them.
     */
    private int fujia_int_1;

    public int getFujia_int_1() {
        return fujia_int_1;
    }

    public void setFujia_int_1(int fujia_int_1) {
        this.fujia_int_1 = fujia_int_1;
    }

    public int getFujia_int_2() {
        return fujia_int_2;
    }

    public void setFujia_int_2(int fujia_int_2) {
        this.fujia_int_2 = fujia_int_2;
    }

    public int getFujia_int_3() {
        return fujia_int_3;
    }

    public void setFujia_int_3(int fujia_int_3) {
        this.fujia_int_3 = fujia_int_3;
    }

    private int fujia_int_2;
    private int fujia_int_3;

    public String getFujia_string_1() {
        return fujia_string_1;
    }

    public void setFujia_string_1(String fujia_string_1) {
        this.fujia_string_1 = fujia_string_1;
    }

    public String getFujia_string_2() {
        return fujia_string_2;
    }

    public void setFujia_string_2(String fujia_string_2) {
        this.fujia_string_2 = fujia_string_2;
    }

    public String getFujia_string_3() {
        return fujia_string_3;
    }

    public void setFujia_string_3(String fujia_string_3) {
        this.fujia_string_3 = fujia_string_3;
    }

    private String fujia_string_1;
    private String fujia_string_2;
    private String fujia_string_3;
}
