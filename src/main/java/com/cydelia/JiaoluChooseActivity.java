/*
 * Lets the user pick one of five options with radio buttons and opens JiaoluSelectActivity for the
 * chosen one. The radio group listener turns the checked button into an index from 0 to 4 and
 * stores it in jiaolu_ID, where -1 means nothing is chosen yet. onClick reads that index: the set
 * button either warns about an empty choice or starts the child screen with the index as an extra
 * and request code 1. The string the child screen returns is only logged. The back key, cancel and
 * confirm all start MainActivity and finish this screen.
 */
package com.cydelia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.trainmanCalendar.R;

import utils.LogD;

public class JiaoluChooseActivity extends Activity implements View.OnClickListener,
		View.OnTouchListener  {
	Button ConfirmButton;
	Button CancleButton;

//交路管理的组件   
	RadioGroup group;
	Button jiaoluChooseButton;
	RadioButton jiaoluRadioButton01;	RadioButton jiaoluRadioButton02;RadioButton jiaoluRadioButton03;RadioButton jiaoluRadioButton04;RadioButton jiaoluRadioButton05;
	/**
	 * Sentinel for "no option chosen"; onClick compares jiaolu_ID with it before launching the
	 * child screen.
	 */
	private final int jiaolu_ID_init = -1;
	private int jiaolu_ID = jiaolu_ID_init;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.jiaoluchooes);

		init();

	}

	

	public void init() {
		
		// Resets the choice, so each call to init starts with nothing selected even if jiaolu_ID
		// held an earlier index.
		jiaolu_ID = jiaolu_ID_init;
		
		
		
		ConfirmButton = findViewById(R.id.Confirm_button_jiaolu);
		ConfirmButton.setOnClickListener(this);
		ConfirmButton.setOnTouchListener(this);
		CancleButton = findViewById(R.id.Cancle_button_jiaolu);
		CancleButton.setOnClickListener(this);
		CancleButton.setOnTouchListener(this);

		jiaoluChooseButton = findViewById(R.id.setjiaolu_button);
		jiaoluChooseButton.setOnClickListener(this);
		jiaoluChooseButton.setOnTouchListener(this);
		
		
		
		group = findViewById(R.id.radiogroup_jiaolu);
		
		jiaoluRadioButton01 = findViewById(R.id.jiaolusave_01);
		jiaoluRadioButton02 = findViewById(R.id.jiaolusave_02);
		jiaoluRadioButton03 = findViewById(R.id.jiaolusave_03);
		jiaoluRadioButton04 = findViewById(R.id.jiaolusave_04);
		jiaoluRadioButton05 = findViewById(R.id.jiaolusave_05);

		
		// Maps the checked button id to a zero-based index; for example, checking jiaolusave_03
		// sets jiaolu_ID to 2. Any other id leaves the previous value in place.
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				switch (checkedId) {
				case R.id.jiaolusave_01:
					jiaolu_ID = 0;
					break;
				case R.id.jiaolusave_02:
					jiaolu_ID = 1;
					break;
				case R.id.jiaolusave_03:
					jiaolu_ID = 2;
					break;
				case R.id.jiaolusave_04:
					jiaolu_ID = 3;
					break;
				case R.id.jiaolusave_05:
					jiaolu_ID = 4;
					break;
				default:
					break;
				}

				LogD.LogDD("jiaoluid=" + jiaolu_ID);
			}

		});

		
		

	}
  
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			LogD.LogDD("ButtonCancle");
			Intent intent = new Intent();
			intent.setClass(JiaoluChooseActivity.this, MainActivity.class);
			startActivity(intent);
			finish();

			break;
		}

		// Every key, back included, reports false, and super.onKeyDown is never called.
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.setjiaolu_button:
				// Without a checked radio button the index is still -1, so a dialog is shown and
				// nothing is launched.
				if(jiaolu_ID==jiaolu_ID_init){
					AlertDialogTiSHI("空选项", "请选择一个交路出乘选项");
				}
				else{

					Intent intent = new Intent();
					// The extra is the int index 0 to 4, not the view id.
					intent.putExtra("message", jiaolu_ID);
					
		
					intent.setClass(JiaoluChooseActivity.this, JiaoluSelectActivity.class);					
					// The reply comes back through onActivityResult, which ignores both
					// requestCode and resultCode.
					startActivityForResult(intent, 1); 
				}

				break;
			case R.id.Cancle_button_jiaolu:
				
				gotoMainIntent();
				
				break;
			case R.id.Confirm_button_jiaolu:
				
				gotoMainIntent();
				
				break;	
			default:
				break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Returning false leaves the touch unconsumed, so the click listeners registered on the
		// same buttons still fire.
		return false;
	}

	 @Override
     protected void onActivityResult(int requestCode, int resultCode,
             Intent data) {
		
		 // a cancelled child activity delivers no data
		 if (data == null || data.getExtras() == null) {
			 return;
		 }
		 // The reply is read as a String under the key "result" and is only logged, not stored.
		 String result=data.getExtras().getString("result");

		 LogD.LogDD("result="+result);
		 
           
     }
	 
	 /**
	  * The positive button has a null listener, so tapping it only closes the dialog.
	  */
	 private void AlertDialogTiSHI(String title,String message){
			new AlertDialog.Builder(JiaoluChooseActivity.this).setTitle(title)
			.setMessage(message)
			.setPositiveButton("确定", null).show();
	 }
	 
	 /**
	  * Starts a new MainActivity and then finishes this screen, instead of returning to an earlier
	  * one.
	  */
	 private void gotoMainIntent(){
			Intent intent = new Intent();
			intent.setClass(JiaoluChooseActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
		}
}
