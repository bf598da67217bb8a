/*
 * Builds or edits one duty-cycle record: the user picks a start date, a 全天/半天 mode (QBSET), one of
 * four display slots (zhucou) with its label, and a list of run/rest day pairs, then names the
 * record and saves it through LitePal's DataSupport. Init either clears the form for a new record
 * (ID extra -1) or loads the stored row and rebuilds the pairs from its allCycleDay string. The
 * row click handlers open a date picker and the pair editor, and both write into shared fields.
 * The confirm button validates those fields before opening the naming dialog. Its positive button
 * flattens the pairs into allCycleDay, takes the chosen slot away from every other record, inserts
 * or updates the row, and returns to CycleSelectActivity.
 */
package com.cydelia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.trainmanCalendar.R;

import data.ChengWuData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.litepal.crud.DataSupport;

import utils.LogD;
import utils.Tools;

public class NewSelectActivity extends Activity implements OnClickListener{
	/**
	 * Empty until a mode radio is checked; then "Q" (first radio) or "B" (second). Confirm refuses
	 * to continue while it is empty.
	 */
	private String QBSET = "";
	public int _id;
	public TableRow chuchengriqiTableRow;
	/**
	 * Display slot 0..3 picked with the four zhouqi radios; -1 means none chosen, which blocks
	 * confirm.
	 */
	private int zhucou = -1;
	public TableRow chuchengzhouqiTableRow;
	private TextView textChuchengriqi;
	private TextView textChuchengzhouqi;
	private ProgressDialog progressDialog;

	public RadioButton mjiecheRadio1;
	public RadioButton mjiecheRadio2;
	RadioGroup group;  
	public RadioButton zhouqiRadio1;
	public RadioButton zhouqiRadio2;
	public RadioButton zhouqiRadio3;
	public RadioButton zhouqiRadio4;
	RadioGroup group_zhouqi;  
	
	private String gotoWorkYear = "";
	private String gotoWorkMonth = "";
	private String gotoWorkDay = "";
	private int bigCycle = 0;
	/**
	 * Start date as yyyyMMdd built from the three padded parts below; empty until a date is picked
	 * or loaded.
	 */
	public String workdtae = "";
	/**
	 * Built only in the save handler, by appending one token per day: run days 1..n, then rest
	 * days -1..-m, each followed by "|".
	 */
	public String allCycleDay = "";
	/**
	 * Inflated once in Init and reused by every naming dialog, so it is detached from its old
	 * parent before each reuse.
	 */
	View cycleDialog;
	String selectTlite;
	Button confirmButton;
	Button cancleButton;
	String[] zhouqi =  {"一","二","三","四","五","六","七","八","九","十","11","12","13","14","15","16","17","18","19","20"};
	String zhouqiAddstr = "保存并添加第";
	String zhouqicyclestr = " 周期";
	int addcycle = 0;
	final int addcyclemax = 14;
	final int addcyclemin  = 0;
	/**
	 * Up to 15 [run, rest] pairs (addcyclemax + 1 rows). Readers treat the first row with a zero
	 * in either column as the end of the list.
	 */
	int [][ ] allCycle = new int[addcyclemax+1][2]; 
	/**
	 * Next free row in allCycle for the pair editor's add button; recounted each time the editor
	 * opens.
	 */
	int allCycle_point = 0;
	
	/**
	 * Run and rest day counts typed in the pair editor must lie in paoxiumin..paoxiumax, i.e.
	 * 1..100.
	 */
	final int paoxiumax = 100;
	final int paoxiumin = 1;
	
    ChengWuData chengwuData = new ChengWuData();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_select);
		// The caller must pass an int "ID": a stored record id to edit, or -1 to create a new
		// record.
		Bundle extras = getIntent().getExtras();
		_id = extras.getInt("ID");
		Init(_id);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back does the same as the cancel button: it opens the list screen and finishes this one,
		// discarding unsaved input.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			LogD.LogDD("ButtonCancle");
			Intent intent = new Intent();
			intent.setClass(NewSelectActivity.this, CycleSelectActivity.class);
			startActivity(intent);
			finish();
		};

		return false;
	}
	
	/**
	 * Zeroes every run and rest count in allCycle.
	 */
	private void qingli()
	{
		for(int a = 0; a < allCycle.length;a++)
		{
			for(int b = 0; b < allCycle[a].length;b++)
			allCycle[a][b] = 0;
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		case R.id.TableRow_shezhichuchengriqi:
			LogD.LogDD2("TableRow_shezhichuchengriqi");
			{
				// The picker opens on the current date.
				Calendar calendar = Calendar.getInstance();
				DatePickerDialog d = new DatePickerDialog(this,  new DatePickerDialog.OnDateSetListener() {  
	                private boolean dateApplied = false;  
	                @Override  
	                public void onDateSet(DatePicker view,  
	                        int year, int monthOfYear, int dayOfMonth) {  
	                    // Only the first onDateSet call on this listener updates the date fields;
	                    // later calls only rewrite the label from the values already stored.
	                    if (!dateApplied) {  
	                        gotoWorkYear = changeInt(year);
	                        LogD.LogDD("mothofyear");
	                        // Calendar months are 0-based, so month index 2 is stored as "03"
	                        // after the +1 and changeInt padding.
	                        gotoWorkMonth = changeInt(monthOfYear+1);
	                        LogD.LogDD("dayOfMonth");
	                        gotoWorkDay = changeInt(dayOfMonth);
	                        workdtae = gotoWorkYear + gotoWorkMonth + gotoWorkDay;
	                        LogD.LogDD("年月日"+year+monthOfYear+dayOfMonth + "  查询"+workdtae);
	                        dateApplied = true;
	                    }  
	                    textChuchengriqi.setText(gotoWorkYear+"-"+gotoWorkMonth+"-"+gotoWorkDay);
	                }  
	            },  
	            calendar.get(Calendar.YEAR),  
	            calendar.get(Calendar.MONTH),  
	            calendar.get(Calendar.DAY_OF_MONTH));  
				d.show();
			}
			
			break;
		case R.id.TableRowshezhichuchengchouqi:
			LogD.LogDD2("TableRowshezhichuchengchouqi");
			AlertDialogPaoXiu(textChuchengzhouqi.getText().toString());
			break;
		case R.id.newSelsect_ButtonConfirm:
			LogD.LogDD("ButtonConfirm");
			// The first pair must have both a run and a rest count, otherwise nothing was entered.
			// This check returns early, before the date, mode and slot checks, which report only
			// the first missing item.
			if(allCycle[0][1] == 0 || allCycle[0][0] == 0)
			{
				AlertDialogTiSHI("周期不对吧!", "跑休周期不对!!仔细看看" + "\n目前周期:跑"+allCycle[0][0]+"休"+allCycle[0][1]);
				return;
			}
			if(workdtae.equals(""))
			{
				AlertDialogTiSHI("又错啦!!", "没设置出乘日期啊!亲!");
			}
			else if (QBSET.equals(""))
			{
				AlertDialogTiSHI("还是不对!!", "出乘全天还是半天啊!!有准没??!");
			}
			else if (zhucou == -1)
			{
				AlertDialogTiSHI("就是不对!!", "新加入的周期中要选择:主,下1,下2,下3,中的一个,不然没法再日历里面体现!!选一个吧谢谢!!");
			}
			else
			{
				// All inputs are set, so the summary of date, pairs and mode becomes the message
				// of the naming dialog.
				String S1="";
				S1 += "当前出乘日期:"+gotoWorkYear+"-"+gotoWorkMonth+"-" + gotoWorkDay;
				S1 += "\n当前出乘周期:" + chuchezhouqizhenghejisuan(allCycle);
				S1 += "\n当前接班当日是" + (QBSET.equals("Q")?"全天":"半天");
				AlertDialog("注意啦!!!设置个名字容易找",S1);
			}
			break;
		case R.id.newSelsect_ButtonCancle:
			LogD.LogDD("ButtonCancle");
			Intent intent = new Intent();
			intent.setClass(NewSelectActivity.this, CycleSelectActivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}
	
	/**
	 * Shows a long toast centred on screen; the pair editor uses it for its input errors.
	 */
	private void Toastrili(String text)
	{
		Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	/**
	 * True for any non-empty text; the pair editor uses it to reject empty run or rest fields.
	 */
	private boolean editString(String text)
	{
		boolean hefa = false;
		if(!text.equals(""))
		{
			hefa = true;
		}
		return hefa;
	}
	/**
	 * Keeps QBSET in step with the mode radios; it also runs when Init restores a record.
	 */
	OnCheckedChangeListener mChangeRadio = new OnCheckedChangeListener(){  
		@Override  
		public void onCheckedChanged(RadioGroup group, int checkedId) {  
			if(checkedId==mjiecheRadio1.getId())  
			{  
				QBSET = "Q";
			}  
			else if(checkedId==mjiecheRadio2.getId())  
			{  
				QBSET = "B";
			}  
		}  
	};
	
	OnCheckedChangeListener mZhouqiChangeRadio = new OnCheckedChangeListener(){  
		@Override  
		public void onCheckedChanged(RadioGroup group, int checkedId) {  
			// The label dialog opens only when the slot actually changes. Init sets zhucou before
			// checking the radio, so restoring a record does not pop it up.
			int zhou_wei_old = zhucou;
			if(checkedId==zhouqiRadio1.getId())  
			{  
				zhucou = 0;
			}  
			else if(checkedId==zhouqiRadio2.getId())  
			{  
				zhucou = 1;
			}
			else if(checkedId==zhouqiRadio3.getId())  
			{  
				zhucou = 2;
			}
			else if(checkedId==zhouqiRadio4.getId())  
			{  
				zhucou = 3;
			}
			if(zhou_wei_old != zhucou)
			{
				chengwuData.setZhucou(zhucou);
				AlertDialogxiabiao(zhucou,chengwuData.getChengwuName());
			}
		}  
	};
	
	/**
	 * Asks for the label shown for the slot (0..3).
	 */
	private void AlertDialogxiabiao(final int slot,String name) {
	
		View view = LayoutInflater.from(NewSelectActivity.this).inflate(R.layout.newselect_xiabiao_dialog, null);
		ImageView newSelectImage = view.findViewById(R.id.newselect_image);
		TextView newSelectText = view.findViewById(R.id.newselect_xiabiao_text);
		final EditText xiabiaoedtInput = view.findViewById(R.id.newselect_xiabiao_EditTe);
		newSelectText.setText("如图上对号表示的职位,获取展示位置");
		// Prefills the stored label so the user can keep it.
		if(name != null && !name.equals(""))
		{
			xiabiaoedtInput.setText(name);
		}
		// Shows the example image for the chosen slot; other slot values leave the image unset.
		switch(slot)
		{
		case 0:
			newSelectImage.setBackgroundResource(R.drawable.example0);
			break;
		case 1:
			newSelectImage.setBackgroundResource(R.drawable.example1);
			break;
		case 2:
			newSelectImage.setBackgroundResource(R.drawable.example2);
			break;
		case 3:
			newSelectImage.setBackgroundResource(R.drawable.example3);
			break;
			
		}

		
		AlertDialog.Builder builder = new AlertDialog.Builder(NewSelectActivity.this);
		builder.setCancelable(false);
		builder.setTitle("设置下标名称");
		builder.setView(view);

		
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// An empty input or any default label is replaced by this slot's own default: slot
				// 0 gets "我", slot 2 gets "下2". A default from another slot therefore never
				// carries over.
				if(xiabiaoedtInput.getText().toString().equals("") || xiabiaoedtInput.getText().toString().equals("我") || xiabiaoedtInput.getText().toString().equals("下1") || xiabiaoedtInput.getText().toString().equals("下2") || xiabiaoedtInput.getText().toString().equals("下3"))
				{
					if(slot==0)
					{
					chengwuData.setChengwuName("我");
					setzhouqiRadioText(slot, "我");
					}else
					{
						chengwuData.setChengwuName("下"+slot);
						setzhouqiRadioText(slot, "下"+slot);
					}
				}
				else
				{
				chengwuData.setChengwuName(xiabiaoedtInput.getText().toString());
				setzhouqiRadioText(slot, xiabiaoedtInput.getText().toString());
				}
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancel stores the slot's default name and leaves the radio text unchanged.
				chengwuData.setChengwuName(slot == 0 ? "我" : "下"+slot);
			}
		});

		builder.show();
	}
	
	/**
	 * Writes the label onto the radio for slot 0..3; any other value changes nothing.
	 */
	private void setzhouqiRadioText(int slot,String text)
	{
		switch(slot)
		{
		case 0:
			zhouqiRadio1.setText(text);
			break;
		case 1:
			zhouqiRadio2.setText(text);
			break;
		case 2:
			zhouqiRadio3.setText(text);
			break;
		case 3:
			zhouqiRadio4.setText(text);
			break;
		
		}
	}
	/**
	 * Edits allCycle in place through the add and clear buttons. The label text passed in is
	 * either the default prompt, which starts at row 0, or an earlier summary, which is shown
	 * again and resumes after the rows already filled. Confirm copies the detail text to the cycle
	 * label; cancel puts back the snapshot taken on entry.
	 */
	private void AlertDialogPaoXiu (String xiangqin){
		
		View view = LayoutInflater.from(NewSelectActivity.this).inflate(R.layout.paoxiualertdialog, null);
		final TextView zhouqixiangqing = view.findViewById(R.id.paoxiudialog_allzhouqi_textView);
		// Counts rows with a non-zero run value; with rows [2,1],[3,2] filled, the next add writes
		// row 2.
		if(!xiangqin.equals("设置出乘周期"))
		{
			// count the cycles already set
			allCycle_point = 0;
			for(int i = 0; i < allCycle.length;i++)
			{
				if(allCycle[i][0] != 0)
				{
					allCycle_point++;
				}
			}
			zhouqixiangqing.setText(xiangqin);
		}
		else
		{
			allCycle_point = 0;
		}
		// the pairs as they were, for cancel
		final int[][] kept = new int[allCycle.length][];
		// Each row is cloned, so in-place writes by the add and clear buttons leave the snapshot
		// untouched.
		for(int i = 0; i < allCycle.length;i++)
			kept[i] = allCycle[i].clone();
		final EditText edtInputzhouqi = view.findViewById(R.id.paoxiudialog_pao_EdittextView);
		final EditText edtInputxiuxi = view.findViewById(R.id.paoxiudialog_xiuxi_EdittextView);
		Button btn = view.findViewById(R.id.tianjiazhouqi_button);
		btn.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// Rows 0..14 can be filled; once allCycle_point reaches 15 no further pair is
				// accepted.
				if(allCycle_point>addcyclemax)
				{
					Toastrili("已经达到最大周期");
				}
				else if(!editString(edtInputzhouqi.getText().toString()))
				{
					Toastrili("你不告诉我跑几天!!!我也没法计算啊!!!");
				}
				else if(!editString(edtInputxiuxi.getText().toString()))
				{
					Toastrili("你不告诉我休几天!!!我也没法计算啊!!!");
				}
				else
				{
					// An out-of-range run count is replaced in the field by the nearest limit (for
					// example 150 becomes 100), but nothing is stored on that press; the user must
					// press add again.
					int zhouqiint = Integer.parseInt(edtInputzhouqi.getText().toString());
					if(zhouqiint >paoxiumax)
					{
						Toastrili("不能大于"+paoxiumax);
						edtInputzhouqi.setText(""+paoxiumax);
						zhouqiint = paoxiumax;
					}else if(zhouqiint <paoxiumin)
					{
						Toastrili("不能小于"+paoxiumin);
						edtInputzhouqi.setText(""+paoxiumin);
						zhouqiint = paoxiumin;
					}
					else
					{
					// The rest count is read and checked only when the run count is already in
					// range, with the same limit-then-retry rule.
					int xiuxiint = Integer.parseInt(edtInputxiuxi.getText().toString());
					if(xiuxiint >paoxiumax)
					{
						Toastrili("不能大于"+paoxiumax);
						edtInputxiuxi.setText(""+paoxiumax);
						xiuxiint = paoxiumax;
					}else if(xiuxiint <paoxiumin)
					{
						Toastrili("不能小于"+paoxiumin);
						edtInputxiuxi.setText(""+paoxiumin);
						xiuxiint = paoxiumin;
					}
					else
					{
					String beforstr = zhouqixiangqing.getText().toString();
						// Both values are in 1..100, so the pair is stored at the next free row
						// and the detail text grows by one entry.
						allCycle[allCycle_point][0] = zhouqiint;
						allCycle[allCycle_point][1] = xiuxiint;
						String addstring = "";
						// The bare heading means no pair is listed yet, so the first entry follows
						// it without a ";" separator.
						if(beforstr.equals("周期详情:"))
						{
							addstring = "周期详情:"+ "跑" + zhouqiint + "天休" + xiuxiint + "天";
							allCycle_point++;
						}
						else
						{
							addstring = beforstr + ";" + "跑" + zhouqiint + "天休" + xiuxiint + "天";
							allCycle_point++;
						}
					zhouqixiangqing.setText(addstring);
					edtInputzhouqi.setText("");
					edtInputxiuxi.setText("");
					}
				}
				}
			}
			
		});
		Button btnclear = view.findViewById(R.id.qingkongzhouqi_button);
		btnclear.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// Clearing resets the text, the row pointer and every pair at once. Cancel can
				// still bring the pairs back from the snapshot.
				zhouqixiangqing.setText("周期详情:");
				allCycle_point=0;
				for(int a = 0; a < allCycle.length;a++)
				{
					allCycle[a][0] = 0;
					allCycle[a][1] = 0;
				}
				edtInputzhouqi.setText("");
				edtInputxiuxi.setText("");
			}
		});
		AlertDialog.Builder builder = new AlertDialog.Builder(NewSelectActivity.this); 
		builder.setCancelable(false);
		builder.setTitle("设置周期!");
		builder.setView(view);
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// With no pairs listed the cycle label goes back to the default prompt, which
				// tells the next editor to start at row 0.
				if(zhouqixiangqing.getText().toString().equals("周期详情:"))
				{
					textChuchengzhouqi.setText("设置出乘周期");
				}
				else
				{
					textChuchengzhouqi.setText(zhouqixiangqing.getText());
				}
				for(int i = 0 ; i<allCycle.length;i++)
				{
					LogD.LogDD2("1111111111111allCycle["+i+"][0]=" + allCycle[i][0]);
					LogD.LogDD2("1111111111111allCycle["+i+"][1]=" + allCycle[i][1]);
				}
			}
		});
		
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				NewSelectActivity.this.setTitle("");
				// Swaps in the snapshot array, so the pairs are again as they were when the editor
				// opened.
				allCycle = kept;
			}
		});
		builder.show();
	}
	
	private void AlertDialogTiSHI(String title,String message) {
		
		// Message box whose only button just dismisses it.
		new AlertDialog.Builder(NewSelectActivity.this).setTitle(title).setMessage(message).setPositiveButton("确定", null).show();
	}
	
	/**
	 * Naming dialog that also performs the save. It is shown only after confirm has validated the
	 * date, mode, slot and first pair.
	 */
	private void AlertDialog(String title,String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(NewSelectActivity.this); 
		builder.setTitle(title);
		// A dialog dismissed with Back still holds the view: free it for this one.
		if (cycleDialog.getParent() != null)
			((ViewGroup) cycleDialog.getParent()).removeView(cycleDialog);
		builder.setView(cycleDialog);
		builder.setMessage(message);
		final EditText edtInput = cycleDialog.findViewById(R.id.cycle_EditTe);
		// When editing, the field starts with the stored title.
		if(_id != -1)
		{
			edtInput.setText(selectTlite);
		}
		
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				chengwuData.setWorkdtae(workdtae);
				chengwuData.setAllCycleDay(allCycleDay);
				chengwuData.setQBSET(QBSET);
				chengwuData.overSetGoToWorkDate();
				EditText edtInput = cycleDialog.findViewById(R.id.cycle_EditTe);
				String mode = QBSET.equals("Q")?"全天":"半天";
				// An empty name becomes a generated title made of a fixed prefix, the pair summary
				// and the mode label.
				if(edtInput.getText().toString().equals(""))
				{
					chengwuData.setTlite("这家伙没给设置标题\n周期:"+chuchezhouqizhenghejisuan(allCycle)+"\n模式:"+mode);
				}
				else
				{
					chengwuData.setTlite(edtInput.getText().toString());
				}
				// bigCycle is the total length of one full rotation; for pairs [2,1],[3,2] it is
				// 2+1+3+2 = 8.
				bigCycle = getDazhouqi(allCycle);
				LogD.LogDD("屌丝rbigCycle=" + bigCycle);
				LogD.LogDD("allCycleDay1111111111111111111111111111=" + allCycleDay);
				// For pairs [2,1],[3,2] this appends "1|2|-1|1|2|3|-1|-2|"; rows holding zeros add
				// nothing.
				for(int i= 0;i<allCycle.length;i++)
				{
					for(int a= 0; a< allCycle[i][0];a++)
					{
						allCycleDay += (a+1) + "|";
					}
					for(int a= 0; a< allCycle[i][1];a++)
					{
						allCycleDay += -(a+1) + "|";
					}
				}
				LogD.LogDD("allCycle111111111111111Day=" + allCycleDay);
				LogD.LogDD("allCycleDay=" + allCycleDay);
				LogD.LogDD("workdtae=" + workdtae);
				chengwuData.setWorkdtae(workdtae);
				chengwuData.setAllCycleDay(allCycleDay);
				chengwuData.setQBSET(QBSET);
				chengwuData.setBigCycle(bigCycle);
				chengwuData.overSetGoToWorkDate();
				// Runs before the insert or update, so any stored record that held the same slot
				// is set to -1, and the record saved next keeps the slot on its own.
				supData(chengwuData.getZhucou());
				LogD.LogDD2("11111111111111111111111111111111_id="+_id);
				if(_id == -1)
				{
				// A new record gets the last stored id plus one, or 0 when the table is empty.
				ChengWuData lastdata =	DataSupport.findLast(ChengWuData.class);
				if(lastdata == null)
				{
					chengwuData.setId(0);
				}
				else
				{
					chengwuData.setId(lastdata.getId()+1);
				}
				chengwuData.save();	
				}
				else
				{
					
					LogD.LogDChengwuData(chengwuData);
					// Editing rewrites these columns on the row whose id matches _id.
					ContentValues values = new ContentValues();
					values.put("zhucou", chengwuData.getZhucou());
					values.put("workdtae", chengwuData.getWorkdtae());
					values.put("allCycleDay", chengwuData.getAllCycleDay());
					values.put("QBSET", chengwuData.getQBSET());
					values.put("goToWorkDate", chengwuData.getGoToWorkDate());
					values.put("tlite", chengwuData.getTlite());
					values.put("bigCycle", chengwuData.getBigCycle());
					values.put("chengwuName", chengwuData.getChengwuName());
					DataSupport.updateAll(ChengWuData.class,values, "id = ?",_id+"");
				}
				Intent intent = new Intent();
				intent.setClass(NewSelectActivity.this, CycleSelectActivity.class);
				startActivity(intent);
				finish();
				
			}
		});
	
		AlertDialog ad = builder.create();
		ad.show();
	}
	/**
	 * Sums run and rest counts up to the first pair containing a zero.
	 */
	private int getDazhouqi(int [][]cycle)
	{
		int result = 0;
		
		for(int i = 0;i<cycle.length;i++)
		{
			if(cycle[i][0] == 0 || cycle[i][1] == 0){break;}
			result += cycle[i][0];
			result += cycle[i][1];
		}
		return result;
	}
	
	/**
	 * Frees slot zucou (given as zhucou) by setting zhucou to -1 on every stored record that
	 * currently holds it.
	 */
	public void supData(int zhucou)
	{
		List<ChengWuData>  chenglist = DataSupport.findAll(ChengWuData.class);
		for(int i = 0;i < chenglist.size();i++)
		{
			LogD.LogDD("CCC =i="+i);
			LogD.LogDD("CCCchenglist.get(i).getZhucou()="+chenglist.get(i).getZhucou());
			LogD.LogDD("CCCzhucou="+zhucou);
			if(chenglist.get(i).getZhucou() == zhucou)
			{
				changeZhucou(chenglist.get(i).getId(),-1);
			}
		}
	}
	private void changeZhucou(int id,int zhucou)
	{
		
		ContentValues values = new ContentValues();
		values.put("zhucou", zhucou);
		DataSupport.updateAll(ChengWuData.class,values, "id = ?",id+"");
		
	}
	
	/**
	 * Formats the pairs up to the first zero pair; [2,1],[3,2] gives "跑2休1,跑3休2," with a trailing
	 * comma, and no pairs gives an empty string.
	 */
	private String chuchezhouqizhenghejisuan(int [][]cycle)
	{
		String qianzhui[] = new String[]{"跑","休"};
		String result = "";
		for(int i = 0;i<cycle.length;i++)
		{
			if(cycle[i][0] == 0 || cycle[i][1] == 0){break;}
			result += qianzhui[0] + cycle[i][0];
			result += qianzhui[1] + cycle[i][1] + ",";
		}
		return result;
	}
	
	/**
	 * id is the record id, or -1 for a new record. The listeners are attached before any radio
	 * button is checked, so restoring values below also runs them.
	 */
	private void Init(int id )
	{
		chuchengriqiTableRow = findViewById(R.id.TableRow_shezhichuchengriqi);
		chuchengriqiTableRow.setOnClickListener(this);
		
		chuchengzhouqiTableRow = findViewById(R.id.TableRowshezhichuchengchouqi);
		chuchengzhouqiTableRow.setOnClickListener(this);
		textChuchengriqi = findViewById(R.id.TextViewchuchengriqi);
		textChuchengzhouqi = findViewById(R.id.TextViewchuchengzhouqi);
		
		group= findViewById(R.id.new_jiecheshijian);  
		mjiecheRadio1 = findViewById(R.id.new_radioButton1);  
		mjiecheRadio2 = findViewById(R.id.new_radioButton2);  
		group.setOnCheckedChangeListener(mChangeRadio);
	
		group_zhouqi= findViewById(R.id.new_zhouqishuxing);  
		zhouqiRadio1 = findViewById(R.id.new_radioButton1_shuxing);  
		zhouqiRadio2 = findViewById(R.id.new_radioButton2_shuxing);
		zhouqiRadio3 = findViewById(R.id.new_radioButton3_shuxing);
		zhouqiRadio4 = findViewById(R.id.new_radioButton4_shuxing);
		group_zhouqi.setOnCheckedChangeListener(mZhouqiChangeRadio);
		
		confirmButton = findViewById(R.id.newSelsect_ButtonConfirm);
		confirmButton.setOnClickListener(this);
		
		cancleButton = findViewById(R.id.newSelsect_ButtonCancle);
		cancleButton.setOnClickListener(this);
		
		// Resets the shared form state before a record may be loaded on top of it.
		gotoWorkYear = "";
		gotoWorkMonth = "";
		gotoWorkDay = "";
		bigCycle = 0;
		selectTlite = "";
		zhucou = -1;
		QBSET = "";
		cycleDialog = LayoutInflater.from(NewSelectActivity.this).inflate(R.layout.cycle_dialog, null);
		// A new record starts with every pair zeroed.
		if(id == -1)
		{
			addcycle = 0;
			for(int i = 0; i < allCycle.length;i++)
			{
				for(int b = 0; b < allCycle[i].length;b++)
				{
					allCycle[i][b] = 0;
				}
			}
		}
		else
		{
			ChengWuData busdata = DataSupport.find(ChengWuData.class,id);
			if(busdata == null)
			{
				LogD.LogDD("1111111111111111111111111111111=");
			}else
			{
				LogD.LogDD("22222222222222222222222222222=");
			}
			addcycle = busdata.getBigCycle();
			LogD.LogDD("addcycle="+addcycle);
			QBSET = busdata.getQBSET();
			// Any mode other than "Q" checks the second radio, and its listener then stores "B".
			if(QBSET.equals("Q"))
			{
				mjiecheRadio1.setChecked(true);
			}
			else
			{
				mjiecheRadio2.setChecked(true);
			}
			
			// zhucou is assigned before its radio is checked, so the change listener sees no
			// change and does not open the label dialog.
			zhucou = busdata.getZhucou();
			if(zhucou != -1)
			{
				if(zhucou == 0)
				{
					zhouqiRadio1.setChecked(true);
				}
				if(zhucou == 1)
				{
					zhouqiRadio2.setChecked(true);
				}
				if(zhucou == 2)
				{
					zhouqiRadio3.setChecked(true);
				}
				if(zhucou == 3)
				{
					zhouqiRadio4.setChecked(true);
				}
				chengwuData.setZhucou(zhucou);
				chengwuData.setChengwuName(busdata.getChengwuName());
				setzhouqiRadioText(zhucou, busdata.getChengwuName());
			}
			// Rebuilds the pairs from the stored day tokens.
			ArrayList<Integer> dats = Tools.getInstance().getAllCycleDay(busdata.getAllCycleDay());
			LogD.LogDD("QBSET="+QBSET);
			addcycle = 0;
			int paoint = 0;
			int xiuint = 0;
			// run days are stored as positive numbers, rest days as negative; a 1 starts a new cycle
			for(int i = 0; i < dats.size(); i++)
			{
				// Example: tokens 1,2,-1,1,2,3,-1,-2 give row 0 = [2,1]; the 1 at index 3 moves to
				// row 1, which becomes [3,2]. The counters reset at each new row, so each cell
				// ends up holding that row's count.
				if(i != 0 && dats.get(i) == 1)
				{
					addcycle ++;
					paoint = 0;
					xiuint = 0;
				}
				if(dats.get(i) > 0)
				{
					paoint ++;
					allCycle[addcycle][0] = paoint;
					LogD.LogDD("	allCycle["+addcycle+"][0] =" + allCycle[addcycle][0]);
				}else
				{
					xiuint ++;
					allCycle[addcycle][1] = xiuint;
					LogD.LogDD("	allCycle["+addcycle+"][1] =" + allCycle[addcycle][1]);
				}
			}
				LogD.LogDD("	allCycle["+addcycle+"][0] =" + allCycle[addcycle][0]);
				LogD.LogDD("	allCycle["+addcycle+"][1] =" + allCycle[addcycle][1]);
			// rows carried over at the start hold yyyy-MM-dd, the editors write yyyyMMdd
			busdata.setWorkdtae(busdata.getWorkdtae().replace("-", ""));
			// The date is split by Tools from the dash-free form, and the parts are joined again
			// into workdtae.
			gotoWorkYear = Tools.getInstance().getGotoWorkYear(busdata.getWorkdtae());
			gotoWorkMonth = Tools.getInstance().getGotoWorkMonth(busdata.getWorkdtae());
			gotoWorkDay = Tools.getInstance().getGotoWorkDay(busdata.getWorkdtae());
			workdtae = gotoWorkYear + gotoWorkMonth + gotoWorkDay;
			selectTlite = busdata.getTlite();
			// Both labels are refilled from the loaded data, and the date label shows the yyyyMMdd
			// form.
			textChuchengzhouqi.setText(chuchezhouqizhenghejisuan(allCycle));
			textChuchengriqi.setText(workdtae);
		}
		
	}
	
	
	/**
	 * Pads values below 10 with a leading zero, so 7 becomes "07" and 12 stays "12".
	 */
	private String changeInt(int value)
	{
		String jieguo = "";
		if(value<10)
		{
			jieguo = "0"+String.valueOf(value);
		}
		else
		{
			jieguo = String.valueOf(value);
		}
		LogD.LogDD("jieguo="+jieguo);
		return jieguo;
	}
}
