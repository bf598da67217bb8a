/*
 * Shows one month in a GridView. showMonth turns position into a year and month, builds the day
 * cells with TimeUtils.initCalendar from the work cycle and all stored notes, and picks a starting
 * cell. The chosen year, month and day go into the static Constants fields, and openNote later
 * reads them to find the day's note. Prev and next move position by one and redraw, and the other
 * buttons open the note, cycle and route screens.
 */
package com.cydelia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.trainmanCalendar.R;

import adapter.CalendarAdapter;
import data.Constants;
import data.DateInfo;
import data.MyClendarNoteData;

import java.util.List;

import org.litepal.crud.DataSupport;

import utils.DataUtils;
import utils.TimeUtils;
import utils.Tools;

/**
 * The month calendar. Position 500 is this month; each step away is one month. Every other screen
 * comes back by starting this one, so the month is loaded again in onResume.
 */
public class MainActivity extends Activity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**
     * Kept across prev and next clicks, but back at 500 whenever a fresh MainActivity is created.
     */
    private int position = 500;
    private TextView monthTitle;
    private GridView gridView;
    private CalendarAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        monthTitle = findViewById(R.id.main_month);
        gridView = findViewById(R.id.main_grid);
        gridView.setOnItemClickListener(this);
        findViewById(R.id.main_prev).setOnClickListener(this);
        findViewById(R.id.main_next).setOnClickListener(this);
        findViewById(R.id.main_note).setOnClickListener(this);
        findViewById(R.id.main_cycle).setOnClickListener(this);
        findViewById(R.id.main_route).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not only in onCreate, picks up notes and cycles changed on the screens
        // that lead back to this one.
        showMonth();
    }

    private void showMonth() {
        int year = TimeUtils.getTimeByPosition(position, TimeUtils.getCurrentYear(),
                TimeUtils.getCurrentMonth(), "year");
        int month = TimeUtils.getTimeByPosition(position, TimeUtils.getCurrentYear(),
                TimeUtils.getCurrentMonth(), "month");
        // These statics are shared state: openNote and any other reader see the month last drawn
        // here.
        Constants.setEventY = year;
        Constants.setEventM = month;
        monthTitle.setText(year + "年" + month + "月");
        List<DateInfo> list;
        try {
            list = TimeUtils.initCalendar(TimeUtils.getFormatDate(year, month), month,
                    Tools.getInstance().initGotoWorkBD(),
                    DataSupport.findAll(MyClendarNoteData.class));
        } catch (Exception e) {
            // Any failure while building the cells ends the activity with this exception rather
            // than showing a partial month.
            throw new IllegalStateException(e);
        }
        adapter = new CalendarAdapter(this, list);
        // Today starts selected in this month, day 1 in any other.
        int day = position == 500 ? TimeUtils.getCurrentDay() : 1;
        // Cells before the month's first day belong to the previous month, so the day is offset
        // from the first index. For example, with the 1st in cell 6 and today the 10th, cell 15 is
        // selected.
        adapter.setSelectedPosition(DataUtils.getFirstIndexOf(list) + day - 1);
        Constants.setEventD = day;
        gridView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Cells of the previous or next month can't be selected, and taps on them are ignored.
        if (adapter.getList().get(pos).isThisMonth()) {
            adapter.setSelectedPosition(pos);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_prev:
                // No bound is checked, so position can move any number of months either way.
                position--;
                showMonth();
                break;
            case R.id.main_next:
                position++;
                showMonth();
                break;
            case R.id.main_note:
                openNote();
                break;
            case R.id.main_cycle:
                startActivity(new Intent(this, CycleSelectActivity.class));
                break;
            case R.id.main_route:
                startActivity(new Intent(this, JiaoluChooseActivity.class));
                break;
            default:
                break;
        }
    }

    /** Opens SetAlarm for the selected day, with the day's stored note when it has one. */
    private void openNote() {
        // The where clause only finds a note when getFormatDate gives the same text that was
        // stored in noteDate.
        String date = TimeUtils.getFormatDate(Constants.setEventY, Constants.setEventM,
                Constants.setEventD);
        List<MyClendarNoteData> notes = DataSupport.where("noteDate = ?", date)
                .find(MyClendarNoteData.class);
        Intent intent = new Intent(this, SetAlarm.class);
        intent.putExtra("noteDateY", "" + Constants.setEventY);
        intent.putExtra("noteDateM", "" + Constants.setEventM);
        intent.putExtra("noteDateD", "" + Constants.setEventD);
        // With no note the editor opens empty. Otherwise only the first matching note is passed
        // along, as a Serializable extra.
        if (notes.isEmpty()) {
            intent.putExtra("UItype", "newNote");
        } else {
            intent.putExtra("UItype", "showNote");
            intent.putExtra("edata", notes.get(0));
        }
        startActivity(intent);
    }
}
