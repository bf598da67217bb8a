/*
 * Holds the state for a screen that collects up to ten cycles, each made of two counts. onCreate
 * only sets the layout, so none of the buttons, text views or pickers declared here are bound to
 * views in this code. The back key starts MainActivity and finishes this screen. qingli_jiaolu
 * zeroes the whole cycle table.
 */
package com.cydelia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.trainmanCalendar.R;

import utils.LogD;

public class JiaoluSelectActivity extends Activity   {
	Button confirmButton_jiaolu;
	Button cancleButton_jiaolu;
	Button clearCycleButton_jiaolu, addCycleButton_jiaolu, gotoWorkTimeButton_jiaolu;
	private TextView gotoWorkDay_Etxt_jiaolu, gotoWork_Etxt_jiaolu;
	private ProgressDialog progressDialog_jiaolu = null;

	public String workdtae_jiaolu = "";
	public String allCycleDay_jiaolu = "";
	String zhouqi_jiaolu[] = { "一", "二", "三", "四", "五", "六", "七", "八", "九",
			"十", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20" };

	String zhouqiAddstr_jiaolu = "保存并添加第";
	String zhouqicyclestr_jiaolu = " 周期";

	int addcycle_jiaolu = 0;// 周期添加个数，默认从0开始
	/**
	 * The upper bound is an index, so rows 0 to 9 give ten cycles in all.
	 */
	final int addcyclemax_jiaolu = 10 - 1;// 周期添加个数上限
	final int addcyclemin_jiaolu = 0;// 周期添加个数下限

	/**
	 * Sized from the maximum index plus one, which gives 10 rows of 2 ints, all starting at 0.
	 */
	int[][] allCycle_jiaolu = new int[addcyclemax_jiaolu + 1][2];// 10组周期，每个周期的跑步次数和休整次数

	NumberPicker lv_1_pao_jiaolu, lv_1_xiu_jiaolu;

	/**
	 * Picker bounds: both counts range from 0 to 15 inclusive.
	 */
	final int lv1_minpao_jiaolu = 0;
	final int lv1_maxpao_jiaolu = 15;

	final int lv1_minxiu_jiaolu = 0;
	final int lv1_maxxiu_jiaolu = 15;

	
	  @Override   
	    protected void onCreate(Bundle savedInstanceState) {   
	        super.onCreate(savedInstanceState);   
	        
	        setContentView(R.layout.jiaoluselect);   
	        
	    }   
	  
	 

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			LogD.LogDD("ButtonCancle");
			Intent intent = new Intent();
			intent.setClass(JiaoluSelectActivity.this, MainActivity.class);
			startActivity(intent);
			finish();

			break;
		}

		// As on the choose screen, every key returns false without calling super.
		return false;
	}
	
	private void qingli_jiaolu() {

		// Sets all 20 entries back to 0 but leaves addcycle_jiaolu untouched.
		for (int i = 0; i < allCycle_jiaolu.length; i++) {
			for (int j = 0; j < allCycle_jiaolu[i].length; j++) {
				allCycle_jiaolu[i][j] = 0;
			}

		}

	}
}
