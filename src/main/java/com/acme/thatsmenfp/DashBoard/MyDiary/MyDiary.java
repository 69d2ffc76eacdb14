/*
 * Shows the diary entry for the date given in the "date" extra. If a row already exists for that
 * date, its text fills the editor and a save updates it; otherwise a save inserts a new row. An
 * empty or whitespace-only entry is refused with an inline error. After a save, a toast is shown
 * and the screen finishes. The search icon either finishes back to the search screen or opens a
 * new DiarySearch, depending on the "from" extra.
 */
package com.acme.thatsmenfp.DashBoard.MyDiary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.acme.thatsmenfp.Bean.MyDiaryItem;
import com.acme.thatsmenfp.DataSouceLog.DatSourceMyDiary;
import com.acme.thatsmenfp.R;

import java.util.ArrayList;

/**
 * Writes the diary entry of the "date" extra, or edits it when that date already has one. "from"
 * is "1" when DiarySearch opened this screen: its search button then goes back to that search
 * instead of opening another.
 */
public class MyDiary extends AppCompatActivity {
    Toolbar toolbar;
    AppCompatTextView tv_diaryDate;
    AppCompatEditText et_diary;
    AppCompatButton btn_saveDiary;
    ImageView imv_searchDiary;
    String date, from;
    /**
     * This flag picks update or insert on save. It is set from the lookup in onCreate.
     */
    boolean isEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_diary);
        toolbar = (Toolbar) findViewById(R.id.toolbar_diary);
        tv_diaryDate = (AppCompatTextView) findViewById(R.id.tv_diaryDate);
        et_diary = (AppCompatEditText) findViewById(R.id.et_diary);
        btn_saveDiary = (AppCompatButton) findViewById(R.id.btn_saveDiary);
        imv_searchDiary = (ImageView) findViewById(R.id.imv_searchDiary);

        // The date string is both the label shown and the key used for lookup, update and insert,
        // so it must be in the same format the stored rows use.
        date = getIntent().getStringExtra("date");
        from = getIntent().getStringExtra("from");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.diary_title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_diaryDate.setText(date);

        DatSourceMyDiary datSourceMyDiary = DatSourceMyDiary.getInstance(this);
        // Only the first entry for the date is loaded. An empty result leaves the editor blank and
        // isEdit false.
        ArrayList<MyDiaryItem> diaryItems = datSourceMyDiary.getRecords(date);
        if (diaryItems.size() > 0) {
            isEdit = true;
            et_diary.setText(diaryItems.get(0).getDiary_content());
        }

        btn_saveDiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String diary = et_diary.getText().toString().trim();
                // The text is trimmed before this check, so whitespace alone counts as empty and
                // is not saved.
                if (diary.length() == 0) {
                    et_diary.setError(getResources().getString(R.string.field_empty));
                    return;
                }
                DatSourceMyDiary datSourceMyDiary = DatSourceMyDiary.getInstance(MyDiary.this);
                if (isEdit) {
                    // The update is keyed by date, not by a row ID, so it changes whatever is
                    // stored for that date.
                    datSourceMyDiary.update(date, diary);
                } else {
                    // isEdit takes insert's boolean result. The toast and finish below still run
                    // whatever that result is.
                    isEdit = datSourceMyDiary.insert(diary, date);
                }
                Toast.makeText(MyDiary.this, getResources().getString(R.string.diary_saved), Toast.LENGTH_SHORT).show();
                finish();
            }
        });

        imv_searchDiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact "1" finishes back to the DiarySearch that opened this screen. Any
                // other value, including null, opens a new DiarySearch on top.
                if ("1".equals(from)) {
                    finish();
                } else {
                    startActivity(new Intent(MyDiary.this, DiarySearch.class));
                }
            }
        });
    }
}
