/*
 * Groups a year number with that year's WorkMonthInfo list, in the same holder style as
 * WorkMonthInfo.
 */
package data;

import java.util.ArrayList;

public class WorkYearInfo {
    private  int MyYear;
    public WorkYearInfo(ArrayList<WorkMonthInfo> list){
        monthList=list;
    }
    public void SetYear(int myYear){
        MyYear=myYear;
    }
    public int getYear(){
        return MyYear;
    }
    /**
     * Package-private, so classes in data can read or swap it without the accessors.
     */
    ArrayList<WorkMonthInfo> monthList=new ArrayList<>();

    public ArrayList<WorkMonthInfo> getMonthList() {
        return monthList;
    }

    public void setMonthList(ArrayList<WorkMonthInfo> monthList) {
        this.monthList = monthList;
    }
}
