/*
 * Lets the user build a repeating schedule of run (跑) and rest (休) days, pick a start date, a full
 * or half day mode and a type 0 to 3, then saves it as a new ChengWuData record or updates an
 * existing one through LitePal. onCreate passes the ID extra to Init, which wires the views and,
 * when editing, decodes the stored record back into allCycle. The two pickers write into the row
 * of allCycle chosen by addcycle. Confirm validates the fields and opens a name dialog; its OK
 * button encodes the rows, clears the chosen type from other records, writes the record and
 * returns to CycleSelectActivity.
 */
package com.cydelia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.trainmanCalendar.R;

import data.ChengWuData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.litepal.crud.DataSupport;

import utils.LogD;
import utils.Tools;

public class SelectActivity extends Activity implements View.OnClickListener {

	/**
	 * Row m holds the run count in [m][0] and the rest count in [m][1]; every reader here stops at
	 * the first row where either count is 0, so a zero row ends the schedule.
	 */
	int[][] allCycle = new int[15][2]; // 需要计算的天数的周期
	/**
	 * Both picker wheels range from 0 to 100.
	 */
	final int lv1_minpao = 0;
	final int lv1_maxpao = 100;
	final int lv1_minxiu = 0;
	final int lv1_maxxiu = 100;

	/**
	 * Sum of run and rest days over the filled rows, computed by getDazhouqi when saving.
	 */
	private int bigCycle; // 大周期,可计算具体休息日

	Button gotoWorkTimeButton;// 设置启程时间按钮

	Button confirmButton;// 确定按钮

	Button cancleButton;// 取消按钮

	Button addCycleButton;// 添加周期按钮

	Button clearCycleButton;// 清空周期按钮

	private Button daxiuSetButton;// 设置大休
	
	

	private TextView gotoWork_Etxt, daxiuTextView, gotoWorkDay_Etxt; // 启程时间提示,大休提示,指定日期

	NumberPicker lv_1_pao, lv_1_xiu; // 跑/休 选择滚轮

	RadioGroup group, group_zhouqi; // 是否出车标签,周期属性标签

	public RadioButton mjiecheRadio1, mjiecheRadio2, zhouqiRadio1,
			zhouqiRadio2, zhouqiRadio3, zhouqiRadio4;

	ChengWuData chengwuData = new ChengWuData(); // 声明对象

	/**
	 * Inflated once in Init and reused for every name dialog, which is why AlertDialog detaches it
	 * from any previous parent first.
	 */
	View cycleDialog; // dialog设置标题对象

	String selectTlite; // 选择的数据的标题

	/**
	 * Label for the add button, indexed by addcycle; the add button never moves addcycle past 14,
	 * so that path uses only the first 15 labels.
	 */
	String[] zhouqi = { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "11",
			"12", "13", "14", "15", "16", "17", "18", "19", "20" }; // 选择周期顺序
	String zhouqiAddstr = "保存并添加第"; // 添加周期按钮字符串
	String zhouqicyclestr = " 周期";// 添加周期按钮"周期"字符串
	/**
	 * Index of the allCycle row that the two pickers currently write into.
	 */
	int addcycle = 0; // 添加周期号,按钮上显示,计数多少个周期
	final int addcyclemax = 14; // 周期最大值
	final int addcyclemin = 0; // 周期最小值

	private ProgressDialog progressDialog; // 进度条对象

	private String QBSET = "";// 出乘方式,Q代表出全乘,B代表半乘

	/**
	 * -1 until a type radio is checked; 0 to 3 match the four type radios in order.
	 */
	private int zhucou = -1;//周期类型,主,下1,下2,下3

	private String gotoWorkYear = "";// 出乘年
	private String gotoWorkMonth = "";// 出乘月
	private String gotoWorkDay = "";// 出乘日

	/**
	 * yyyyMMdd built from the padded year, month and day; empty until a date is picked or loaded.
	 */
	public String workdtae = ""; // 8位数字日期
	/**
	 * Built only at save time by the encoding loop in the name dialog.
	 */
	public String allCycleDay = "";// 排盘天数和休息天数之和的周期

	/**
	 * -1 means a new record; any other value is the id of the record being edited.
	 */
	public int _id; // id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select);
		// The caller must put an int extra named ID; -1 opens an empty editor.
		_id = getIntent().getExtras().getInt("ID");
		Init(_id);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to the list screen and finishes this one so it is not left on the stack.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			LogD.LogDD("ButtonCancle");
			Intent intent = new Intent();
			intent.setClass(SelectActivity.this, CycleSelectActivity.class);
			startActivity(intent);
			finish();

		}
		// Returns false for every key, so no key event is reported as consumed here.
		return false;
	}

	/**
	 * Zeroes every row, which empties the schedule for all readers that stop at the first zero
	 * row.
	 */
	private void qingli() {
		for (int m = 0; m < allCycle.length; m++) {
			for (int j = 0; j < allCycle[m].length; j++) {
				allCycle[m][j] = 0;
			}
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ButtonConfirm:// 保存掉乘信息并设置标题
			LogD.LogDD("ButtonConfirm");
			// Only the first row is checked; the schedule ends at whichever later row is
			// incomplete.
			if (allCycle[0][1] == 0 || allCycle[0][0] == 0) {
				AlertDialogTiSHI("周期不对吧!", "跑休周期不对!!仔细看看\n目前周期:跑"
						+ allCycle[0][0] + "休" + allCycle[0][1]);
				break;
			}

			if (workdtae.equals("")) {
				AlertDialogTiSHI("又错啦!!", "没设置出乘日期啊!亲!");
				break;
			}
			if (QBSET.equals("")) {
				AlertDialogTiSHI("还是不对!!", "出乘全天还是半天啊!!有准没??!");
				break;
			}

			if (zhucou == -1) {
				AlertDialogTiSHI("就是不对!!", "新加入的周期中要选择:主,下1,下2,下3,中的一个,不然没法再日历里面体现!!选一个吧谢谢!!");
				break;
			}
			String s1 = "当前出乘日期:" + gotoWorkYear + "-" + gotoWorkMonth + "-"
					+ gotoWorkDay;
			String s2 = "\n当前出乘周期:"
					+ chuchezhouqizhenghejisuan(allCycle);
			String Qday = QBSET.equals("Q") ? "全天" : "半天";
			String s3 = "\n当前接班当日是" + Qday;
			AlertDialog("注意啦!!!设置个名字容易找", s1 + s2 + s3);

			break;

		case R.id.ButtonCancle:// 取消掉乘信息设置,返回周期最早的界面
			LogD.LogDD("ButtonCancle");
			Intent intent = new Intent();
			intent.setClass(SelectActivity.this, CycleSelectActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.button_GotoWork1:// 启程时间设置器
			LogD.LogDD("button_GotoWork1");
			final Calendar c = Calendar.getInstance();

			// The picker opens on today's date; each click builds a new listener, so its
			// dateApplied flag starts false again.
			new DatePickerDialog(SelectActivity.this,
					new DatePickerDialog.OnDateSetListener() {
						// Only the first onDateSet call of this dialog updates the date fields;
						// any later call just refreshes the label.
						boolean dateApplied = false;

						@Override
						public void onDateSet(DatePicker datePicker, int year,
								int monthOfYear, int dayOfMonth) {
							if (!dateApplied) {
								gotoWorkYear = changeInt(year);
								LogD.LogDD("mothofyear");
								// monthOfYear is zero-based, so picking the third month gives 2 +
								// 1 = 3, padded to "03".
								gotoWorkMonth = changeInt(monthOfYear + 1);
								LogD.LogDD("dayOfMonth");
								gotoWorkDay = changeInt(dayOfMonth);
								workdtae = gotoWorkYear + gotoWorkMonth
										+ gotoWorkDay;
								LogD.LogDD("年月日" + year + monthOfYear + dayOfMonth + "  查询"
										+ workdtae);
								dateApplied = true;
							}

							gotoWorkDay_Etxt.setText(gotoWorkYear + "-"
									+ gotoWorkMonth + "-" + gotoWorkDay);

						}
					}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DAY_OF_MONTH)).show();
			break;

		case R.id.button_AddCycle:// 添加周期
			LogD.LogDD("button_AddCycle");
			// Row 14 is the last of the 15 rows in allCycle, so incrementing past it would index
			// beyond the array.
			if (addcycle == addcyclemax) {
				AlertDialogTiSHI("已达到最大值", "已经是目前最大周期了,应该够用了吧???实在有需求可以联系作者!!");
				break;
			}
			// The current row must be complete before moving on, otherwise every reader would stop
			// at it and drop the rows after it.
			if (allCycle[addcycle][0] == 0 || allCycle[addcycle][1] == 0) {
				AlertDialogTiSHI("表玩笑", "第" + addcycle + "周期跑:" + allCycle[addcycle][0]
						+ "休:" + allCycle[addcycle][1] + "算什么鬼周期");
				break;
			}
			addcycle++;
			addCycleButton.setText(zhouqiAddstr + zhouqi[addcycle]
					+ zhouqicyclestr);

			// setValue does not fire the change listeners, so this resets only the wheels; the new
			// row keeps its stored values until a wheel is turned.
			lv_1_xiu.setValue(0);
			lv_1_pao.setValue(0);

			break;
		case R.id.button_cleanCycle: // 清理已设置周期
			qingli();
			// Cleared along with the rows so a later save encodes from empty.
			allCycleDay = "";
			addcycle = 0;
			lv_1_xiu.setValue(0);
			lv_1_pao.setValue(0);
			addCycleButton.setText(zhouqiAddstr + zhouqi[addcycle]
					+ zhouqicyclestr);
			gotoWork_Etxt.setText("没有有选择出乘周期");
			break;
		case R.id.button_daxiu: // 大休设置
			AlertDialogDAXIU(this);
			break;

		}

	}

	/**
	 * Plain message dialog with a single OK button that just closes it.
	 */
	private void AlertDialogTiSHI(String title, String msg) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
				.setPositiveButton("确定", null).show();

	}

	// 大休设置
	private void AlertDialogDAXIU(Context context) {
		LayoutInflater inflater = LayoutInflater.from(SelectActivity.this);
		View daxiuView = inflater
				.inflate(R.layout.daxiualertdialog, null);
		final EditText edtInputzhouqi = daxiuView
				.findViewById(R.id.daxiudialog_zhouqi_EdittextView);
		final EditText edtInputxiuxi = daxiuView
				.findViewById(R.id.daxiudialog_xiuxi_EdittextView);

		// Not cancelable, so the dialog closes only through one of its two buttons.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(false);
		builder.setTitle("设置大休周期!");
		builder.setView(daxiuView);
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// OK copies the period field into the activity title; the rest field is not read.
				setTitle(edtInputzhouqi.getText());
			}
		});
		
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Cancel clears the activity title.
						setTitle("");
					}
				});
		builder.show();
	}

	private void AlertDialog(String title, String msg) {
		AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(this);
		alertdialogbuilder.setTitle(title);
		// A dialog dismissed with Back still holds the view: free it for this one.
		if (cycleDialog.getParent() != null)
			((ViewGroup) cycleDialog.getParent()).removeView(cycleDialog);
		alertdialogbuilder.setView(cycleDialog);
		alertdialogbuilder.setMessage(msg);

		// When editing, the name field starts with the stored title.
		EditText mInputCycle = cycleDialog
				.findViewById(R.id.cycle_EditTe);
		if (_id != -1) {
			mInputCycle.setText(selectTlite);
		}

		alertdialogbuilder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						// These fields are set again after the encoding below, and those later
						// values are the ones written.
						chengwuData.setWorkdtae(workdtae);
						chengwuData.setAllCycleDay(allCycleDay);
						chengwuData.setQBSET(QBSET);
						chengwuData.overSetGoToWorkDate();

					
						String tlite = ((EditText) cycleDialog
								.findViewById(R.id.cycle_EditTe)).getText()
								.toString();
						String Qday = QBSET.equals("Q") ? "全天" : "半天";
						// An empty name gets a generated title from the cycle summary and mode,
						// for example rows (2,1) in full day mode give
						// "这家伙没给设置标题\n周期:跑2休1,\n模式:全天".
						if (tlite.equals("")) {
							chengwuData.setTlite("这家伙没给设置标题\n周期:"
									+ chuchezhouqizhenghejisuan(allCycle) + "\n模式:"
									+ Qday);
						} else {
							chengwuData.setTlite(tlite);
						}

						 // Rows (2,1), (3,2) give a big cycle of 3 + 5 = 8.
						 bigCycle=getDazhouqi(allCycle); //启程大周期计算
						LogD.LogDD("屌丝rbigCycle=" + bigCycle);
						LogD.LogDD("allCycleDay1111111111111111111111111111="
								+ allCycleDay);
						
						// Encodes each day of each row as "|"-terminated numbers. Run days count
						// up from 1, rest days down from -1, so run 2 rest 1 gives "1|2|-1|". As in
						// getDazhouqi, the rows end at the first one without both counts.
						for (int m = 0; m < allCycle.length; m++)
						{// 周期计算
							if (allCycle[m][0] == 0 || allCycle[m][1] == 0)
								break;

							for (int j = 0; j < allCycle[m][0]; j++)
							{
								allCycleDay = allCycleDay + (j + 1) + "|";
							}
							for (int n = 0; n < allCycle[m][1]; n++)
							{
								allCycleDay = allCycleDay + (-(n + 1)) + "|";
							}

						}

						LogD.LogDD("allCycle111111111111111Day="
								+ allCycleDay);


						LogD.LogDD("allCycleDay=" + allCycleDay);
						LogD.LogDD("workdtae=" + workdtae);


				
						// Re-set with the encoded allCycleDay and bigCycle so the saved record
						// carries the full schedule.
						chengwuData.setWorkdtae(workdtae);
						chengwuData.setAllCycleDay(allCycleDay);
						chengwuData.setQBSET(QBSET);
						chengwuData.setBigCycle(bigCycle);
						chengwuData.overSetGoToWorkDate();
					
						
						// The type comes from chengwuData, which only the type radio listener
						// sets. This must run before save/update. Every stored record holding this
						// type is reset to -1, so each type 0-3 belongs to at most one record. The
						// record being written then takes it.
						supData(chengwuData.getZhucou());//去重复周期类型
						if (_id == -1) // 如果是新加的
						{
							// A new record takes one past the id of the last record found, or 0
							// when the table is empty.
							ChengWuData data = DataSupport
									.findLast(ChengWuData.class);

							if (data == null) {
								chengwuData.setId(0);
							} else {
								chengwuData.setId(data.getId() + 1);
							}

							chengwuData.save();

						} else {// 修改原有的,按id更新
							// Copies each stored field by column name; updateAll with "id = ?" and
							// _id limits the write to the record being edited.
							ContentValues values = new ContentValues();
							values.put("zhucou", chengwuData.getZhucou());
							values.put("workdtae", chengwuData.getWorkdtae());
							values.put("allCycleDay",
									chengwuData.getAllCycleDay());
							values.put("QBSET", chengwuData.getQBSET());
							values.put("goToWorkDate",
									chengwuData.getGoToWorkDate());
							values.put("tlite", chengwuData.getTlite());
							values.put("bigCycle", chengwuData.getBigCycle());

							DataSupport.updateAll(ChengWuData.class, values,
									"id = ?", _id + "");

						}

						// After writing, control goes back to the list screen and this activity
						// finishes.
						Intent intent = new Intent();
						intent.setClass(SelectActivity.this,
								CycleSelectActivity.class);
						startActivity(intent);
						finish();

					}
				});
		final AlertDialog alertdialog = alertdialogbuilder.create();

		alertdialog.show();
	}

	/**
	 * Sums run and rest days of the rows before the first incomplete one: rows (2,1), (3,2), (0,0)
	 * give 3 + 5 = 8.
	 */
	private int getDazhouqi(int[][] cycle)
	{
		int total = 0;
		for (int m = 0; m < cycle.length; m++)
		{
			if (cycle[m][0] == 0 || cycle[m][1] == 0)
				break;

			total += cycle[m][0] + cycle[m][1];

		}
		return total;

	}
	/**
	 * Clears type zhucou (sets -1) on every stored record that has it.
	 */
	public void supData(int zhucou)// 去重复周期类型
	{

		// Loads every record and compares types one at a time; each match is rewritten by id
		// through changeZhucou. Passing -1 rewrites records already at -1 with the same value.
		List<ChengWuData> chenglist = DataSupport.findAll(ChengWuData.class);
		for (int i = 0; i < chenglist.size(); i++) {
			LogD.LogDD("CCC =i=" + i);
			LogD.LogDD("CCCchenglist.get(i).getZhucou()="
					+ chenglist.get(i).getZhucou());
			LogD.LogDD("CCCzhucou=" + zhucou);
			if (chenglist.get(i).getZhucou() == zhucou) {
				changeZhucou(chenglist.get(i).getId(), -1);
			}

		}
	}

	/**
	 * Writes the given type to the single record with this id.
	 */
	private void changeZhucou(int id, int zhucou) {
		ContentValues values = new ContentValues();
		values.put("zhucou", zhucou);
		DataSupport.updateAll(ChengWuData.class, values, "id = ?", id + "");

	}

	/**
	 * Builds the summary shown to the user: rows (2,1), (3,2) give "跑2休1,跑3休2,"; an incomplete
	 * first row gives an empty string.
	 */
	private String chuchezhouqizhenghejisuan(int[][] cycle) {
		String s = "";
		String[] z = { "跑", "休" };
		for (int m = 0; m < cycle.length; m++) {
			if (cycle[m][0] == 0 || cycle[m][1] == 0)
				break;
			s = s + z[0] + cycle[m][0] + z[1] + cycle[m][1] + ",";
		}
		return s;
	}

	/**
	 * Wires views and listeners, resets the shared state, then fills it either empty (_id -1) or
	 * from the stored record.
	 */
	private void Init(int _id) // 初始化函数

	{
		gotoWork_Etxt = findViewById(R.id.currentGotoWork_etxt);
		gotoWorkDay_Etxt = findViewById(R.id.dayGotoWork_etxt);

		gotoWorkTimeButton = findViewById(R.id.button_GotoWork1);
		gotoWorkTimeButton.setOnClickListener(this);

		confirmButton = findViewById(R.id.ButtonConfirm);
		confirmButton.setOnClickListener(this);

		cancleButton = findViewById(R.id.ButtonCancle);
		cancleButton.setOnClickListener(this);

		addCycleButton = findViewById(R.id.button_AddCycle);
		addCycleButton.setOnClickListener(this);

		clearCycleButton = findViewById(R.id.button_cleanCycle);
		clearCycleButton.setOnClickListener(this);

		group = findViewById(R.id.jiecheshijian);
		mjiecheRadio1 = findViewById(R.id.radioButton1);
		mjiecheRadio2 = findViewById(R.id.radioButton2);

		daxiuTextView = findViewById(R.id.daxiu_content_textView);
		daxiuSetButton = findViewById(R.id.button_daxiu);
		daxiuSetButton.setOnClickListener(this);

		group.setOnCheckedChangeListener(mChangeRadio);

		group_zhouqi = findViewById(R.id.zhouqishuxing);
		zhouqiRadio1 = findViewById(R.id.radioButton1_shuxing);
		zhouqiRadio2 = findViewById(R.id.radioButton2_shuxing);
		zhouqiRadio3 = findViewById(R.id.radioButton3_shuxing);
		zhouqiRadio4 = findViewById(R.id.radioButton4_shuxing);
		// Both radio listeners are attached before the edit branch below, so its setChecked calls
		// run through them and set QBSET, zhucou and chengwuData's type.
		group_zhouqi.setOnCheckedChangeListener(mZhouqiChangeRadio);

		gotoWorkYear = "";
		gotoWorkMonth = "";
		gotoWorkDay = "";

		bigCycle = 0;
		selectTlite = "";
		zhucou = -1;
		this.QBSET = "";
		// Inflated with no parent; the name dialog attaches it when shown.
		cycleDialog = LayoutInflater.from(SelectActivity.this).inflate(R.layout.cycle_dialog, null);// 对话框的标题

		if (_id == -1)// 新添加周期
		{
			addcycle = 0;
			for (int m = 0; m < allCycle.length; m++) {
				for (int j = 0; j < allCycle[m].length; j++) {
					allCycle[m][j] = 0;
				}
			}

		} else {// 修改原有周期初始化

			ChengWuData data = DataSupport.find(ChengWuData.class,

			_id);

			if (data == null)
				LogD.LogDD("1111111111111111111111111111111=");
			else
				LogD.LogDD("22222222222222222222222222222=");

			addcycle = data.getBigCycle();
			LogD.LogDD("addcycle=" + addcycle);

			this.QBSET = data.getQBSET();

			// Any stored mode other than Q checks the half-day radio.
			if (this.QBSET.equals("Q")) {
				mjiecheRadio1.setChecked(true);
			} else {
				mjiecheRadio2.setChecked(true);

			}

			this.zhucou = data.getZhucou();
			if (this.zhucou != -1) {
				if (this.zhucou == 0)
					zhouqiRadio1.setChecked(true);
				if (this.zhucou == 1)
					zhouqiRadio2.setChecked(true);
				if (this.zhucou == 2)
					zhouqiRadio3.setChecked(true);
				if (this.zhucou == 3)
					zhouqiRadio4.setChecked(true);

			}

			// Integers decoded from the stored string: positive values are run days, negative ones
			// rest days, in the order the save loop wrote them.
			ArrayList<Integer> days = Tools.getInstance().getAllCycleDay(
					data.getAllCycleDay()); // 分离出一个周期,存放在是整数数据中

			LogD.LogDD("QBSET=" + QBSET);
			int j = 0;
			int m = 0;
			int n = 0;
			// addcycle is reset and used as the row counter while decoding; it ends on the last
			// decoded row, which the pickers then edit.
			addcycle = 0;

			for (m = 0; m < days.size(); m++) {

				// A 1 after position 0 starts a new row, since run days restart at 1; for example
				// 1, 2, -1, 1, -1 decodes to rows (2,1) and (1,1).
				if (m != 0) {// 开头第一个包含跑累加
					if (days.get(m) == 1) {
						addcycle++;
						j = 0;
						n = 0;
					}
				}
				// Counts grow one value at a time and are written each step, so the row ends
				// holding the total run and rest days of its run.
				if (days.get(m) > 0) {
					j += 1;
					allCycle[addcycle][0] = j;
					LogD.LogDD("\tallCycle[" + addcycle + "][0] ="
							+ allCycle[addcycle][0]);
				} else {
					n += 1;
					allCycle[addcycle][1] = n;
					LogD.LogDD("\tallCycle[" + addcycle + "][1] ="
							+ allCycle[addcycle][1]);
				}

			}
			LogD.LogDD("\tallCycle[" + addcycle + "][1] ="
					+ allCycle[addcycle][1]);

			gotoWork_Etxt.setText(chuchezhouqizhenghejisuan(allCycle));

			// rows carried over at the start hold yyyy-MM-dd, the editors write yyyyMMdd
			data.setWorkdtae(data.getWorkdtae().replace("-", ""));
			gotoWorkYear = Tools.getInstance()
					.getGotoWorkYear(data.getWorkdtae());
			gotoWorkMonth = Tools.getInstance().getGotoWorkMonth(
					data.getWorkdtae());
			gotoWorkDay = Tools.getInstance()
					.getGotoWorkDay(data.getWorkdtae());

			workdtae = gotoWorkYear + gotoWorkMonth + gotoWorkDay;

			gotoWorkDay_Etxt.setText(gotoWorkYear + "-" + gotoWorkMonth + "-"
					+ gotoWorkDay);

			// The add button shows the index of the row now being edited.
			addCycleButton.setText(zhouqiAddstr + zhouqi[addcycle]
					+ zhouqicyclestr);

			this.selectTlite = data.getTlite();
		}

		lv_1_pao = findViewById(R.id.pao1);

		// Blocks focus on the picker's inner text field, so values change only by scrolling the
		// wheel.
		lv_1_pao.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);// 设置focusable的生效时机。
																					// 这里设置不可获得焦点。

		lv_1_pao.setMinValue(lv1_minpao);
		lv_1_pao.setMaxValue(lv1_maxpao);
		lv_1_pao.setValue(lv1_minpao);
		lv_1_pao.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			public void onValueChange(NumberPicker picker, int oldVal,
					int newVal) {

				// Writes into whichever row addcycle points at when the wheel turns, then
				// refreshes the summary.
				allCycle[addcycle][0] = newVal;
				gotoWork_Etxt.setText(chuchezhouqizhenghejisuan(allCycle));
			}
		});

		lv_1_xiu = findViewById(R.id.xiu1);

		lv_1_xiu.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);// 设置focusable的生效时机。
																					// 这里设置不可获得焦点。

		lv_1_xiu.setMinValue(lv1_minxiu);

		lv_1_xiu.setMaxValue(lv1_maxxiu);

		lv_1_xiu.setValue(lv1_minxiu);
		lv_1_xiu.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			public void onValueChange(NumberPicker picker, int oldVal,
					int newVal) {

				// Same as the run wheel, but for the rest count of the current row.
				allCycle[addcycle][1] = newVal;
				gotoWork_Etxt.setText(chuchezhouqizhenghejisuan(allCycle));

			}
		});

	}

	// 转换月日
	private String changeInt(int value) {
		// Pads to two digits: 7 gives "07", while 12 and years pass through unchanged.
		String jieguo = "";
		if (value < 10)
			jieguo = "0" + String.valueOf(value);
		else
			jieguo = String.valueOf(value);

		LogD.LogDD("jieguo=" + jieguo);
		return jieguo;
	}

	private RadioGroup.OnCheckedChangeListener mChangeRadio = new RadioGroup.OnCheckedChangeListener() {
		public void onCheckedChanged(RadioGroup rGroup, int checkedId) {

			// Q for the first radio (full day), B for the second (half day); this is what Confirm
			// checks for empty.
			if (checkedId == mjiecheRadio1.getId()) {
				QBSET = "Q";
			} else if (checkedId == mjiecheRadio2.getId()) {
				QBSET = "B";
			}

		}
	};
	private RadioGroup.OnCheckedChangeListener mZhouqiChangeRadio = new RadioGroup.OnCheckedChangeListener() {
		public void onCheckedChanged(RadioGroup rGroup, int checkedId) {

			if (checkedId == zhouqiRadio1.getId()) {
				zhucou = 0;
			} else if (checkedId == zhouqiRadio2.getId()) {
				zhucou = 1;
			} else if (checkedId == zhouqiRadio3.getId()) {
				zhucou = 2;
			} else if (checkedId == zhouqiRadio4.getId()) {
				zhucou = 3;
			}
			// chengwuData gets the type here, so the saved type follows the last checked radio.
			chengwuData.setZhucou(zhucou);

		}
	};

}
