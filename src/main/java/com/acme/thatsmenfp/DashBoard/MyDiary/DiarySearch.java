/*
 * Shows diary entries that match text typed into a SearchView, as a vertical list the user can tap
 * to open an entry. onCreate wires the views and the back control, loads every record once through
 * DatSourceMyDiary, then attaches the query listener. Each query is sent to getRecordsSearch and
 * the result is handed to a new DiarySearchAdapter on rv_searchDiary. Submitting searches at any
 * query length, while typing searches only from three characters on. An empty result blanks the
 * list and shows a short "no records" toast.
 */
package com.acme.thatsmenfp.DashBoard.MyDiary;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Toast;

import com.acme.thatsmenfp.Bean.MyDiaryItem;
import com.acme.thatsmenfp.DataSouceLog.DatSourceMyDiary;
import com.acme.thatsmenfp.R;

import java.util.ArrayList;

public class DiarySearch extends AppCompatActivity {

    /**
     * Filled once in onCreate with every record from the data source; the search callbacks query
     * the data source again instead of filtering this list.
     */
    ArrayList<MyDiaryItem> diaryArrayList;
    SearchView searchView;
    RecyclerView rv_searchDiary;
    ImageView imv_back;
    LinearLayout layback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_search);
        rv_searchDiary = findViewById(R.id.rv_searchDiary);
        searchView = findViewById(R.id.searchView);
        imv_back = findViewById(R.id.imv_back);
        layback = findViewById(R.id.layback);

        // Tapping the back layout finishes the activity and returns to the previous screen.
        layback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The data source is opened before getRecords and closed right after, so the full load
        // does not hold it open.
        DatSourceMyDiary datSourceObj = DatSourceMyDiary.getInstance(this);
        datSourceObj.open();
        diaryArrayList = datSourceObj.getRecords();
        datSourceObj.close();
        // Called after the views are found because the listener writes into rv_searchDiary.
        searchTextMarker(searchView);
    }

    private void searchTextMarker(SearchView searchView) {

        try {
            // Both callbacks build a new adapter and layout manager for each search rather than
            // changing the list inside the current adapter.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {

                    System.out.println("query==="+query);
                    ArrayList<MyDiaryItem> answerArrayList = new ArrayList<>();
                    DatSourceMyDiary datSourceObj = DatSourceMyDiary.getInstance(DiarySearch.this);
                    datSourceObj.open();
                    // On submit the whole query is searched whatever its length, unlike
                    // onQueryTextChange.
                    answerArrayList = datSourceObj.getRecordsSearch(query);
                    System.out.println("answerArrayList size==="+answerArrayList.size());
                    DiarySearchAdapter recyclerViewAdapter = new DiarySearchAdapter(DiarySearch.this, answerArrayList);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(DiarySearch.this, LinearLayoutManager.VERTICAL, false);
                    rv_searchDiary.setLayoutManager(layoutManager);
                    rv_searchDiary.setAdapter(recyclerViewAdapter);
                    // An empty result is still set as the adapter, so earlier matches are cleared
                    // before the toast appears.
                    if (answerArrayList.size() > 0) {
                        recyclerViewAdapter.notifyDataSetChanged();
                    } else {
                        answerArrayList.clear();
                        recyclerViewAdapter.notifyDataSetChanged();
                        //no records
                        Toast.makeText(DiarySearch.this,getResources().getString(R.string.nor_records_msg),Toast.LENGTH_SHORT).show();

                    }
                    // Returning false lets the SearchView carry out its default submit handling
                    // after this one.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    try {
                        ArrayList<MyDiaryItem> answerArrayList = new ArrayList<>();

                        // Searching starts at three characters: typing "ab" clears the list, and
                        // "abc" runs getRecordsSearch("abc").
                        if (newText.length() >= 3) {
                            DatSourceMyDiary datSourceObj = DatSourceMyDiary.getInstance(DiarySearch.this);
                            datSourceObj.open();
                            answerArrayList = datSourceObj.getRecordsSearch(newText);
                            System.out.println("answerArrayList size==="+answerArrayList.size());
                            if (answerArrayList.size() > 0) {
                                DiarySearchAdapter recyclerViewAdapter = new DiarySearchAdapter(DiarySearch.this, answerArrayList);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(DiarySearch.this, LinearLayoutManager.VERTICAL, false);
                                rv_searchDiary.setLayoutManager(layoutManager);
                                rv_searchDiary.setAdapter(recyclerViewAdapter);
                                recyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                answerArrayList.clear();
                                DiarySearchAdapter recyclerViewAdapter = new DiarySearchAdapter(DiarySearch.this, answerArrayList);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(DiarySearch.this, LinearLayoutManager.VERTICAL, false);
                                rv_searchDiary.setLayoutManager(layoutManager);
                                rv_searchDiary.setAdapter(recyclerViewAdapter);
                                recyclerViewAdapter.notifyDataSetChanged();
                                Toast.makeText(DiarySearch.this,getResources().getString(R.string.nor_records_msg),Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            answerArrayList.clear();
                            DiarySearchAdapter recyclerViewAdapter = new DiarySearchAdapter(DiarySearch.this, answerArrayList);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(DiarySearch.this, LinearLayoutManager.VERTICAL, false);
                            rv_searchDiary.setLayoutManager(layoutManager);
                            rv_searchDiary.setAdapter(recyclerViewAdapter);
                            recyclerViewAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning true tells the SearchView that this listener handled the text
                    // change.
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
