/*
 * Groups a month's WorkDayInfo list with a month number and a start index.
 */
package data;

import java.util.ArrayList;

public class WorkMonthInfo {
    private int MyMonth;

    /**
     * This assignment replaces the field's default empty list and keeps the caller's list itself,
     * so later changes through either reference are shared; passing null makes getDayListSize
     * throw.
     */
    public WorkMonthInfo(ArrayList<WorkDayInfo> dayList) {
        this.dayList=dayList;
    }

    private ArrayList<WorkDayInfo> dayList = new ArrayList<>();

    public int getMyMonth() {
        return MyMonth;
    }

    public void setMyMonth(int myMonth) {
        MyMonth = myMonth;
    }

    public ArrayList<WorkDayInfo> getDayList() {
        return dayList;
    }

    public void setDayList(ArrayList<WorkDayInfo> dayList) {
        this.dayList = dayList;
    }

    public int getDayListSize(){
        return dayList.size();
    }
    public void setListStartPionts(int list){
        startPionts=list;
    }
    public int getListStartPionts(){
        return startPionts;
    }
    private int startPionts;
}
