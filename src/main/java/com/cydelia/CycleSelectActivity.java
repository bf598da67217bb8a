/*
 * Loads every ChengWuData row through LitePal and turns each one into a map of name, title and
 * colour for CycleListAapter. It keeps the row list so a tap's position can be turned back into
 * the row's id. A tap and the add control both start NewSelectActivity with an id in the "ID"
 * extra and finish this screen. Back returns by starting MainActivity afresh.
 */
package com.cydelia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.trainmanCalendar.R;

import adapter.CycleListAapter;
import data.ChengWuData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * Lists every stored cycle. Add opens the editor with ID -1, a tap opens it for that row.
 */
public class CycleSelectActivity extends Activity {
    /** One colour per slot 0..3 (我, 下1, 下2, 下3), the last for a row with no slot (-1). */
    private static final String[] SLOT_COLORS = {"#C1392B", "#2E86C1", "#27AE60", "#8E44AD", "#7F8C8D"};
    /**
     * Holds the rows in the same order as the adapter's rows, which is what lets onItemClick index
     * it by list position.
     */
    private List<ChengWuData> cycles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cycle_select);
        cycles = DataSupport.findAll(ChengWuData.class);
        List<Map<String, Object>> data = new ArrayList<>();
        for (ChengWuData cycle : cycles) {
            Map<String, Object> row = new HashMap<>();
            row.put("name", cycle.getChengwuName());
            row.put("title", cycle.getTlite());
            int slot = cycle.getZhucou();
            // Any slot outside 0..3 falls to the last colour, so a slot of 5 shows the same colour
            // as -1.
            row.put("color", SLOT_COLORS[slot >= 0 && slot < 4 ? slot : 4]);
            data.add(row);
        }
        ListView list = findViewById(R.id.cycle_list);
        list.setAdapter(new CycleListAapter(this, data));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's LitePal id, not the list position, is what the editor receives.
                openEditor(cycles.get(position).getId());
            }
        });
        findViewById(R.id.cycle_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 is the id the editor gets for a cycle that isn't stored yet.
                openEditor(-1);
            }
        });
    }

    private void openEditor(int id) {
        Intent intent = new Intent(this, NewSelectActivity.class);
        intent.putExtra("ID", id);
        startActivity(intent);
        // Finishing the list here keeps it from staying under the editor in the back stack.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back starts MainActivity instead of returning to it, and returning true stops the
            // default Back handling.
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
