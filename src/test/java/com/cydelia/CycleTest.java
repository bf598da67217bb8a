/*
 * Robolectric tests that drive the cycle screens through their own controls and check what ends up
 * in LitePal and on the month calendar. Rows are inserted with row, and the editor is reached the
 * way the list opens it. Dialogs are worked through ShadowAlertDialog's latest dialog, so every
 * helper acts on whichever dialog opened last. Host is used to click, press Back, fix today's date
 * and reach the activity just started. In the day strings each run day counts up from 1 and each
 * rest day counts down from -1, and bigCycle is the number of days.
 */
package com.cydelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.trainmanCalendar.R;

import adapter.CalendarAdapter;
import data.ChengWuData;
import data.DateInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import utils.DataUtils;

/** The cycle list, the cycle editor and the editor with pickers. */
@RunWith(RobolectricTestRunner.class)
public class CycleTest {
    /**
     * Two pairs, run 2 rest 1 and run 1 rest 2. The run days read 1, 2 and the rest days -1, -2,
     * giving six days, which is why row stores bigCycle 6.
     */
    private static final String DAYS = "1|2|-1|1|-1|-2|";

    /**
     * Saves a cycle dated 20250301 with DAYS and returns the id LitePal assigned, which the tests
     * compare with the editor's _id.
     */
    private static int row(String name, String title, int slot, String qb) {
        ChengWuData c = new ChengWuData();
        c.setChengwuName(name);
        c.setTlite(title);
        c.setZhucou(slot);
        c.setQBSET(qb);
        c.setWorkdtae("20250301");
        c.setAllCycleDay(DAYS);
        c.setBigCycle(6);
        c.save();
        return c.getId();
    }

    private static void idle() {
        // Runs the tasks posted to the main looper, so a dialog or screen opened by a click exists
        // before the next step reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String title() {
        return shadowOf(dialog()).getTitle().toString();
    }

    private static void ok() {
        // Idling after the click lets anything the positive button posts, such as the next dialog,
        // run before the next check.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static EditText field(int id) {
        return (EditText) dialog().findViewById(id);
    }

    private static ChengWuData stored(int id) {
        return DataSupport.find(ChengWuData.class, id);
    }

    /** The editor as the list opens it: its add control (position -1) or a tap on a row. */
    private static NewSelectActivity editor(int position) {
        CycleSelectActivity list = Robolectric.buildActivity(CycleSelectActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.cycle_list);
        if (position < 0) {
            Host.click(list, R.id.cycle_add);
        } else {
            // performItemClick needs a row view, so the adapter builds one for that position. The
            // same number is passed as position and id.
            lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        }
        return Host.follow(list, NewSelectActivity.class);
    }

    /** Adds run/rest pairs through the open pairs dialog. */
    private static void pairs(int... runRest) {
        // Arguments are taken two at a time, in run, rest order.
        for (int i = 0; i < runRest.length; i += 2) {
            field(R.id.paoxiudialog_pao_EdittextView).setText("" + runRest[i]);
            field(R.id.paoxiudialog_xiuxi_EdittextView).setText("" + runRest[i + 1]);
            dialog().findViewById(R.id.tianjiazhouqi_button).performClick();
        }
    }

    private static void date(Activity a, int y, int m, int d) {
        // DatePickerDialog counts months from 0, so March is passed as m - 1 before OK sets the
        // date.
        Host.click(a, R.id.TableRow_shezhichuchengriqi);
        ((DatePickerDialog) dialog()).updateDate(y, m - 1, d);
        ok();
    }

    /** A cycle saved by the editor, dated 2025-03-01 as yyyyMMdd. */
    private static void assertSaved(ChengWuData c, String days, int bigCycle, String qb, int slot,
            String name, String title) {
        assertEquals(days, c.getAllCycleDay());
        assertEquals(bigCycle, c.getBigCycle());
        assertEquals("20250301", c.getWorkdtae());
        assertEquals(qb, c.getQBSET());
        assertEquals(slot, c.getZhucou());
        assertEquals(name, c.getChengwuName());
        assertEquals(title, c.getTlite());
    }

    private static boolean checked(Activity a, int id) {
        return ((RadioButton) a.findViewById(id)).isChecked();
    }

    @Test
    public void listShowsRowsAndOpensTheEditor() {
        // Slots 0 to 3 plus -1 cover every colour CycleSelectActivity has, so five distinct
        // colours are expected.
        int[] slots = {0, 1, 2, 3, -1};
        int[] ids = new int[5];
        for (int i = 0; i < 5; i++) {
            ids[i] = row("n" + i, "t" + i, slots[i], "Q");
        }
        Host.setToday(2025, 3, 10);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.click(main, R.id.main_cycle);
        CycleSelectActivity list = Host.follow(main, CycleSelectActivity.class);
        ListView lv = list.findViewById(R.id.cycle_list);
        assertEquals(5, lv.getAdapter().getCount());
        Set<Integer> colors = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            View v = lv.getAdapter().getView(i, null, lv);
            TextView name = v.findViewById(R.id.name);
            TextView title = v.findViewById(R.id.title);
            assertEquals("n" + i, name.getText().toString());
            assertEquals("t" + i, title.getText().toString());
            // The adapter's item is the row map, so its "color" text is parsed and compared with
            // the colour of both text views.
            int color = Color.parseColor((String) ((Map<?, ?>) lv.getAdapter().getItem(i)).get("color"));
            assertEquals(color, name.getCurrentTextColor());
            assertEquals(color, title.getCurrentTextColor());
            colors.add(color);
        }
        assertEquals("one colour per slot and one for no slot", 5, colors.size());

        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        // Tapping row 1 passes that row's id as the editor's _id, while the add control passes -1.
        assertEquals(ids[1], Host.follow(list, NewSelectActivity.class)._id);
        Host.click(list, R.id.cycle_add);
        assertEquals(-1, Host.follow(list, NewSelectActivity.class)._id);
        // Back from the list starts MainActivity and finishes the list.
        Host.back(list);
        Host.follow(list, MainActivity.class);
        assertTrue(list.isFinishing());
    }

    @Test
    public void newCycleIsSavedAsTheCalendarReadsIt() {
        Host.setToday(2025, 3, 10);
        NewSelectActivity ed = editor(-1);
        date(ed, 2025, 3, 1);
        // The date field shows the date with dashes, though it is stored as yyyyMMdd.
        assertEquals("2025-03-01", text(ed, R.id.TextViewchuchengriqi));
        Host.click(ed, R.id.TableRowshezhichuchengchouqi);
        // These are the same pairs as DAYS, so the save can be checked against it.
        pairs(2, 1, 1, 2);
        ok();
        assertEquals("周期详情:跑2天休1天;跑1天休2天", text(ed, R.id.TextViewchuchengzhouqi));
        Host.click(ed, R.id.TableRowshezhichuchengchouqi);
        pairs(3, 3); // added, then cancelled
        // Cancel drops the pair added in this opening, so the stored cycle stays the six days of
        // DAYS.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The first mode button gives QB "Q", which the confirm message shows as 全天.
        Host.click(ed, R.id.new_radioButton1);
        Host.click(ed, R.id.new_radioButton2_shuxing);
        assertEquals("设置下标名称", title());
        assertNotNull(dialog().findViewById(R.id.newselect_image).getBackground());
        field(R.id.newselect_xiabiao_EditTe).setText("张三");
        ok();
        assertEquals("张三", text(ed, R.id.new_radioButton2_shuxing));
        Host.click(ed, R.id.newSelsect_ButtonConfirm);
        dialog().cancel(); // the title dialog left with Back opens again
        idle();
        // The repeated confirm must bring the dialog back, with the date, the cycle and the mode
        // in its message.
        Host.click(ed, R.id.newSelsect_ButtonConfirm);
        String message = shadowOf(dialog()).getMessage().toString();
        assertTrue(message, message.contains("2025-03-01") && message.contains("跑2休1,跑1休2,")
                && message.contains("全天"));
        field(R.id.cycle_EditTe).setText("早班");
        ok();

        CycleSelectActivity list = Host.follow(ed, CycleSelectActivity.class);
        List<ChengWuData> all = DataSupport.findAll(ChengWuData.class);
        assertEquals(1, all.size());
        ChengWuData c = all.get(0);
        // The second slot button gives slot 1, and the name is the label typed in.
        assertSaved(c, DAYS, 6, "Q", 1, "张三", "早班");

        Host.back(list);
        MainActivity main = Host.follow(list, MainActivity.class);
        List<DateInfo> cells = ((CalendarAdapter) ((GridView) main.findViewById(R.id.main_grid))
                .getAdapter()).getList();
        int first = DataUtils.getFirstIndexOf(cells);
        // Day 7 begins the six-day cycle again, so March 7 and 8 read 1 and 2, as March 1 and 2
        // do.
        int[] want = {1, 2, -1, 1, -1, -2, 1, 2};
        for (int i = 0; i < want.length; i++) {
            assertEquals("March " + (i + 1), want[i], cells.get(first + i).getIsGotoWorkXia1());
        }
        // The mode is read from the first cell of the month.
        assertEquals("Q", cells.get(first).getIsGotoWorkXia1QB());
    }

    @Test
    public void confirmAlertsTheFirstMissingStepAndBlankTitleIsGenerated() {
        NewSelectActivity ed = editor(-1);
        // The alerts come in the order the checks run: cycle, start date, mode, slot label, title.
        // Each step fixes only the item just alerted, so the next click shows the next alert.
        String[] alerts = {"周期不对吧!", "又错啦!!", "还是不对!!", "就是不对!!", "注意啦!!!设置个名字容易找"};
        for (int step = 0; step < alerts.length; step++) {
            Host.click(ed, R.id.newSelsect_ButtonConfirm);
            assertEquals(alerts[step], title());
            if (step == 0) {
                Host.click(ed, R.id.TableRowshezhichuchengchouqi);
                pairs(3, 1);
                ok();
            } else if (step == 1) {
                date(ed, 2025, 3, 1);
            } else if (step == 2) {
                Host.click(ed, R.id.new_radioButton2);
            } else if (step == 3) {
                Host.click(ed, R.id.new_radioButton3_shuxing);
                ok(); // blank label: the slot's default
            }
        }
        ok(); // blank title
        ChengWuData c = DataSupport.findLast(ChengWuData.class);
        // The generated title puts the cycle text and the mode 半天 of QB "B" under a fixed first
        // line.
        assertEquals("这家伙没给设置标题\n周期:跑3休1,\n模式:半天", c.getTlite());
        // The slot-3 label button gives slot 2, so both name and slot follow it.
        assertEquals("下2", c.getChengwuName());
        assertEquals(2, c.getZhucou());
        assertEquals("B", c.getQBSET());
        // Run 3 rest 1 gives 1|2|3|-1|, four days, so bigCycle is 4.
        assertEquals("1|2|3|-1|", c.getAllCycleDay());
        assertEquals(4, c.getBigCycle());
    }

    @Test
    public void pairsDialogClampsLimitsAndClears() {
        NewSelectActivity ed = editor(-1);
        Host.click(ed, R.id.TableRowshezhichuchengchouqi);
        TextView detail = (TextView) dialog().findViewById(R.id.paoxiudialog_allzhouqi_textView);
        EditText run = field(R.id.paoxiudialog_pao_EdittextView);
        EditText rest = field(R.id.paoxiudialog_xiuxi_EdittextView);
        // Each case lists the typed run and rest, the run and rest after clamping to 1..100, and
        // the toast. A clamped pair is never added.
        String[][] cases = {{"150", "1", "100", "1", "不能大于100"}, {"0", "1", "1", "1", "不能小于1"},
                {"5", "101", "5", "100", "不能大于100"}, {"5", "0", "5", "1", "不能小于1"}};
        for (String[] c : cases) {
            run.setText(c[0]);
            rest.setText(c[1]);
            dialog().findViewById(R.id.tianjiazhouqi_button).performClick();
            assertEquals(c[2], run.getText().toString());
            assertEquals(c[3], rest.getText().toString());
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
            assertEquals("nothing added", "周期详情:", detail.getText().toString());
        }
        run.setText("");
        dialog().findViewById(R.id.tianjiazhouqi_button).performClick();
        assertEquals("你不告诉我跑几天!!!我也没法计算啊!!!", ShadowToast.getTextOfLatestToast());
        // Sixteen adds where only fifteen fit: the last is refused with the toast, and the detail
        // line holds fifteen pairs.
        for (int i = 0; i < 16; i++) {
            pairs(1, 1);
        }
        assertEquals("已经达到最大周期", ShadowToast.getTextOfLatestToast());
        assertEquals(15, detail.getText().toString().split(";").length);
        // Clearing empties the detail. OK with no pairs leaves the cycle row at its prompt, so
        // confirm stops at the first alert.
        dialog().findViewById(R.id.qingkongzhouqi_button).performClick();
        assertEquals("周期详情:", detail.getText().toString());
        ok();
        assertEquals("设置出乘周期", text(ed, R.id.TextViewchuchengzhouqi));
        Host.click(ed, R.id.newSelsect_ButtonConfirm);
        assertEquals("周期不对吧!", title());
    }

    @Test
    public void editRestoresTheFormUpdatesTheRowAndFreesTheSlot() {
        int a = row("我", "甲", 0, "Q");
        int b = row("下1", "乙", 1, "B");
        ContentValues carried = new ContentValues(); // as the start carries an earlier version's cycle over
        // A dashed date written straight into the column checks that the editor reads that form
        // and saves it back as 20250301.
        carried.put("workdtae", "2025-03-01");
        DataSupport.update(ChengWuData.class, carried, a);
        NewSelectActivity ed = editor(0);
        assertEquals(a, ed._id);
        // Restoring the slot from the row must not open the label dialog that a click would.
        assertNull("restoring opens no label dialog", dialog());
        assertEquals("跑2休1,跑1休2,", text(ed, R.id.TextViewchuchengzhouqi));
        assertEquals("20250301", text(ed, R.id.TextViewchuchengriqi).replace("-", ""));
        assertTrue(checked(ed, R.id.new_radioButton1));
        assertTrue(checked(ed, R.id.new_radioButton1_shuxing));
        assertEquals("我", text(ed, R.id.new_radioButton1_shuxing));

        Host.click(ed, R.id.new_radioButton2_shuxing);
        // The label field starts with the label of the slot being left.
        assertEquals("我", field(R.id.newselect_xiabiao_EditTe).getText().toString());
        ok(); // a default label becomes the new slot's default
        assertEquals("下1", text(ed, R.id.new_radioButton2_shuxing));
        Host.click(ed, R.id.new_radioButton2);
        Host.click(ed, R.id.TableRowshezhichuchengchouqi);
        pairs(3, 1);
        ok();
        Host.click(ed, R.id.newSelsect_ButtonConfirm);
        assertEquals("甲", field(R.id.cycle_EditTe).getText().toString());
        field(R.id.cycle_EditTe).setText("甲2");
        ok();

        Host.follow(ed, CycleSelectActivity.class);
        assertEquals(2, DataSupport.findAll(ChengWuData.class).size());
        ChengWuData c = stored(a);
        // The new pair is appended to the restored ones: 6 days plus run 3 rest 1 gives 10.
        assertSaved(c, DAYS + "1|2|3|-1|", 10, "B", 1, "下1", "甲2");
        // A slot belongs to one row only, so taking slot 1 for row a sets row b's slot to -1.
        assertEquals("slot freed from the other row", -1, stored(b).getZhucou());
    }

    private static void spin(Activity a, int id, int value) {
        NumberPicker p = a.findViewById(id);
        int old = p.getValue();
        p.setValue(value);
        // NumberPicker.setValue does not notify the listener, so the change is delivered by hand
        // with the old and new values.
        shadowOf(p).getOnValueChangeListener().onValueChange(p, old, value);
    }

    @Test
    public void pickerEditorShowsAndSavesAStoredCycle() {
        int a = row("我", "甲", 0, "Q");
        ContentValues carried = new ContentValues();
        carried.put("workdtae", "2025-03-01");
        DataSupport.update(ChengWuData.class, carried, a);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectActivity.class).putExtra("ID", a);
        SelectActivity s = Robolectric.buildActivity(SelectActivity.class, intent).setup().get();
        assertEquals("跑2休1,跑1休2,", text(s, R.id.currentGotoWork_etxt));
        assertEquals("2025-03-01", text(s, R.id.dayGotoWork_etxt));
        assertTrue(checked(s, R.id.radioButton1));
        assertTrue(checked(s, R.id.radioButton1_shuxing));

        spin(s, R.id.pao1, 3);
        // Spinning pao1 to 3 changes the second pair's run from 1 to 3 in the shown cycle.
        assertEquals("跑2休1,跑3休2,", text(s, R.id.currentGotoWork_etxt));
        Host.click(s, R.id.button_AddCycle);
        assertEquals("保存并添加第三 周期", text(s, R.id.button_AddCycle));
        Host.click(s, R.id.button_AddCycle);
        // A second add straight after the first is refused with this alert.
        assertEquals("表玩笑", title());
        spin(s, R.id.pao1, 1);
        spin(s, R.id.xiu1, 4);
        Host.click(s, R.id.button_AddCycle);
        spin(s, R.id.pao1, 2); // a row with no rest is left out
        Host.click(s, R.id.ButtonConfirm);
        dialog().cancel(); // left with Back, the title dialog opens again
        idle();
        Host.click(s, R.id.ButtonConfirm);
        assertEquals("甲", field(R.id.cycle_EditTe).getText().toString());
        ok();

        Host.follow(s, CycleSelectActivity.class);
        ChengWuData c = stored(a);
        // The pairs are 2/1, 3/2 and 1/4, so 3 + 5 + 5 gives 13 days, matching bigCycle.
        assertEquals("1|2|-1|1|2|3|-1|-2|1|-1|-2|-3|-4|", c.getAllCycleDay());
        assertEquals(13, c.getBigCycle());
        // The restored slot 0 is kept, since no slot button was touched.
        assertEquals(0, c.getZhucou());
        assertEquals("甲", c.getTlite());
    }
}
