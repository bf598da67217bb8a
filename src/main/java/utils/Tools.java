/*
 * Keeps one shared helper for shift and reminder work: reading fixed-position fields out of a
 * stored shift string, turning a pipe-separated list into integers, and loading shift records from
 * LitePal storage. For reminders, findFirstAlarm scans every stored note and picks the earliest
 * one that is switched on and not yet due. setAlarmStart then schedules that note as a single
 * wake-up broadcast to CallAlarm. delAlarm either reschedules the next note or cancels that
 * broadcast when none is left.
 */
package utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cydelia.alarm.CallAlarm;

import data.ChengWuData;
import data.MyClendarNoteData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

public class Tools {
    private static Tools tools;

    private Tools() {
    }

    /**
     * Creates the instance on the first call and hands back that same object on every later call.
     */
    public static Tools getInstance() {
        if (tools == null) {
            tools = new Tools();
        }
        return tools;
    }

    //得到上班的年份
    public String getGotoWorkYear(String stored) {
        // The stored string is read by fixed positions: 0-3 year, 4-5 month, 6-7 day, 8-10 big
        // cycle, then my big cycle, with the last character as QBEST. A string shorter than the
        // end index throws.
        return stored.substring(0, 4);
    }

    //得到上班的月份
    public String getGotoWorkMonth(String stored) {
        return stored.substring(4, 6);
    }

    //得到上班的日期
    public String getGotoWorkDay(String stored) {
        return stored.substring(6, 8);
    }

    //得到大周期
    public int getBigCycle(String stored) {
        // Characters 8 to 10 are parsed as one number, so a non-digit there throws
        // NumberFormatException.
        return Integer.parseInt(stored.substring(8, 11));
    }

    //得到我的大周期
    public String getMyBigCycle(String stored) {

        // Takes everything from index 11 up to, but not including, the final character. For a
        // 15-character string that is indices 11 to 13.
        return stored.substring(11, stored.length() - 1);


    }

    //得到QBEST的值
    public String getQBEST(String stored) {

        return stored.substring(stored.length() - 1);

    }


    //将倒休的表达时 转为 整形数组
    public ArrayList<Integer> getAllCycleDay(String cycleDay) {
        // split takes a regex, so the pipe must be escaped. "3|4|5" gives [3, 4, 5], and trailing
        // empty parts are dropped. An empty part elsewhere, or any non-number, makes parseInt
        // throw.
        String parts[] = cycleDay.split("\\|");
        ArrayList<Integer> data = new ArrayList<Integer>();
        for (int i = 0; i < parts.length; i++) {
            LogD.LogDD("parts[" + i + "]=" + parts[i]);
        }
        for (int i = 0; i < parts.length; i++) {
            data.add(Integer.parseInt(parts[i]));
        }

        return data;

    }

    //开始从数据中查找数据
    public List<ChengWuData> initGotoWorkBD() {
        //从数据中查找页面的信息
        List<ChengWuData> cycles = DataSupport.where("zhucou >= ?", "0").find(ChengWuData.class);
        for (int i = 0; i < cycles.size(); i++) {
            LogD.LogDD("cycles.get(i).getZhucou()=" + cycles.get(i).getZhucou());
        }
        return cycles;
    }

    //判断真假
    public boolean judgmentTorF(String alarm) {
        // "no" reads as switched on. This matches judgmentTorF(boolean) below, which writes "no"
        // for true, so the flag round-trips. A null argument throws because equals is called on
        // it.
        if (alarm.equals("no")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Pads single-character results only: 7 becomes "07", while 12 and -5 stay as they are.
     */
    public String format(int x) {
        String s = "" + x;
        if (s.length() == 1) {
            s = "0" + s;
        }
        return s;
    }

    private boolean timeOut(MyClendarNoteData data) {
        long timenow = System.currentTimeMillis();//当前系统时间
        long s = getNoteDateYMDSMS(data);
        LogD.LogDD2("timeOut闹钟时间 =" + s);
        LogD.LogDD2("timeOut当前时间 =" + timenow);

        // True means the alarm time is now or later. A parse failure yields -1, which is always in
        // the past, so it gives false.
        if (s - timenow >= 0) {
            // 闹钟时间还没有到
            return true;
        }
        return false;
    }

    //传入一个 闹钟时间 返回 时间戳
    private long getNoteDateYMDSMS(MyClendarNoteData data) {
        if (data == null) {
            return -1;
        }
        // Returns -1 both for a null note and for an unparsable date. Callers treat -1 as "no
        // alarm".
        long s = -1;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


        //获取设置闹钟的时间
        String hour = format(Integer.parseInt(data.getAlarmClockTime_h()));
        String min = format(Integer.parseInt(data.getAlarmClockTime_m()));
        String noteTime = data.getNoteDate() + " " + hour + ":" + min + ":00";

        try {
            //获取闹钟设置的时间后 返回时间戳
            Date date = simpleDateFormat.parse(noteTime);
            // The text is read in the device's default time zone, so the result is that wall-clock
            // time in epoch milliseconds.
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTime(date);
            s = mCalendar.getTimeInMillis();
            return s;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    //查找 执行时间 第一件的闹钟
    public MyClendarNoteData findFirstAlarm() {
        List<MyClendarNoteData> data = DataSupport.findAll(MyClendarNoteData.class);
        //时闹钟设定的事件最早的
        long earliest = -1;
        MyClendarNoteData firstAlarm = null;
        for (int i = 0; i < data.size(); i++) {
            // One linear pass over all notes. Only notes that are switched on and still in the
            // future compete. Because the comparison is strict, on equal times the earlier-listed
            // note wins. For times 1000 then 500, 500 is kept.
            if (getInstance().judgmentTorF(data.get(i).getSwitchAlarm())) {
                //判断闹钟时间是否还没有到
                if (timeOut(data.get(i))) {
                    if (earliest == -1) {
                        //第一个符合条件的闹钟
                        earliest = getNoteDateYMDSMS(data.get(i));
                        firstAlarm = data.get(i);
                    } else {
                        long time = getNoteDateYMDSMS(data.get(i));
                        LogD.LogDD2("findFirstAlarm原始时间s=" + earliest);
                        LogD.LogDD2("findFirstAlarm对比时间time=" + time);
                        if (time < earliest) {
                            //当闹钟执行时间早于当前最早的闹钟执行时间
                            earliest = time;
                            firstAlarm = data.get(i);
                        }

                    }

                }

            }
        }

        return firstAlarm;
    }

    //这个方法主要是 设置闹钟
    public void setAlarmStart(Context context) {
        MyClendarNoteData firstAlarm = findFirstAlarm();

        // A null firstAlarm gives -1, so nothing is scheduled.
        long s = getNoteDateYMDSMS(firstAlarm);
        if (s != -1) {
            //设置闹钟
            Intent intent = new Intent(context, CallAlarm.class);
            Bundle bundle = new Bundle();

            // The chosen note travels inside the broadcast under this key, which requires
            // MyClendarNoteData to be Serializable.
            bundle.putSerializable("com.example.nowAlarm.data", firstAlarm);
            intent.putExtras(bundle);
            // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending broadcast to
            // CallAlarm, so at most one reminder is pending at a time.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                    intent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager alarm = (AlarmManager) context.getSystemService
                    (Context.ALARM_SERVICE);
            //用set 每次设置一次
            alarm.set(AlarmManager.RTC_WAKEUP, s, pendingIntent);
            LogD.LogDD2("设置闹钟!!!!!!!leleleelelelelel");
        } else {
            LogD.LogDD2("没有设置闹钟");
        }

    }

    //删除闹钟后重新设置下一个闹钟，没有闹钟时取消闹钟
    public void delAlarm(Context context, MyClendarNoteData myClendarNoteData) {
        MyClendarNoteData firstAlarm = findFirstAlarm();
        long s = getNoteDateYMDSMS(firstAlarm);
        // setAlarmStart repeats the lookup and schedules the same earliest note.
        if (s != -1) {
            setAlarmStart(context);
        } else {
            Intent intent = new Intent(context, CallAlarm.class);
            // Cancelling matches by intent equality: the same component with request code 0,
            // extras ignored. This identifies the broadcast set in setAlarmStart.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
            AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarm.cancel(pendingIntent);
            //取消闹钟
        }

    }

    /**
     * Turns null into an empty string and returns anything else unchanged.
     */
    public String isNullString(String s){
        if(s==null){
            return "";
        }
        return s;
    }

    public void nextAlarm() {
    }

    /**
     * The inverse of judgmentTorF(String): true is stored as "no" and false as "off". The reader
     * treats "off" and any other value as switched off.
     */
    public String judgmentTorF(boolean switch_data) {

        if (switch_data) {
            return "no";
        } else {
            return "off";
        }       }
}
