/*
 * Collects a new event's title, description and dates in a form, stores it through
 * DataSourceLogEvents, then leaves the screen by popping the back stack entry named "add_event".
 * onCreateView wires every listener. The date fields open a year-month-day picker through
 * ShowDatePicker, and the start-time field opens a 24-hour TimePickerDialog. The done icon
 * validates and inserts, and the cancel icon pops. onResume installs a key listener so the
 * hardware back key pops the same entry.
 */
package com.acme.thatsmenfp.EventsList;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TimePicker;

import com.acme.thatsmenfp.DataSouceLog.DataSourceLogEvents;
import com.acme.thatsmenfp.Helper.DateTimeHelper;
import com.acme.thatsmenfp.Helper.ShowDatePicker;
import com.acme.thatsmenfp.R;

import java.util.Calendar;

public class AddEvent extends Fragment {

    ImageView imv_add, imv_cancel;
    AppCompatEditText fromdate, fromtime, todate, totime,title,description;


    public AddEvent() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_event, container, false);

        imv_add = (ImageView)view.findViewById(R.id.imv_done);
        fromdate = (AppCompatEditText)view.findViewById(R.id.fromdate);
        fromtime = (AppCompatEditText)view.findViewById(R.id.fromtime);
        todate = (AppCompatEditText)view.findViewById(R.id.todate);
        totime = (AppCompatEditText)view.findViewById(R.id.totime);
        title = (AppCompatEditText)view.findViewById(R.id.title);
        description = (AppCompatEditText)view.findViewById(R.id.description);
        imv_cancel = (ImageView)view.findViewById(R.id.imv_cancel);


        // Both date fields start at today's date as formatted by DateTimeHelper, so saving without
        // opening the picker stores today.
        String curent_date = DateTimeHelper.getCurrentDate();

        fromdate.setText(curent_date);
        todate.setText(curent_date);

        todate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDatePicker.showDatePickerYMD(getActivity(), todate);
            }
        });

        fromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDatePicker.showDatePickerYMD(getActivity(), fromdate);
            }
        });
        fromtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog opens at the current wall-clock hour and minute.
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                        // Hour and minute are joined without zero padding, so choosing 9 and 5
                        // writes "9:5" and choosing 14 and 30 writes "14:30".
                        fromtime.setText(selectedHour + ":" + selectedMinute);
                    }
                }, hour, minute, true);//Yes 24 hour time
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });

        imv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str_title = title.getText().toString();
                String str_description = description.getText().toString();
                String str_date = fromdate.getText().toString();

                // An empty title blocks saving and shows an error on the title field; the
                // description may be empty.
                if (str_title != null && str_title.length() != 0){

                    if (str_description == null) {
                        str_description = "";
                    }

                    DataSourceLogEvents db = DataSourceLogEvents.getInstance(getActivity());
                    db.open();
                    // Only the title, the description and the start date are written, with "0" as
                    // the fourth argument. The database is opened just for this insert and closed
                    // right after.
                    db.insert(str_title, str_description, str_date,"0");
                    db.close();
                    // POP_BACK_STACK_INCLUSIVE removes the "add_event" entry itself along with
                    // anything above it, so the screen below it returns. The name must match the
                    // one this fragment was pushed under.
                    getActivity().getSupportFragmentManager()
                            .popBackStack("add_event",
                                    getActivity().getSupportFragmentManager().POP_BACK_STACK_INCLUSIVE);
                }else
                    title.setError("Empty title");
            }
        });

        imv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager()
                        .popBackStack("add_event",
                                getActivity().getSupportFragmentManager().POP_BACK_STACK_INCLUSIVE);
            }
        });


        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
        // The root view only gets key events while it is focusable and focused, so both calls are
        // needed before the listener can fire.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener(){
            public boolean onKey( View v, int keyCode, KeyEvent event ){

                System.out.println("event.getAction() "+event.getAction());
                System.out.println("vkeyCode "+keyCode);
                // Returning true for the back key consumes it so the activity does not also handle
                // it; every other key returns false and passes on.
                if( keyCode == KeyEvent.KEYCODE_BACK ) {
                    getActivity().getSupportFragmentManager()
                            .popBackStack("add_event",
                                    getActivity().getSupportFragmentManager().POP_BACK_STACK_INCLUSIVE);
                    return true;
                }
                return false;
            }
        } );
    }

}
