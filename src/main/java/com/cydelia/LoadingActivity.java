/*
 * Shows a loading screen with a random tip while it prepares the app's stored data, then hands
 * over to MainActivity. onCreate reads one string from each of two DBUtils stores into static
 * fields, starts SplashAdShowActivity and a timer, and then seeds or refreshes the LitePal
 * ChengWuData rows from those strings. Timer ticks post MSG_INIT_OK to the handler, and next()
 * moves on only once SplashAdShowActivity.SHOWAD is false. The static instance, mydb and workdtae
 * fields are set here and can be read by other classes.
 */
package com.cydelia;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.trainmanCalendar.R;

import data.ChengWuData;
import data.StaticData;
import data.Zaqizaba;

import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;

import utils.DBUtils;
import utils.LogD;
import utils.Tools;

public class LoadingActivity extends Activity {


    /**
     * Set in onCreate to the newest instance, so it points at the most recently created loading
     * screen.
     */
    public static LoadingActivity instance = null;
    /**
     * Store 0 feeds workdtae and row id 1; store 1 (jiaolu) feeds workdtae_jiaolu and row id 2.
     */
    public static DBUtils mydb, mydb_jiaolu;
    /**
     * Stays "" until onCreate assigns the query result; the seeding below skips a store whose
     * string is "".
     */
    public static String workdtae = "";
    public static String workdtae_jiaolu = "";  //交路


    ViewGroup bannerContainer;
    private ViewGroup container;
    private TextView skipView;


    private Timer mTimer;
    TextView tucao;
    Intent intent;


    /**
     * This is the only message code the handler acts on.
     */
    int MSG_INIT_OK = 1;
    int MSG_INIT_INFO = 2;
    boolean isTimeout = false;
    int MSG_INIT_TIMEOUT = 9;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        instance = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loading);

        tucao = findViewById(R.id.load_text);
        skipView = findViewById(R.id.skip_view);
        Random rd = new Random();
        // nextInt(length) yields an index from 0 to length-1, so any tip can be shown.
        tucao.setText(StaticData.TIPS[rd.nextInt(StaticData.TIPS.length)]);

        mydb = new DBUtils(this, 0);
        mydb.initDB(this, 0);
        // Both queries run before the LitePal seeding below, which reads these strings.
        workdtae = mydb.query();

        mydb_jiaolu = new DBUtils(this, 1);
        mydb_jiaolu.initDB(this, 1);
        workdtae_jiaolu = mydb_jiaolu.query();
        container = findViewById(R.id.loadsplash_container);
        Intent splash = new Intent(LoadingActivity.this,SplashAdShowActivity.class);
        splash.putExtra("unitId","YOUR_AD_UNIT_ID");
        // The ad screen is started before the timer, because next() waits on
        // SplashAdShowActivity.SHOWAD.
        startActivity(splash);

        mTimer = new Timer();
        setTimerTask();


        // Opens or creates the LitePal database before the findFirst calls, which return null when
        // a table is empty.
        Connector.getDatabase();
        ChengWuData cwd = DataSupport.findFirst(ChengWuData.class);
        Zaqizaba zq = DataSupport.findFirst(Zaqizaba.class);

        // A Zaqizaba row is created at most once, on the first run that finds none.
        if (zq == null) {
            zq = new Zaqizaba();
            zq.setTouyici_kairuanjian("wang");
            zq.save();
        }
        // Rows are only built when the table is empty; on later runs the else branch refreshes the
        // existing rows instead.
        if (cwd == null) {


            if (!workdtae.equals("")) {
                LogD.LogDD("FFFFFFFFFFFFFFFFFFFFFFFFF");
                cwd = new ChengWuData();
                // Fixed ids 1 and 2 let the refresh branch match these rows with "id = ?".
                cwd.setId(1);
                cwd.setZhucou(0);
                // The three parts are joined with hyphens, so parts 2020, 3 and 5 give "2020-3-5".
                String zc = Tools.getInstance().getGotoWorkYear(workdtae)+"-"+Tools.getInstance().getGotoWorkMonth(workdtae)+"-"+Tools.getInstance().getGotoWorkDay(workdtae);
                int cycle = Tools.getInstance().getBigCycle(workdtae);
                String cycleDay = Tools.getInstance().getMyBigCycle(workdtae);
                String qb = Tools.getInstance().getQBEST(workdtae);


                cwd.setWorkdtae(zc);

                cwd.setAllCycleDay(cycleDay);
                cwd.setQBSET(qb);
                cwd.setBigCycle(cycle);
                // goToWorkDate starts as "", so the refresh branch only logs this row until
                // something sets a date.
                cwd.setGoToWorkDate("");
                cwd.setTlite("我的出乘周期");
                cwd.save();

                LogD.LogDD("workdtae22222222222222222222222222" + workdtae);


            }
            // This check is independent of the first, so zero, one or two rows may be saved.
            if (!workdtae_jiaolu.equals("")) {
                cwd = new ChengWuData();
                cwd.setId(2);
                cwd.setZhucou(1);
                String zc = Tools.getInstance().getGotoWorkYear(workdtae_jiaolu)+"-"+Tools.getInstance().getGotoWorkMonth(workdtae_jiaolu)+"-"+Tools.getInstance().getGotoWorkDay(workdtae_jiaolu);
                String cycleDay = Tools.getInstance().getMyBigCycle(workdtae_jiaolu);
                int cycle = Tools.getInstance().getBigCycle(workdtae_jiaolu);

                cwd.setWorkdtae(zc);
                cwd.setAllCycleDay(cycleDay);
                cwd.setBigCycle(cycle);
                // Unlike row 1, QBSET is fixed to "Q" here instead of being derived from the
                // string.
                cwd.setQBSET("Q");
                cwd.setGoToWorkDate("");
                cwd.setTlite("1号交路");
                cwd.save();


            }

        } else {
            List<ChengWuData> cwd_list = Tools.getInstance().initGotoWorkBD();
            for (int i = 0; i < cwd_list.size(); i++) {
                // Only rows with a non-empty goToWorkDate get their derived fields recomputed; the
                // others are only logged.
                if (!cwd_list.get(i).getGoToWorkDate().equals("")) {

                    // The date is read before overSetGoToWorkDate runs, so every derived value
                    // comes from the pending date.
                    String stored = cwd_list.get(i).getGoToWorkDate();

                    String wDay = Tools.getInstance().getGotoWorkYear(stored)+"-"+Tools.getInstance().getGotoWorkMonth(stored)+"-"+Tools.getInstance().getGotoWorkDay(stored);
                    String allCycleDay = Tools.getInstance().getMyBigCycle(stored);
                    int bigCycle = Tools.getInstance().getBigCycle(stored);
                    String Q_B = Tools.getInstance().getQBEST(stored);

                    LogD.LogDD2("goToWorkDate=" + stored);
                    LogD.LogDD2("bigCycle=" + bigCycle);
                    cwd_list.get(i).setWorkdtae(wDay);
                    cwd_list.get(i).setAllCycleDay(allCycleDay);
                    cwd_list.get(i).setQBSET(Q_B);
                    cwd_list.get(i).setBigCycle(bigCycle);
                    cwd_list.get(i).overSetGoToWorkDate();


                    // Every column is written, not only the recomputed ones, so the row ends up
                    // matching the in-memory object.
                    ContentValues values = new ContentValues();
                    values.put("zhucou", cwd_list.get(i).getZhucou());
                    values.put("workdtae", cwd_list.get(i).getWorkdtae());
                    values.put("allCycleDay", cwd_list.get(i).getAllCycleDay());
                    values.put("QBSET", cwd_list.get(i).getQBSET());
                    values.put("bigCycle", cwd_list.get(i).getBigCycle());
                    values.put("goToWorkDate", cwd_list.get(i).getGoToWorkDate());
                    values.put("tlite", cwd_list.get(i).getTlite());
                    LogD.LogDD2("cwd.get("+i+").getId()="+cwd_list.get(i).getId());
                    // The id is turned into a String by concatenation, because the where-clause
                    // arguments are strings.
                    DataSupport.updateAll(ChengWuData.class, values, "id = ?", "" + cwd_list.get(i).getId());





                } else {
                    LogD.LogDChengwuData(cwd_list.get(i));
                }
            }

        }


    }


    /**
     * The first tick comes at 5000 ms and then one every 1000 ms until next() or onDestroy
     * cancels the timer. Ticks run on the Timer thread, so they only post MSG_INIT_OK to the
     * handler.
     */
    private void setTimerTask() {
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = MSG_INIT_OK;
                doActionHandler.sendMessage(msg);
            }
        }, 5000, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this call, the Timer thread would keep posting messages after the activity is
        // gone.
        mTimer.cancel();
    }

    private void next() {

        // While the ad is still showing nothing happens, and the next tick retries one second
        // later.
        if (!SplashAdShowActivity.SHOWAD){
            intent = new Intent(LoadingActivity.this, MainActivity.class);
            startActivity(intent);
            LoadingActivity.this.finish();
            mTimer.cancel();
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both keys are consumed, so back cannot close the loading screen before it hands over.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The handler is created while the activity is constructed on the main thread, so next() and
     * startActivity run on the UI thread even though the timer posts from its own thread.
     */
    private Handler doActionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == MSG_INIT_OK) {
                next();
                Log.d("测试入口", "run: 测试入口2");
            }


        }
    };


}
