/*
 * Activity for creating or editing a calendar note for one date, with an optional alarm time,
 * vibration and sound. onCreate reads the date and UItype from the intent, turns the date into
 * noteDate and installs PrefsFragement1, which binds the activity's preference fields and, for
 * "showNote", fills them from a serialized note. A picked time is kept as the strings _timeHour
 * and _timeMinutes, which the save methods check and store. Save either inserts a new LitePal row
 * or updates every row with the same noteDate. When the alarm is checked, it then starts the alarm
 * through Tools and a foreground service, and returns to MainActivity.
 */
package com.cydelia;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.trainmanCalendar.R;

import data.MyClendarNoteData;
import data.Zaqizaba;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.litepal.crud.DataSupport;

import utils.LogD;
import utils.TimeUtils;
import utils.Tools;

/**
 * Implements OnTimeSetListener so that showTimePicker can pass the activity itself as the picker
 * callback.
 */
public class SetAlarm extends PreferenceActivity implements
		TimePickerDialog.OnTimeSetListener {

	/**
	 * The display pattern is chosen in formatTime from the device's 12/24-hour setting.
	 */
	private static final String M12 = "h:mm aa";
	private static final String M24 = "kk:mm";
	/**
	 * These preference fields stay null until PrefsFragement1.onCreate looks them up, so code that
	 * reads them can only run after the fragment is created.
	 */
	private Preference mTimePref;
	private CheckBoxPreference mEnabledPref;
	private CheckBoxPreference mVibratePref;
	private EditTextPreference mLabel;
	private AlarmPreference mAlarmPref;
	private TextView txtCalendarDay;
	private Calendar calendar;
	Button btn_alarm_save;
	Button btn_delete;
	private MenuItem mTestAlarmItem;
	String noteTitle = "";
	/**
	 * Date text built in initView and used as the key for both updateAll and deleteAll.
	 */
	String noteDate = "";
	/**
	 * Empty until a time is picked in onTimeSet or loaded in updatePrefs; the save methods refuse
	 * an empty value only when the alarm is enabled.
	 */
	String _timeHour = "";
	String _timeMinutes = "";
	/**
	 * Replaced by the intent's "edata" note in the fragment when UItype is "showNote"; otherwise
	 * it stays an empty object.
	 */
	MyClendarNoteData currentNote = null;
	String UItype = "";

	PrefsFragement1 prefsFragement1;
	int hour;
	int minute;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_alarm);
		prefsFragement1 = new PrefsFragement1();

		// commit() only schedules the transaction, so the fragment's onCreate, which reads UItype,
		// runs after this method has set it.
		getFragmentManager().beginTransaction()
				.replace(R.id.alarmLinearLayout, prefsFragement1).commit();

		currentNote = new MyClendarNoteData();
		UItype = this.getIntent().getStringExtra("UItype");
		initView();
		
		txtCalendarDay = findViewById(R.id.calendarday) ;
		// Builds the date label from the three raw extras, with the year, month and day characters
		// placed after each number.
		String str = this.getIntent().getStringExtra("noteDateY") + "年"
				+ this.getIntent().getStringExtra("noteDateM") + "月"
				+ this.getIntent().getStringExtra("noteDateD") + "日";
		
		txtCalendarDay.setText(str) ;

		btn_alarm_save = findViewById(R.id.alarm_save);
		btn_alarm_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both save methods return false after showing a dialog when validation fails,
				// which keeps the screen open without scheduling anything.
				if (UItype.equals("newNote")) {
					/**
					 * 新日期
					 */
					LogD.LogDD2("newNotenewNotenewNotenewNotenewNote");
					if (!saveNewNote())
						return;
				} else {
					/**
					 * 修改编辑日期
					 */
					LogD.LogDD2("saveEditNotesaveEditNotesaveEditNotesaveEditNotesaveEditNote");
					if (!saveEditNote())
						return;
				}
				// The alarm is started only after the record is stored, and only when the enabled
				// checkbox is ticked.
				if (mEnabledPref.isChecked()) {
					LogD.LogDD2("设置了闹钟事件");
					Tools.getInstance().setAlarmStart(SetAlarm.this);
					// 开启前台服务
					Intent intent2 = new Intent(SetAlarm.this,
							ForegroundService.class);
					startService(intent2);
				}

				finishEditNote();
			}
		});
		btn_delete = findViewById(R.id.alarm_delete);
		// A new note has no stored row yet, so delete is disabled instead of being given a
		// listener.
		if (UItype.equals("newNote")) {
			btn_delete.setEnabled(false);
		} else {
			btn_delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					deleteNote(currentNote);
				}
			});
		}

	}

	private void deleteNote(MyClendarNoteData d) {
		// Removes every row whose noteDate matches, so all notes stored under the same date go
		// together; the concatenation turns the value into the String argument the query needs.
		DataSupport.deleteAll(MyClendarNoteData.class, "noteDate = ?",
				d.getNoteDate() + "");
		Tools.getInstance().delAlarm(this, d);
		finishEditNote();
	}

	/**
	 * Returns to MainActivity explicitly instead of relying on the back stack, then closes this
	 * screen.
	 */
	private void finishEditNote() {
		Intent intent = new Intent();
		intent.setClass(SetAlarm.this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * 保存新建的闹钟数据
	 */
	private boolean saveNewNote() {
		// The title counts as missing whenever isNullString yields the empty string.
		if (Tools.getInstance().isNullString(mLabel.getText()).equals("")) {
			AlertDialogNoteTiShi("请输入标题 ", "没有标题怎么知道是什么事情");
			return false;
		}
		// A time is required only when the alarm is on, so notes without an alarm can be saved
		// with empty hour and minute.
		if (mEnabledPref.isChecked()) {
			if (Tools.getInstance().isNullString(_timeHour).equals("")
					|| Tools.getInstance().isNullString(_timeMinutes)
							.equals("")) {
				AlertDialogNoteTiShi("请设置时间", "开启闹钟总要设定时间吧?");
				return false;
			}
		}
		MyClendarNoteData note = new MyClendarNoteData();
		note.setSwitchAlarm(Tools.getInstance().judgmentTorF(
				mEnabledPref.isChecked()));
		note.setTitle(mLabel.getText());
		// 判断是否为空
		note.setAlarmClockTime_h(Tools.getInstance().isNullString(_timeHour));
		note.setAlarmClockTime_m(Tools.getInstance()
				.isNullString(_timeMinutes));
		note.setVibrate(Tools.getInstance().judgmentTorF(
				mVibratePref.isChecked()));
		// A missing ringtone choice is stored as an empty string.
		if (mAlarmPref.getAlert() != null) {
			note.setAlarmSound(Tools.getInstance().isNullString(mAlarmPref.getAlert().toString()));
		} else {
			note.setAlarmSound("");
		}
		note.setNoteDate(noteDate);
		LogD.LogDD2("alarm.getSwitchAlarm()=" + mEnabledPref.isChecked());
		LogD.LogDD2("alarm.getTitle()=" + mLabel.getText());
		LogD.LogDD2("alarm.getAlarmClockTime_h()=" + _timeHour);
		LogD.LogDD2("alarm.getAlarmClockTime_m()=" + _timeMinutes);
		LogD.LogDD2("alarm.getVibrate()=" + mVibratePref.isChecked());
		LogD.LogDD2("alarm.getAlarmSound()=" + note.getAlarmSound());
		// The result of save() only decides which toast appears; true is returned either way, so
		// the screen closes even when the insert fails.
		if (note.save()) {
			Toast.makeText(SetAlarm.this, "保存好了", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(SetAlarm.this, "MD失败了!!!", Toast.LENGTH_SHORT).show();
		}
		return true;
	}

	// 保存编辑了的闹钟
	private boolean saveEditNote() {
		if (Tools.getInstance().isNullString(mLabel.getText()).equals("")) {
			AlertDialogNoteTiShi("请输入标题 ", "没有标题怎么知道是什么事情");
			return false;
		}
		if (mEnabledPref.isChecked()) {
			if (Tools.getInstance().isNullString(_timeHour).equals("")
					|| Tools.getInstance().isNullString(_timeMinutes)
							.equals("")) {
				AlertDialogNoteTiShi("请设置时间", "开启闹钟总要设定时间吧?");
				return false;
			}
		}
		// This object is never saved itself; it only gathers the values that are copied into
		// ContentValues below.
		MyClendarNoteData note = new MyClendarNoteData();
		note.setSwitchAlarm(Tools.getInstance().judgmentTorF(
				mEnabledPref.isChecked()));
		note.setTitle(Tools.getInstance().isNullString(mLabel.getText()));
		// 判断是否为空
		note.setAlarmClockTime_h(Tools.getInstance().isNullString(_timeHour));
		note.setAlarmClockTime_m(Tools.getInstance()
				.isNullString(_timeMinutes));
		note.setVibrate(Tools.getInstance().judgmentTorF(
				mVibratePref.isChecked()));
		note.setAlarmSound(mAlarmPref.getAlert().toString());
		LogD.LogDD2("2222notedate.getTitle()=" + note.getTitle());
		LogD.LogDD2("AlarmClockTime_h=" + note.getAlarmClockTime_h());
		LogD.LogDD2("AlarmClockTime_m=" + note.getAlarmClockTime_m());
		LogD.LogDD2("SwitchAlarm=" + note.getAlarmSound());
		LogD.LogDD2("AlarmSound=" + mVibratePref.isChecked());
		LogD.LogDD2("Vibrate=" + note.getVibrate());
		// The keys must match the model's column names for updateAll to write them; noteDate is
		// not changed here.
		ContentValues values = new ContentValues();
		values.put("title", note.getTitle());
		values.put("AlarmClockTime_h", note.getAlarmClockTime_h());
		values.put("AlarmClockTime_m", note.getAlarmClockTime_m());
		values.put("SwitchAlarm", note.getSwitchAlarm());
		values.put("AlarmSound", note.getAlarmSound());
		values.put("Vibrate", note.getVibrate());
		// Updates every row with this date, because the date is the only key the screen has.
		DataSupport.updateAll(MyClendarNoteData.class, values, "noteDate = ?",
				noteDate);
		return true;
	}

	private void AlertDialogNoteTiShi(String title, String message) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setPositiveButton("确定", null).show();
	}

	private void initView() {

		calendar = Calendar.getInstance();

		// The three date extras must be numeric strings, because Integer.parseInt throws a
		// NumberFormatException otherwise.
		UItype = this.getIntent().getStringExtra("UItype");
		String y = this.getIntent().getStringExtra("noteDateY");
		String m = this.getIntent().getStringExtra("noteDateM");
		String d = this.getIntent().getStringExtra("noteDateD");
		LogD.LogDD("UItype=" + UItype);
		LogD.LogDD("y=" + y);
		LogD.LogDD("m=" + m);
		LogD.LogDD("d=" + d);
		noteDate = TimeUtils.getFormatDate(Integer.parseInt(y),
				Integer.parseInt(m), Integer.parseInt(d));
	}

	/**
	 * Called from the fragment's onCreate once the preference fields are bound; it loads the note
	 * into both the widgets and the time strings.
	 */
	public void updatePrefs(MyClendarNoteData note) {
		LogD.LogDD2("alarm.getSwitchAlarm()=" + note.getSwitchAlarm());
		LogD.LogDD2("alarm.getTitle()=" + note.getTitle());
		LogD.LogDD2("alarm.getAlarmClockTime_h()=" + note.getAlarmClockTime_h());
		LogD.LogDD2("alarm.getAlarmClockTime_m()=" + note.getAlarmClockTime_m());
		LogD.LogDD2("alarm.getVibrate()=" + note.getVibrate());
		LogD.LogDD2("alarm.getAlarmSound()=" + note.getAlarmSound());
		mEnabledPref
				.setChecked(Tools.getInstance().judgmentTorF(note.getSwitchAlarm()));
		mLabel.setText(note.getTitle());
		mLabel.setSummary(note.getTitle());
		_timeHour = note.getAlarmClockTime_h();
		_timeMinutes = note.getAlarmClockTime_m();
		LogD.LogDD2("111111111111111111mLabel.getText()=" + mLabel.getText());
		// 未设定时间的记录没有可显示的闹钟时间
		if (!Tools.getInstance().isNullString(_timeHour).equals("")
				&& !Tools.getInstance().isNullString(_timeMinutes).equals("")) {
			// calculateAlarm may move the result to the next day, but only the hour and minute
			// reach the summary text.
			mTimePref.setSummary(formatTime(
					this,
					calculateAlarm(Integer.parseInt(_timeHour),
							Integer.parseInt(_timeMinutes))));
		}

		mVibratePref
				.setChecked(Tools.getInstance().judgmentTorF(note.getVibrate()));
		// The stored sound string is parsed back into a Uri; an empty string gives an empty Uri.
		mAlarmPref.setAlert(Uri.parse(note.getAlarmSound()));
		LogD.LogDD2("fffffffffffffffffffffffff");
	}

	@Override
	public void onBackPressed() {
		finish();

	}

	private void showTimePicker() {
		// The picker always opens at 0:00, whatever time is stored, and follows the device's
		// 24-hour setting.
		TimePickerDialog d = new TimePickerDialog(this, this, 0, 0,
				DateFormat.is24HourFormat(this));
		d.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The back key leads to MainActivity through finishEditNote instead of simply
			// finishing.
			finishEditNote();
			break;

		default:
			break;
		}
		return false;
	}

	// static, so that the system can make it again when the screen is recreated
	public static class PrefsFragement1 extends PreferenceFragment implements
			Preference.OnPreferenceChangeListener {

		PreferenceManager pfm;
		// the screen whose preference fields this fragment fills
		SetAlarm s;

		/**
		 * Used to defer work until after a preference change listener has returned.
		 */
		private final Handler sHandler = new Handler();

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The fragment only works inside SetAlarm, because it writes straight into the
			// activity's fields.
			s = (SetAlarm) getActivity();

			// alarm_prefs must define the keys "label", "enabled", "time", "alarm" and "vibrate"
			// that are looked up below.
			addPreferencesFromResource(R.xml.alarm_prefs);

			pfm = getPreferenceManager();
			s.mLabel = (EditTextPreference) pfm.findPreference("label");
			s.mLabel.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

				@Override
				public boolean onPreferenceChange(Preference preference,
						Object newValue) {
					String val = (String) newValue;
					LogD.LogDD2("val==" + val);
					// Mirrors the typed title into the summary so that it is visible without
					// opening the dialog.
					preference.setSummary(val);

					return true;
				}
			});

			s.mEnabledPref = (CheckBoxPreference) pfm.findPreference("enabled");
			s.mEnabledPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

				@Override
				public boolean onPreferenceChange(Preference preference,
						Object newValue) {
					String str = "";
					// 开启闹钟
					if (!s.mEnabledPref.isChecked()) {
						// The notice is shown only until the marker string is stored in the row
						// with id 1; findFirst needs that row to exist.
						Zaqizaba zaqizaba = DataSupport
								.findFirst(Zaqizaba.class);
						if (!zaqizaba.getTouyici_jianaozhong().equals("zhangsan")) {
							// 首次打开
							s.AlertDialogNoteTiShi("重要的提示!!!",
									"开启提醒功能后,程序会在前台开启一个服务,在通知栏可以看到,如果服务被关闭则无法正常使用提醒功能,所以最好给日历加锁或者加入白名单防止被清理!!就是这样!");
							ContentValues values = new ContentValues();
							values.put("touyici_jianaozhong", "zhangsan");
							// 更新Zaqizaba的数据
							DataSupport.update(Zaqizaba.class, values, 1);
						}
						str = "闹钟开启了";
					} else {
						str = "闹钟关闭了";
					}
					popAlarmSetToast(s, str);
					return true;
				}
			});

			s.mTimePref = pfm.findPreference("time");
			s.mAlarmPref = (AlarmPreference) pfm.findPreference("alarm");
			s.mAlarmPref.setOnPreferenceChangeListener(this);
			s.mVibratePref = (CheckBoxPreference) pfm.findPreference("vibrate");
			s.mVibratePref.setOnPreferenceChangeListener(this);

			if (s.UItype.equals("showNote")) {
				s.currentNote = (MyClendarNoteData) s.getIntent()
						.getSerializableExtra("edata");
				s.updatePrefs(s.currentNote);
			}

		}

		@Override
		public boolean onPreferenceChange(final Preference preference,
				Object newValue) {
			// Posting delays the change until the current one is applied, so changing the sound or
			// the vibration turns the alarm on.
			sHandler.post(new Runnable() {
				@Override
				public void run() {
					if (preference != s.mEnabledPref) {
						s.mEnabledPref.setChecked(true);
					}
				}
			});
			return true;
		}

		@Override
		public boolean onPreferenceTreeClick(PreferenceScreen prefScreen,
				Preference pref) {
			// The time row has no stored value of its own; clicking it just opens the picker.
			if (pref == s.mTimePref) {
				s.showTimePicker();
			}
			return super.onPreferenceTreeClick(prefScreen, pref);
		}

	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		LogD.LogDD1("ddddddddddddddddddddddddddddd");

		// Stored without padding; for example 7 and 5 become "7" and "5", and calculateNextAlert
		// formats them again.
		_timeHour = "" + hourOfDay;
		_timeMinutes = "" + minute;

		mTimePref.setSummary(formatTime(this,
				calculateAlarm(hourOfDay, minute)));
		// Picking a time turns the alarm on.
		mEnabledPref.setChecked(true);
	}

	static String formatTime(Context context, Calendar time) {

		String skeleton = DateFormat.is24HourFormat(context) ? M24 : M12;
		// A null Calendar gives an empty string.
		return (time == null) ? "" : (String) DateFormat.format(skeleton, time);
	}

	static Calendar calculateAlarm(int hour, int minute) {

		Calendar c = Calendar.getInstance();

		c.setTimeInMillis(System.currentTimeMillis());
		int nowHour = c.get(Calendar.HOUR_OF_DAY);
		int nowMinute = c.get(Calendar.MINUTE);

		// If the time is not later than now it moves to tomorrow; at 14:30, a request for 14:30
		// lands on the next day, while 14:31 stays on today.
		if (hour < nowHour || hour == nowHour && minute <= nowMinute) {
			c.add(Calendar.DAY_OF_YEAR, 1);
		}
		// The time in the Calendar is already set in local timezone
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);

		return c;
	}

	/**
	 * Shows a toast, cancelling the previously shown one.
	 * 
	 * @param context
	 *            context to show the toast in
	 * @param str
	 *            text of the toast
	 */
	static void popAlarmSetToast(Context context, String str) {

		// ToastMaster cancels the previous toast, so quick toggles replace the message instead of
		// queueing it.
		Toast toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
		ToastMaster.setToast(toast);
		toast.show();
	}

	/**
	 * Builds a text of the days, hours and minutes left until timeInMillis.
	 */
	static String formatToast(Context context, long timeInMillis) {
		// For a delta of 90,061,000 ms, hours becomes 25 and minutes becomes 1501 % 60 = 1; then
		// days is 1 and hours is 25 % 24 = 1.
		long delta = timeInMillis - System.currentTimeMillis();
		long hours = delta / (1000 * 60 * 60);
		long minutes = delta / (1000 * 60) % 60;
		long days = hours / 24;
		hours = hours % 24;

		String daySeq = (days == 0) ? "" : (days == 1) ? context
				.getString(R.string.day) : context.getString(R.string.days,
				Long.toString(days));

		String minSeq = (minutes == 0) ? "" : (minutes == 1) ? context
				.getString(R.string.minute) : context.getString(
				R.string.minutes, Long.toString(minutes));

		String hourSeq = (hours == 0) ? "" : (hours == 1) ? context
				.getString(R.string.hour) : context.getString(R.string.hours,
				Long.toString(hours));

		boolean dispDays = days > 0;
		boolean dispHour = hours > 0;
		boolean dispMinute = minutes > 0;

		// A three-bit mask picks one of eight format strings; the example above gives 1|2|4 = 7,
		// so R.array.alarm_set needs at least eight entries.
		int index = (dispDays ? 1 : 0) | (dispHour ? 2 : 0)
				| (dispMinute ? 4 : 0);

		String[] formats = context.getResources().getStringArray(
				R.array.alarm_set);
		return String.format(formats[index], daySeq, hourSeq, minSeq);
	}

	/**
	 * Combines noteDate with the formatted time and parses it as a local date-time. A parse
	 * failure prints the trace and returns 0, a result not above zero returns -1, and empty time
	 * strings make parseInt throw, which is not caught here.
	 */
	public long calculateNextAlert() {

		final SimpleDateFormat date = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date date0;
		long alarmtime = 0;
		try {
			String hr = Tools.getInstance().format(Integer.parseInt(_timeHour));
			String min = Tools.getInstance().format(Integer.parseInt(_timeMinutes));
			// noteDate must match the yyyy-MM-dd part of the pattern above for the parse to
			// succeed.
			String ss = noteDate + " " + hr + ":" + min + ":00";

			LogD.LogDD2("ss =" + ss);
			date0 = date.parse(ss);
			LogD.LogDD2("date0 =" + date0);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date0);

			alarmtime = cal.getTimeInMillis();

			LogD.LogDD2("alarmtime =" + alarmtime);

			if (alarmtime > 0) {
				return alarmtime;
			} else {
				alarmtime = -1;
			}
		} catch (ParseException e1) {
			e1.printStackTrace();
		}

		return alarmtime;

	}

}
