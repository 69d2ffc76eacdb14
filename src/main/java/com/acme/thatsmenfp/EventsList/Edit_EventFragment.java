/*
 * Edits one stored event. It reads the "event_id" argument, loads that record from
 * DataSourceLogEvents into the title, description and date fields, and on done writes them back
 * with update before popping the "edit_event" back stack entry. EventDetails opens it under that
 * entry name and passes its own arguments, so the id reaches this screen unchanged. Cancel and the
 * hardware back key, handled by the key listener set in onResume, pop the same entry without
 * saving.
 */
package com.acme.thatsmenfp.EventsList;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.acme.thatsmenfp.Bean.Events;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogEvents;
import com.acme.thatsmenfp.Helper.DateTimeHelper;
import com.acme.thatsmenfp.Helper.ShowDatePicker;
import com.acme.thatsmenfp.R;

public class Edit_EventFragment extends Fragment {

    ImageView imv_done, imv_cancel;
    AppCompatEditText eddate, title, description, date;
    /**
     * Id of the record being edited, taken from the arguments and reused as the update key when
     * saving.
     */
    String eventID;


    public Edit_EventFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_edit__event, container, false);

        imv_done = (ImageView) view.findViewById(R.id.imv_done);
        eddate = (AppCompatEditText) view.findViewById(R.id.date);
        title = (AppCompatEditText) view.findViewById(R.id.title);
        description = (AppCompatEditText) view.findViewById(R.id.description);
        imv_cancel = (ImageView) view.findViewById(R.id.imv_cancel);

        // The date field starts at today and is replaced by the stored event's date.
        String curent_date = DateTimeHelper.getCurrentDate();

        eddate.setText(curent_date);

        // Without arguments no record is loaded, and the date field keeps today's date.
        if (getArguments() != null) {
            eventID = getArguments().getString("event_id");
            DataSourceLogEvents db = DataSourceLogEvents.getInstance(getActivity());
            db.open();
            // Each returned record overwrites the fields, so with several matches the last one
            // wins. With none, the fields keep their initial values, today's date included.
            for (Events events : db.getRecordsByID(eventID)) {
                title.setText(events.getTitle());
                description.setText(events.getDescription());
                eddate.setText(events.getDate());
            }
            db.close();
        }

        eddate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDatePicker.showDatePickerYMD(getActivity(), eddate);
            }
        });

        imv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager()
                        .popBackStack("edit_event",
                                getActivity().getSupportFragmentManager().POP_BACK_STACK_INCLUSIVE);
            }
        });

        imv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str_title = title.getText().toString();
                String str_description = description.getText().toString();
                String str_date = eddate.getText().toString();

                // Same rule as when adding: an empty title sets an error on the field and nothing
                // is saved.
                if (str_title != null && str_title.length() != 0) {
                    if (str_description == null) {
                        str_description = "";
                    }
                    DataSourceLogEvents db = DataSourceLogEvents.getInstance(getActivity());
                    db.open();
                    // The event id goes last as the key of the row to change; "0" is passed in the
                    // same position as in AddEvent's insert.
                    db.update(str_title, str_description, str_date, "0", eventID);
                    db.close();

                    // Popping "edit_event" inclusively returns to EventDetails, whose view is
                    // rebuilt and reloads the record, so the edited values show there.
                    getActivity().getSupportFragmentManager()
                            .popBackStack("edit_event",
                                    getActivity().getSupportFragmentManager().POP_BACK_STACK_INCLUSIVE);
                } else
                    title.setError("Empty title");
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                System.out.println("event.getAction() " + event.getAction());
                System.out.println("vkeyCode " + keyCode);
                // Only the back key is consumed; other keys return false so they reach other
                // handlers.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().getSupportFragmentManager()
                            .popBackStack("edit_event",
                                    getActivity().getSupportFragmentManager().POP_BACK_STACK_INCLUSIVE);
                    return true;
                }
                return false;
            }
        });
    }

}
