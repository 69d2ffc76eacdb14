/*
 * Lets the user search stored answers by typed text and shows the hits grouped by marker. On each
 * text change, and again on submit, it loads every marker from DataSourceLogMarker. For each
 * marker it asks DataSourceLogAnswer for answers matching the text, and wraps each marker that has
 * matches into a SearchItem. Those items feed a fresh SearchAdapter, whose rows list each marker's
 * answers through MarkerSearchAdapter. All queries run synchronously inside the query callbacks,
 * with each data source opened before its query and closed after it.
 */
package com.acme.thatsmenfp.DashBoard.SearchAct;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Toast;

import com.acme.thatsmenfp.Bean.Answer;
import com.acme.thatsmenfp.Bean.Marker;
import com.acme.thatsmenfp.Bean.SearchItem;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogAnswer;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogMarker;
import com.acme.thatsmenfp.R;

import java.util.ArrayList;

public class SearchActivity extends AppCompatActivity {
    RecyclerView rv_search;
    SearchView searchView;
    ImageView imv_back;
    LinearLayout layback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        rv_search = (RecyclerView) findViewById(R.id.rv_search);
        searchView = (SearchView) findViewById(R.id.searchView);

        imv_back = (ImageView) findViewById(R.id.imv_back);
        layback = (LinearLayout) findViewById(R.id.layback);

        // Focus goes to the search field as soon as the screen opens, so typing can begin without
        // a tap.
        searchView.requestFocus();

        // The back layout, not the ImageView inside it, carries the click that closes the screen.
        layback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Nothing is searched until this registers the query listener and the user starts typing.
        searchTextMarker(searchView);

    }

    /**
     * Registers both query callbacks. The outer try covers only the registration; exceptions
     * thrown later inside a callback are not caught by it.
     */
    private void searchTextMarker(SearchView searchView) {
        try {
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    public boolean onQueryTextChange(String newText) {
                        try {
                            // Each change builds a new empty list and adapter and attaches them at
                            // once, so old results vanish even before the new query runs. Results
                            // are then added to this list and shown by the notify below.
                            final ArrayList<SearchItem> answerArrayList = new ArrayList<>();
                            SearchAdapter searchAdapter = new SearchAdapter(SearchActivity.this, answerArrayList);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(SearchActivity.this, RecyclerView.VERTICAL, false);
                            rv_search.setLayoutManager(layoutManager);
                            rv_search.setAdapter(searchAdapter);

                            // Fewer than 3 characters clears the list instead of querying. For
                            // example, "ab" shows no rows, while "abc" runs the search.
                            if (newText.length() >= 3) {
                                if (newText.length() > 0) {

                                    DataSourceLogMarker dataSourceLogMarker = DataSourceLogMarker.getInstance(SearchActivity.this);
                                    dataSourceLogMarker.open();
                                    ArrayList<Marker> getMarkerList = dataSourceLogMarker.getRecords();
                                    dataSourceLogMarker.close();

                                    // Markers are visited in the order getRecords returns them, so
                                    // groups appear in that order. A marker with zero matching
                                    // answers gets no group.
                                    for (int i = 0; i < getMarkerList.size(); i++) {

                                        // The answer source is opened and closed once per marker,
                                        // around that marker's search query.
                                        DataSourceLogAnswer dataSourceLogAnswer = DataSourceLogAnswer.getInstance(SearchActivity.this);
                                        dataSourceLogAnswer.open();
                                        ArrayList<Answer> getAnswerList = dataSourceLogAnswer.getSearchRecords(newText, getMarkerList.get(i).getMarkerID());

                                        if (getAnswerList.size() > 0) {
                                            SearchItem searchItem = new SearchItem();

                                            System.out.println("name===" + getMarkerList.get(i).getMarkerName() + "id==" + getMarkerList.get(i).getMarkerID() + "icon==" + getMarkerList.get(i).getMarkerIcon());
                                            searchItem.setMarkerID(getMarkerList.get(i).getMarkerID());
                                            searchItem.setMarkerName(getMarkerList.get(i).getMarkerName());
                                            searchItem.setMarkerIcon(getMarkerList.get(i).getMarkerIcon());
                                            searchItem.setAnswerArrayList(getAnswerList);
                                            answerArrayList.add(searchItem);
                                        }

                                        dataSourceLogAnswer.close();
                                    }

                                    System.out.println("answerArrayList size===" + answerArrayList.size());
                                    // Both branches end in a notify, so the attached adapter
                                    // redraws whether the list holds groups or is empty.
                                    if (answerArrayList.size() > 0) {
                                        searchAdapter.notifyDataSetChanged();
                                    } else {
                                        answerArrayList.clear();
                                        searchAdapter.notifyDataSetChanged();
                                    }

                                }
                            } else {
                                answerArrayList.clear();
                                searchAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Returning true tells SearchView that the text change was handled here.
                        return true;
                    }

                    // Submit runs the same per-marker grouping but without the 3-character
                    // minimum, so even a one-letter query searches. Exceptions here are not caught
                    // inside the callback.
                    public boolean onQueryTextSubmit(String query) {
                        System.out.println("query===" + query);
                        final ArrayList<SearchItem> answerArrayList = new ArrayList<>();
                        DataSourceLogMarker dataSourceLogMarker = DataSourceLogMarker.getInstance(SearchActivity.this);
                        dataSourceLogMarker.open();
                        final ArrayList<Marker> getMarkerList = dataSourceLogMarker.getRecords();
                        dataSourceLogMarker.close();

                        // Unlike the change handler, this adapter is attached only when results
                        // exist.
                        final SearchAdapter searchAdapter = new SearchAdapter(SearchActivity.this, answerArrayList);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(SearchActivity.this, RecyclerView.VERTICAL, false);
                        rv_search.setLayoutManager(layoutManager);

                        for (int i = 0; i < getMarkerList.size(); i++) {

                            DataSourceLogAnswer dataSourceLogAnswer = DataSourceLogAnswer.getInstance(SearchActivity.this);
                            dataSourceLogAnswer.open();
                            ArrayList<Answer> getAnswerList = dataSourceLogAnswer.getSearchRecords(query, getMarkerList.get(i).getMarkerID());

                            if (getAnswerList.size() > 0) {
                                SearchItem searchItem = new SearchItem();
                                System.out.println("name===" + getMarkerList.get(i).getMarkerName() + "id==" + getMarkerList.get(i).getMarkerID() + "icon==" + getMarkerList.get(i).getMarkerIcon());
                                searchItem.setMarkerID(getMarkerList.get(i).getMarkerID());
                                searchItem.setMarkerName(getMarkerList.get(i).getMarkerName());
                                searchItem.setMarkerIcon(getMarkerList.get(i).getMarkerIcon());
                                searchItem.setAnswerArrayList(getAnswerList);
                                answerArrayList.add(searchItem);
                            }

                            dataSourceLogAnswer.close();
                        }

                        System.out.println("answerArrayList size===" + answerArrayList.size());

                        // With no groups, a no-records toast is shown and the RecyclerView keeps
                        // whatever adapter the last text change attached.
                        if (answerArrayList.size() > 0) {
                            rv_search.setAdapter(searchAdapter);
                            searchAdapter.notifyDataSetChanged();
                        } else {
                            answerArrayList.clear();
                            searchAdapter.notifyDataSetChanged();
                            Toast.makeText(SearchActivity.this, getResources().getString(R.string.nor_records_msg), Toast.LENGTH_SHORT).show();
                        }

                        // Returning false lets SearchView apply its default submit handling after
                        // this search.
                        return false;
                    }
                });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
