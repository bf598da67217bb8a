/*
 * Calendar and shift-date helpers built on the Android Time class, Calendar and SimpleDateFormat
 * with the yyyy-MM-dd pattern. Small helpers give today's year, month and day, month lengths, leap
 * years, weekdays and zero-padded date strings, and the larger methods build on them. initCalendar
 * lays out a 42-cell month grid of DateInfo objects. It adds lunar text, weekend and holiday
 * flags, note markers, and duty values whose place in a repeating cycle comes from dateState.
 * getGoToWorkDtate generates eleven years of duty dates month by month. Each month continues the
 * step from the last entries of the month before, so months must be built in order.
 */
package utils;

import android.text.format.Time;

import data.ChengWuData;
import data.DateInfo;
import data.MyClendarNoteData;
import data.WorkDayInfo;
import data.WorkMonthInfo;
import data.WorkYearInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Every public method is static and keeps no state between calls; calendars and formatters are
 * created inside each call, not shared.
 */
public class TimeUtils {

	/**
	 * 获取当前年份
	 * 
	 * @return
	 */
	public static int getCurrentYear() {
		Time t = new Time();
		t.setToNow(); // 取得系统时间
		return t.year;
	}

	/**
	 * 获取当前月份
	 * 
	 * @return
	 */
	public static int getCurrentMonth() {
		Time t = new Time();
		t.setToNow(); // 取得系统时间
		// Time.month counts from 0, so 1 is added to give a value from 1 to 12.
		return t.month + 1;
	}

	/**
	 * 获取当前日期
	 * 
	 * @return
	 */
	public static int getCurrentDay() {
		Time t = new Time();
		t.setToNow(); // 取得系统时间
		return t.monthDay;
	}

	/**
	 * 根据当前位置获取 年 与 月 此处有一个坑，当滑动月份页面的position与年份页面的存在联动性，在此进行
	 * 
	 * @return
	 */
	public static int getTimeByPosition(int position, int year, int month,
			String type) {
		// Position 500 stands for the given year and month. Each step above it moves one month
		// forward and each step below moves one month back, wrapping across years. Example:
		// position 503 with month 11 steps to 12, then to 1 of the next year, then to 2.
		if (position > 500) {
			for (int i = 500; i < position; i++) {
				month++;
				if (month == 13) {
					month = 1;
					year++;
				}
			}
		} else if (position < 500) {
			for (int i = 500; i > position; i--) {
				month--;
				if (month == 0) {
					month = 12;
					year--;
				}
			}
		}

		// Any type other than "year" returns the month.
		if (type.equals("year")) {
			return year;
		} else {
			return month;
		}

	}

	/**
	 * 根据日期取得对应周几 0=星期日 1=星期一 ...........
	 * 
	 * @param date
	 * @return
	 */
	public static int getWeekDay(String date) {

		int mDay = 0;
		Calendar c = Calendar.getInstance();
		// The string must be in yyyy-MM-dd form. If parsing fails, the trace is printed and c
		// keeps the current time, so today's weekday is returned.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

		try {
			Date mDate = format.parse(date);
			c.setTime(mDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Calendar numbers the days from Sunday as 1 to Saturday as 7; both branches below turn
		// this into Sunday 0 through Saturday 6.
		mDay = c.get(Calendar.DAY_OF_WEEK);

		if (mDay == 1) {
			mDay = 0;
		} else {
			mDay = mDay - 1;
		}

		return mDay;
	}

	/**
	 * 平年与闰年区别在于2月份天数的不同，闰年2月是29天，平年2月是28天。 闰年的计算方法是:四年一闰，百年不闰，四百年再闰。
	 * 
	 * @param year
	 * @return
	 */
	public static boolean isLeapYear(int year) {
		return (year % 400 == 0) || (year % 100 != 0 && year % 4 == 0);
	}

	/**
	 * 获取一个月多少天
	 * 
	 * @param year
	 * @param month
	 * @return
	 */
	public static int getDaysOfMonth(int year, int month) {
		int days = 0;
		// Months 4, 6, 9 and 11 have 30 days. Every other value, including out-of-range ones such
		// as 0 or 13, falls to the February rule.
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			days = 31;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			days = 30;
			break;
		default:
			if (isLeapYear(year)) {
				days = 29;
			} else {
				days = 28;
			}
		}
		return days;
	}

	/**
	 * 根据年月日 获取时间格式。
	 * 
	 * @param year
	 * @param month
	 * @return
	 */
	public static String getFormatDate(int year, int month, int day) {
		String mDate = "";

		// A month or day below 10 gets a leading zero, so the result parses with the yyyy-MM-dd
		// pattern used elsewhere; month 3 and day 7 end the string with "-03-07".
		if (month < 10) {
			mDate = year + "-" + 0 + month;
		} else {
			mDate = year + "-" + month;
		}

		if (day < 10) {
			mDate = mDate + "-" + 0 + day;
		} else {
			mDate = mDate + "-" + day;
		}

		return mDate;
	}

	/**
	 * 根据年月日 获取时间格式。
	 * 
	 * @param year
	 * @param month
	 * @return
	 */
	public static String getFormatDate(int year, int month) {
		// Gives the same shape as the three-argument overload with the day fixed at 01, the first
		// day of the month.
		String date = year + "";
		if (month < 10) {
			date = date + "-" + 0 + month;
		} else {
			date = date + "-" + month;
		}
		date = date + "-01";

		return date;
	}

	private boolean On_Off(boolean a) {

		return !a;
	}

	/**
	 * 判断选择的日期与带出勤的日期的状态
	 * 
	 * @param gotoWorkDate
	 *            带出勤日期
	 * @param chooseDay
	 *            当前选择的日期
	 * @param cycle
	 *            周期天数
	 * @return 两个日期相差的天数对周期取余，选择的日期在出勤日期之前时返回-1
	 */
	private static int dateState(String gotoWorkDate, String chooseDay,
			int cycle) {

		LogD.LogDD("cccgotoWorkDay =" + gotoWorkDate);
		LogD.LogDD("cccchooseDay =" + chooseDay);

		// 8位数字格式的日期转成 yyyy-MM-dd 格式
		if (gotoWorkDate.length() == 8) {
			gotoWorkDate = Tools.getInstance().getGotoWorkYear(gotoWorkDate)
					+ "-"
					+ Tools.getInstance().getGotoWorkMonth(gotoWorkDate) + "-"
					+ Tools.getInstance().getGotoWorkDay(gotoWorkDate);
		}

		// 当前选择的日期 格式为 yyyy-MM-dd
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date gDate, cDate;
		long a = 0;
		try {
			// On a ParseException the trace is printed and a stays 0, so the caller receives
			// remainder 0.
			gDate = formatter.parse(gotoWorkDate);
			cDate = formatter.parse(chooseDay);
			Calendar gc = Calendar.getInstance();
			gc.setTime(gDate);
			Calendar cc = Calendar.getInstance();
			cc.setTime(cDate);
			long time1 = gc.getTimeInMillis();
			long time2 = cc.getTimeInMillis();
			long between_days = (time2 - time1);
			if (between_days >= 0) {
				// Whole days come from the millisecond gap, rounded so that a daylight-saving
				// hour costs no day. Example: a 9-day gap with cycle 4 gives 1.
				a = Math.round(between_days / (1000 * 3600 * 24.0));
				// cycle must not be zero; initCalendar only calls this method when the cycle
				// length is nonzero.
				int b = (int) a % cycle;
				a = b;
			} else {
				// A chosen date before the duty start date returns -1, which initCalendar uses to
				// skip the pattern lookup.
				a = -1;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return (int) a;
	}

	public static List<DateInfo> initCalendar(String firstDay,
			int currentMonth, List<ChengWuData> cwList,
			List<MyClendarNoteData> noteList) throws Exception {
		// 获得年

		int currentYear = Integer.parseInt(firstDay.substring(0, 4));
		// Six rows of seven weekdays give 42 cells; -1 marks a cell outside the month.
		int[] nums = new int[42];
		// 初始化
		for (int n = 0; n < 42; n++) {
			nums[n] = -1;
		}
		int weekDay = getWeekDay(firstDay);
		int maxDate = getDaysOfMonth(currentYear, currentMonth);
		int mDate = 1;
		// The weekday of the firstDay string sets the offset of day 1, so the string must be the
		// first of currentMonth. Its first four characters give the year.
		for (int m = weekDay; m < maxDate + weekDay; m++) {
			// Example: day 1 falling on weekday 3 in a 30-day month fills indexes 3 through 32
			// with the values 1 to 30.
			nums[m] = mDate;
			mDate++;
		}

		boolean[] zs = new boolean[42];
		for (int i = 0; i < 42; i++) {
			zs[i] = false;

		}
		List<DateInfo> cells = new ArrayList<DateInfo>();
		for (int i = 0; i < 42; i++) {
			// Each cell gets a new DateInfo; any field not set below is left as DateInfo creates
			// it.
			DateInfo di = new DateInfo();

			di.setDate(nums[i]);
			// 设置nongli
			if (nums[i] == -1) {
				di.setNongliDate("");
				di.setThisMonth(false);// 是否是本月
				di.setWeekend(false);
			} else {
				String chooseDate = getFormatDate(currentYear, currentMonth,
						nums[i]);// 获取当前选择的日期
				// 把选择的日期转成miao
				SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
				// A ParseException from sd.parse is not caught here; it leaves the method through
				// its throws Exception clause.
				long chooseMillis = sd.parse(chooseDate).getTime();

				// 根据年月日取得农历 放在DateInfo对象里面
				Lunar lunar = new Lunar(chooseMillis);
				// The text is chosen in this order: the solar festival name; then the lunar
				// festival name, unless the lunar month string starts with the character tested
				// below; then the month name on the first lunar day; then the solar term; then the
				// lunar day.
				if (lunar.isSFestival()) {// 是否公历节日
					di.setNongliDate(lunar.getSFestivalName());
					di.setHoliday(true);
				}
				// 不出现闰
				else if (lunar.isLFestival()
						&& !lunar.getLunarMonthString().substring(0, 1)
								.equals("闰")) {// 是否农历节日
					di.setNongliDate(lunar.getLFestivalName());
					di.setHoliday(true);
				} else {
					// 初一前面拼一个月字
					if (lunar.getLunarDayString().equals("初一")) {
						di.setNongliDate(lunar.getLunarMonthString() + "月");
					} else {
						if (lunar.getTermString().equals("")) {
							di.setNongliDate(lunar.getLunarDayString());
						} else {// 农历节气
							di.setNongliDate(lunar.getTermString());
						}
					}
					// The holiday flag is only cleared in this last branch; here, a day whose term
					// string matches the one tested is still marked as a holiday.
					if ((lunar.getTermString().equals("清明"))) {
						di.setHoliday(true);
					} else {
						di.setHoliday(false);
					}
				}
				// 设置是否是本月
				di.setThisMonth(true);

				// 设置星期
				int w = getWeekDay(getFormatDate(currentYear, currentMonth,
						nums[i]));

				// 是否为周末
				if (w == 0 || w == 6) {
					di.setWeekend(true);
				} else {
					di.setWeekend(false);
				}

				// 遍历标注日期
				if (noteList.size() != 0) {
					// When noteList is empty, youShi is never set. Otherwise it turns true if any
					// note date equals this cell's date, and duplicate notes change nothing.
					di.setYouShi(false);
					for (int j = 0; j < noteList.size(); j++) {
						if (noteList.get(j).getNoteDate()
								.equals(getFormatDate(currentYear, currentMonth,
										nums[i]))) {
							di.setYouShi(true);
						}
					}
				}
				// 遍历出乘数据
				if (cwList.size() == 0) {
					// 初始化什么都不做
				} else {
					for (int j = 0; j < cwList.size(); j++) {
						int myBigCycle = cwList.get(j).getBigCycle();

						String mygotoWorkDate = cwList.get(j).getWorkdtae();// 带出勤日期字符串

						/** 小大周期 出勤日期 **/
						String myCycleDay = cwList.get(j).getAllCycleDay();

						LogD.LogDD("CCCmygotoWorkDate =" + mygotoWorkDate);
						LogD.LogDD("CCCmybigCycle =" + myBigCycle);
						// q stays 0 when the cycle length is 0 or the date comes before the duty
						// start, so the slot below is then set to 0.
						int q = 0;
						if (myBigCycle != 0) {
							// 根据差值得到当前天数的余数 也就是应该是哪天
							int dateState = dateState(mygotoWorkDate,
									chooseDate, myBigCycle);
							LogD.LogDD("CCCpiont =" + dateState);

							// 避免数组溢出
							if (dateState >= 0) {
								// 取得所有循环标注日期
								List<Integer> getAllCycleDay = Tools
										.getInstance().getAllCycleDay(myCycleDay);
								// The remainder indexes the day pattern parsed from myCycleDay, so
								// that list needs at least myBigCycle entries.
								q = getAllCycleDay.get(dateState);
							}
						}

						// 上下午
						int zhucou = cwList.get(j).getZhucou();
						// zhucou picks one of four slots and other values leave the cell
						// unchanged; a later cwList entry with the same zhucou overwrites an
						// earlier one.
						switch (zhucou) {
						case 0:
							di.setGotoWork(q);
							di.setIsGotoWorkQB(cwList.get(j).getQBSET());
							break;
						case 1:
							di.setIsGotoWorkXia1(q);
							di.setIsGotoWorkXia1QB(cwList.get(j).getQBSET());
							break;
						case 2:
							di.setIsGotoWorkXia2(q);
							di.setIsGotoWorkXia2QB(cwList.get(j).getQBSET());
							break;
						case 3:
							di.setIsGotoWorkXia3(q);
							di.setIsGotoWorkXia3QB(cwList.get(j).getQBSET());
							break;
						}
					}
				}
			}
			cells.add(di);
		}

		// Cells before start get numbers counting back from the previous month's length, and cells
		// after end count up from 1, so the grid shows the neighbouring months' days.
		int start = DataUtils.getFirstIndexOf(cells);
		int end = DataUtils.getLastIndexOf(cells);
		// 上个月的天数，一月份的上个月是十二月
		int days = getDaysOfMonth(currentYear, currentMonth == 1 ? 12 : currentMonth - 1);
		// For January, the month-12 lookup uses the current year, which still gives 31 because
		// December's length never depends on the year. The count goes down, so the cell just
		// before day 1 holds the previous month's last day.
		for (int i = start - 1; i >= 0; i--) {
			DateInfo di = cells.get(i);
			di.setDate(days);
			days--;
		}
		days = 1;
		for (int i = end + 1; i < cells.size(); i++) {
			DateInfo di = cells.get(i);
			di.setDate(days);
			days++;
		}
		return cells;

	}

	/**
	 * 自动出勤周期的计算算法
	 * 
	 * @param startYear
	 *            前台选择的出勤开始年份
	 * @param startMonth
	 *            前台选择的出勤开始月份
	 * @param startDay
	 *            前台选择的出勤开始日期
	 * @param goDay
	 *            出勤周期天数
	 * @param bigCycleGoToWork
	 *            是否是特殊周期
	 * @param periodics
	 *            [0] 大周期出勤 [1] 大周期休息 [2] 小周期出勤 [3] 小周期休息
	 */
	public static ArrayList<WorkYearInfo> getGoToWorkDtate(int startYear, int startMonth,
			int startDay, int goDay, boolean bigCycleGoToWork,int[] periodics) {

		// The result holds eleven WorkYearInfo objects, startYear through startYear+10, each with
		// its months in order. goDay must be positive because every day loop advances by it. Each
		// generated month needs at least one entry, because its first entry supplies the month
		// number.
		ArrayList<WorkYearInfo> goToWorkList = new ArrayList<WorkYearInfo>();
		// Holds the month currently being built and is reused across all years and months.
		int differMonth0 = 0;
		// 一个年份生成一个年份列表
		for (int i = 0; i < 11; i++) {
			ArrayList<WorkMonthInfo> monthList = new ArrayList<WorkMonthInfo>();
			WorkMonthInfo monthInfo;
			// 当前生成的年份
			int differyear = startYear + i;

			LogD.LogDD(differyear + "年" );
			// 第一年
			if (i == 0) {
				int firstdaysOfMonth = 0;
				WorkDayInfo workDay;
				// 差值月  第一年 因此从选择的月份开始，到本年年末
				int differmonth = 12 - startMonth;
				for (int n = 0; n < differmonth + 1; n++) {
					ArrayList<WorkDayInfo> goToWorkDate = new ArrayList<WorkDayInfo>();
					differMonth0 = startMonth + n;
					// 获取第一年天数
					firstdaysOfMonth = getDaysOfMonth(startYear, differMonth0);
					LogD.LogDD("firstdaysOfMonth="+firstdaysOfMonth);
					LogD.LogDD("differMonth0="+differMonth0);
					if (n == 0) {
						// differday差值天数
						int differday = firstdaysOfMonth - startDay;
						// With at least goDay days left, the days startDay, startDay+goDay, and so
						// on up to the month end are added. Otherwise only the start day itself is
						// added.
						if (differday >= goDay) {
							// Example: startDay 10 and goDay 4 in a 30-day month give days 10, 14,
							// 18, 22, 26 and 30.
							for (int k = startDay; k <= firstdaysOfMonth; k += goDay) {
								workDay = new WorkDayInfo();

								workDay.setYear(differyear);
								workDay.setMonth(differMonth0);
								workDay.setDay(k);

								/*
								 * periodics [a,b,c,d]
								 * [0] 大周期出勤周期
								 * [1] 大周期休息周期
								 * [2] 小周期工作周期
								 * [3] 小周期休息周期
								 */
								workDay.setCycleWork(periodics[0]);
								workDay.setCycleRest(periodics[1]);
								
								goToWorkDate.add(workDay);
								
								LogD.LogDD("如果是第一个月满足一个出乘周期的话="
										+workDay.getYear()
										+":"+workDay.getMonth()
										+":"+workDay.getDay()
										+":"+workDay.getCycleWork()
										+":"+workDay.getCycleRest());

								
								if(bigCycleGoToWork) {
									// 如果是特殊周期则在此增加一个自动出勤
									if((firstdaysOfMonth - k) >= (periodics[0] + periodics[1])) {
										workDay = new WorkDayInfo();
										workDay.setYear(differyear);
										workDay.setMonth(differMonth0);
										workDay.setDay(k + periodics[0] + periodics[1]);
										workDay.setCycleWork(periodics[2]);
										workDay.setCycleRest(periodics[3]);
										goToWorkDate.add(workDay);
										LogD.LogDD("如果当前是特殊的循环类型的话在此增加一个周期变化="
												+workDay.getYear()
												+":"+workDay.getMonth()
												+":"+workDay.getDay()
												+":"+workDay.getCycleWork()
												+":"+workDay.getCycleRest());
									}
								}
							}
						} else {
							// 第一个月生成的时候出勤周期不足，那么只需要小于时间之内的第一个天数
							workDay = new WorkDayInfo(startYear, startMonth, startDay);
							workDay.setCycleWork(periodics[0]);
							workDay.setCycleRest(periodics[1]);
							goToWorkDate.add(workDay);
							LogD.LogDD("YMD2非特殊周期="
									+workDay.getYear()
									+":"+workDay.getMonth()
									+":"+workDay.getDay()
									+":"+workDay.getCycleWork()
									+":"+workDay.getCycleRest());
							if(bigCycleGoToWork){
								// 特殊情况需要判断后面的天数是否生成
								if(differday >= (periodics[0]+periodics[1])){
									workDay = new WorkDayInfo(startYear, startMonth, startDay+periodics[0]+periodics[1]);
									workDay.setCycleWork(periodics[2]);
									workDay.setCycleRest(periodics[3]);
									goToWorkDate.add(workDay);
									LogD.LogDD("YMD2特殊周期="
											+workDay.getYear()
											+":"+workDay.getMonth()
											+":"+workDay.getDay()
											+":"+workDay.getCycleWork()
											+":"+workDay.getCycleRest());
								}
							}

						}
					} else {
						// 第一年的不是第一个月
						// 获取上个月份的天数
						int rangeMonthDays = getDaysOfMonth(startYear, differMonth0 - 1);
						
						// differday counts the days of the previous month that follow its
						// reference entry; subtracting it from k carries the goDay step across the
						// month end. Example: goDay 4 and a 31-day previous month ending at day 28
						// give differday 3, so k = 4, 8, 12 yields days 1, 5 and 9.
						int differday;
						
						if (bigCycleGoToWork) {
							// 特殊周期：根据上月最后两个出勤日期之差确定基准日期
							int n1 = monthList.get(n - 1).getDayList().size() - 1;
							
							// 获取两天数之差
							// A month with one entry (a start on its last days) takes that entry.
							int subDay = n1 == 0 ? 3 : monthList.get(n - 1).getDayList().get(n1).getDay()
									- monthList.get(n - 1).getDayList().get(n1 - 1).getDay();
							// A gap of 3 between the last two entries makes the last entry the
							// reference; any other gap uses the entry before it.
							if (subDay == 3) {
								differday = rangeMonthDays - monthList.get(n - 1).getDayList()
										.get(n1).getDay();
							} else {
								differday = rangeMonthDays - monthList.get(n - 1).getDayList()
										.get(n1 - 1).getDay();
							}
							
						}else {
							int n1 = monthList.get(n - 1).getDayList().size() - 1;
							// 从上一个月的最后一个出勤日期推天数过来
							differday = rangeMonthDays - monthList.get(n - 1).getDayList()
									.get(n1).getDay();
						}
						LogD.LogDD("第一年不是是第一个月differday="+differday);
						if(bigCycleGoToWork){
							if(differday < (periodics[0]+periodics[1])){//小于前面几天差值,向后推周期
								// Since differday is below the sum, this equals the sum minus
								// differday. Example: a sum of 3 with differday 1 places a
								// small-cycle day on day 2.
								int day = Math.abs(differday - (periodics[0]+periodics[1]));
								
								workDay =  new WorkDayInfo(startYear, differMonth0, day);
								workDay.setCycleWork(periodics[2]);
								workDay.setCycleRest(periodics[3]);
								goToWorkDate.add(workDay);
								LogD.LogDD("跨月大周期的小周期出乘日期="
										+workDay.getYear()
										+":"+workDay.getMonth()
										+":"+workDay.getDay()
										+":"+workDay.getCycleWork()
										+":"+workDay.getCycleRest());
							}
						}
						
						// firstdaysOfMonth was set for the current month at the top of this
						// iteration, and k stops at that length plus differday, so no day written
						// exceeds the month length.
						for (int k = goDay; k <= firstdaysOfMonth + differday; k += goDay) {
							LogD.LogDD("periodic="+goDay+"=firstdaysOfMonth="+firstdaysOfMonth+"=differday="+differday);
							workDay = new WorkDayInfo();
							workDay.setYear(differyear);
							workDay.setMonth(differMonth0);
							workDay.setDay(k - differday);
							workDay.setCycleWork(periodics[0]);
							workDay.setCycleRest(periodics[1]);
							goToWorkDate.add(workDay);
							LogD.LogDD("第一年非第一个月份的大周期日期出乘日期"
									+workDay.getYear()
									+":"+workDay.getMonth()
									+":"+workDay.getDay()
									+":"+workDay.getCycleWork()
									+":"+workDay.getCycleRest());
							// 特殊周期：月内剩余天数足够时再生成一个自动出勤日期
							if(bigCycleGoToWork && (firstdaysOfMonth - goToWorkDate.get(goToWorkDate.size()-1).getDay()>= 2)){
								// The extra day sits two days after the regular one, with fixed
								// work 1 and rest 2. It is added only when that day is within the
								// month length.
								workDay =  new WorkDayInfo(differyear, differMonth0, k - differday +2);
								workDay.setCycleWork(1);
								workDay.setCycleRest(2);
								goToWorkDate.add(workDay);
								LogD.LogDD("第一年非第一个月份特殊周期出乘日期="
										+workDay.getYear()
										+":"+workDay.getMonth()
										+":"+workDay.getDay()
										+":"+workDay.getCycleWork()
										+":"+workDay.getCycleRest());
							}
						}

						int last = monthList.get(n - 1).getDayList().size()-1;
						LogD.LogDD("本年度上月剩余goToWorkList.get(i).get(goToWorkList.get(i).size())[2]="
								+(monthList.get(n - 1).getDayList().get(last).getDay()));
					}
					monthInfo =new WorkMonthInfo(goToWorkDate);
					// The month number is read from the first entry, so an empty day list throws
					// here.
					monthInfo.setMyMonth(goToWorkDate.get(0).getMonth());
					monthList.add(monthInfo);
					// 一个月份数组生成完成
				}

			} else {
				// 第二年或者以后的 非第一年
				for (int n = 0; n < 12; n++) {
					ArrayList<WorkDayInfo> goToWorkDate = new ArrayList<WorkDayInfo>();
					// Every later year covers months 1 to 12 of differyear.
					differMonth0 = n + 1;

					// 本月天数
					int daysOfMonth = getDaysOfMonth(differyear, differMonth0);

					int rangeday;
					if (n == 0) {
						// For January, the reference comes from the previous year's last month.
						// Every year ends with December, hence the fixed 31 below.
						if(goToWorkList.size() != 0){
							// 取上一年最后一个月份
							int x = goToWorkList.get(goToWorkList.size() - 1).getMonthList().size()-1;
							int y = goToWorkList.get(goToWorkList.size() - 1).getMonthList().get(x).getDayListSize()-1; // div 上一月份 最后一位
							if(bigCycleGoToWork){
								// The same two-entry rule applies to the previous year's December, which
								// may hold one entry only.
								int dayListSize = goToWorkList.get(goToWorkList.size() - 1).getMonthList().get(x).getDayListSize()-1;
								int subDay = dayListSize == 0 ? 3 : goToWorkList.get(goToWorkList.size() - 1).getMonthList().get(x).getDayList().get(dayListSize).getDay()
										- goToWorkList.get(goToWorkList.size() - 1).getMonthList().get(x).getDayList().get(dayListSize-1).getDay();

								if (subDay == 3) {
									rangeday = 31 - goToWorkList.get(goToWorkList.size() - 1).getMonthList().get(x).getDayList()
											.get(dayListSize).getDay();
								} else {
									rangeday = 31 - goToWorkList.get(goToWorkList.size() - 1).getMonthList().get(x).getDayList()
											.get(dayListSize-1).getDay();
								}
							}else{
								rangeday = 31 - goToWorkList.get(goToWorkList.size() - 1).getMonthList().get(x).getDayList()
										.get(y).getDay();
							}
						}else{
							rangeday=0;
							LogD.LogDD("最特殊的111111111111111111111111111111="+rangeday);
						}

					} else {
						// n is the 1-based number of the previous month; differday here is that
						// month's index, n-1, in monthList.
						int rangeMonthDays = getDaysOfMonth(differyear, n);// 上个月份的天数
						int differday = n-1;
						
						if(bigCycleGoToWork){
							//是否是特殊
							int dayListSize = monthList.get(differday).getDayListSize()-1;
							// a month with one entry takes that entry, as in the first year
							int subDay = dayListSize == 0 ? 3 : monthList.get(differday).getDayList().get(dayListSize).getDay()
									- monthList.get(differday).getDayList().get(dayListSize-1).getDay();
							if (subDay == 3) {
								rangeday = rangeMonthDays - monthList.get(differday).getDayList().get(dayListSize).getDay();
							} else {
								rangeday = rangeMonthDays - monthList.get(differday).getDayList().get(dayListSize-1).getDay();
							}
						}else{
							int last = n - 1;
							int n1 = monthList.get(last).getDayList().size() - 1;
							rangeday = rangeMonthDays - monthList.get(last).getDayList().get(n1).getDay();
						}

					}
					LogD.LogDD("不是第一年 跨月大周期的小周期出乘日期differday111111111111111111="+rangeday);
					if(bigCycleGoToWork){
						// The special-cycle threshold here is a fixed 2. Example: rangeday 1
						// places a day on day 1 with work 1 and rest 2.
						if(rangeday < 2){//小于前面几天差值,向后推周期
							int day = Math.abs(rangeday-2);
							WorkDayInfo workDay =  new WorkDayInfo(differyear, differMonth0, day);
							workDay.setCycleWork(1);
							workDay.setCycleRest(2);
							goToWorkDate.add(workDay);
							LogD.LogDD("不是第一年 跨月大周期的小周期出乘日期="
									+workDay.getYear()
									+":"+workDay.getMonth()
									+":"+workDay.getDay()
									+":"+workDay.getCycleWork()
									+":"+workDay.getCycleRest());
						}
					}
					WorkDayInfo workDay;
					for (int k = goDay; k <= daysOfMonth + rangeday; k += goDay) {
						workDay = new WorkDayInfo();
						workDay.setYear(differyear);
						workDay.setMonth(differMonth0);
						workDay.setDay(k - rangeday);
						// Non-special days split goDay with integer division, so goDay 4 gives
						// work 2 and rest 2, and goDay 5 also gives 2 and 2.
						if (!bigCycleGoToWork) {
							workDay.setCycleWork(goDay/2);
							workDay.setCycleRest(goDay/2);
						} else {
							workDay.setCycleWork(1);
							workDay.setCycleRest(1);
						}
						
						goToWorkDate.add(workDay);
						LogD.LogDD("非第一年非第一个月份的大周期日期出乘日期"
								+workDay.getYear()
								+":"+workDay.getMonth()
								+":"+workDay.getDay()
								+":"+workDay.getCycleWork()
								+":"+workDay.getCycleRest());
						// 特殊周期：月内剩余天数足够时再生成一个自动出勤日期
						if(bigCycleGoToWork && (daysOfMonth - goToWorkDate.get(goToWorkDate.size()-1).getDay()>= 2)){
							// As in the first year, this extra day sits two days after the regular
							// one and is added only if it fits in the month.
							workDay =  new WorkDayInfo(differyear, differMonth0, k - rangeday +2);
							workDay.setCycleWork(1);
							workDay.setCycleRest(2);
							goToWorkDate.add(workDay);
							LogD.LogDD("非第一年非第一个月份特殊周期出乘日期="
									+workDay.getYear()
									+":"+workDay.getMonth()
									+":"+workDay.getDay()
									+":"+workDay.getCycleWork()
									+":"+workDay.getCycleRest());
						}

					}
					// 一个月份周期数组排列完成
					monthInfo =new WorkMonthInfo(goToWorkDate);
					monthInfo.setMyMonth(goToWorkDate.get(0).getMonth());
					monthList.add(monthInfo);
				}
			}
			goToWorkList.add(new WorkYearInfo(monthList));
			// The year label is read from the first entry of the first month, which holds
			// differyear.
			goToWorkList.get(goToWorkList.size()-1).SetYear(monthList.get(0).getDayList().get(0).getYear());
		}

		// 一个年份的完成
		return goToWorkList;
	}

}
