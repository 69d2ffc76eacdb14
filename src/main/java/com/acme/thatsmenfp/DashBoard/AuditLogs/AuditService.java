/*
 * Uploads locally stored audit rows to the server from a started service. A Timer fires every
 * notify_interval ms on its own thread, and each tick posts work to mHandler on the main thread.
 * If ConnectionHelper reports a connection, PushUnSyncData reads the unsynced rows from
 * DatSourceLogAudit and builds one JSON payload. volleyPushData then posts that payload with
 * Volley. On a success reply, the local rows up to the last sent ID are updated. The isPushing
 * flag, shared between the push path and the Volley callbacks, allows only one request in flight
 * at a time.
 */
package com.acme.thatsmenfp.DashBoard.AuditLogs;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.Ringtone;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.acme.thatsmenfp.Bean.Audit;
import com.acme.thatsmenfp.DataSouceLog.DatSourceLogAudit;
import com.acme.thatsmenfp.Helper.AppController;
import com.acme.thatsmenfp.Helper.ConnectionHelper;
import com.acme.thatsmenfp.Helper.MyNativeMethods;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuditService extends Service {
    Location location; // location
    double latitude; // latitude
    double longitude; // longitude

    // Declaring a Location Manager
    LocationManager locationManager;

    // flag for GPS status
    boolean isGPSEnable = false;
    SessionManager sessionManager;
    AlarmManager alarmManager;
    // flag for network status
    boolean isNetworkEnable = false;

    /**
     * Created while the service is being constructed on the main thread, so runnables posted to it
     * run there; the Timer thread never touches shared state directly.
     */
    private Handler mHandler = new Handler(); // only mainthread can touch its views.
    private Timer mTimer = null;
    /**
     * Set just before a request is queued and cleared in both Volley callbacks. Volley delivers
     * callbacks on the main thread, so all reads and writes happen on one thread.
     */
    private boolean isPushing = false;
    /**
     * Period between ticks in milliseconds.
     */
    long notify_interval = 1000;
    public static String str_receiver = "servicetutorial.service.receiver";
    private PendingIntent pendingIntent;
    Intent intent;
    Ringtone ringtone;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes this a started-only service that clients cannot bind to.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        System.out.println("service calledd");
        // The task scheduled next first runs 60 ms after creation and then every 1000 ms, for as
        // long as the Timer is not cancelled.
        mTimer = new Timer();

        // fire a runnable on the main thread every notify_interval ms
        mTimer.schedule(new TimerTaskToGetLocation(), 60, notify_interval);
        intent = new Intent(str_receiver);
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        sessionManager = new SessionManager(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Drops runnables the Timer already posted but the main thread has not yet run, so no push
        // starts after the service is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }



    /**
     * Runs on the Timer thread and only forwards to the main thread. A push is attempted only when
     * connected; otherwise the tick does nothing and the next one retries.
     */
    private class TimerTaskToGetLocation extends TimerTask {

        @Override
        public void run() {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    ConnectionHelper connectionHelper = new ConnectionHelper();
                    boolean isConnected = connectionHelper.isConnected(getApplicationContext());
                    if (isConnected) {
                        PushUnSyncData();
                    }

                }
            });

        }
    }

    //Method to post records in local database ,which are not sync yst to server
    public void PushUnSyncData() {
        // Opened and closed within this call; the success callback opens its own handle later,
        // because the response arrives after this method has returned.
        DatSourceLogAudit datSourceLogAudit = DatSourceLogAudit.getInstance(getApplicationContext());
        datSourceLogAudit.open();
        ArrayList<Audit> syncList = datSourceLogAudit.getRecordsToSync();
        System.out.println("syncList===" + syncList.size());
        JSONObject jobj = null;
        try {
            jobj = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            // Holds the ID of the final row in the list, not the largest ID. For rows with IDs 7,
            // 8, 9 it ends as 9, and that value is passed to update on success. With an empty list
            // it stays 0 and an empty Data array is still sent.
            int lastID = 0;
            for (int i = 0; i < syncList.size(); i++) {
                JSONObject jrows = new JSONObject();

                jrows.put("lang_id", syncList.get(i).getAudit_lang_id());
                jrows.put("marker_id", syncList.get(i).getAudit_marker_id());
                jrows.put("visitdate", syncList.get(i).getAudit_visitdate());
                jrows.put("shortcode", syncList.get(i).getShortcode());
                jrows.put("user_id", sessionManager.getUserid());
                // Overwritten on every row, so the stored date ends as the visit date of the last
                // row in the list.
                sessionManager.setLastSyncdate(syncList.get(i).getAudit_visitdate());


                // A non-numeric ID throws, and the catch below then skips the push for this tick.
                // The last-sync date may already have been set by then.
                lastID = Integer.parseInt(syncList.get(i).getAudit_ID());
                jsonArray.put(jrows);

            }
            jobj.put("Data", jsonArray);
            System.out.println("jobj value==" + jobj);
            // The request is skipped while a previous one is still pending or no access token is
            // stored. The rows are read again on the next tick.
            if (sessionManager.getAccessToken() != null && !isPushing) {
                volleyPushData(String.valueOf(jobj), lastID);
            }
        } catch (Exception e) {

        }

        // Runs after the try, so the data source is closed even when building or sending fails.
        datSourceLogAudit.close();
    }

    /**
     * Sends data as the form field Data with an AccessToken header. lastID is captured for the
     * callback so the rows sent can be updated once the server confirms.
     */
    public void volleyPushData(final String data, final int lastID) {
        MyNativeMethods methods = new MyNativeMethods();
        String url = methods.storeAudit();
        System.out.println("storeAudit url==" + url);

        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String jsonObject) {
                        isPushing = false;
                        try {
                            JSONObject jsonObject1;
                            System.out.println("volleySync response ==" + jsonObject.toString());
                            jsonObject1 = new JSONObject(jsonObject);
                            // Each getString throws JSONException if its key is missing, which
                            // lands in the catch below and leaves local rows unchanged.
                            String resCode = jsonObject1.getString("ResponseCode");
                            String msg = jsonObject1.getString("Message");
                            String success = jsonObject1.getString("Success");

                            // Local rows are updated only when ResponseCode is "200" and Success
                            // is "true", compared case-insensitively. No other branch changes
                            // local state.
                            if (resCode.equalsIgnoreCase("200") && success.equalsIgnoreCase("true")) {
                                //update the records which have been sync
                                if (resCode.equalsIgnoreCase("200") && success.equalsIgnoreCase("true")) {
                                    //update the records whose sync==1
                                    DatSourceLogAudit datSourceLogAudit = DatSourceLogAudit.getInstance(getApplicationContext());
                                    datSourceLogAudit.open();
                                    datSourceLogAudit.update(lastID);
                                    datSourceLogAudit.close();
                                }

                            } else if (resCode.equalsIgnoreCase("200") && success.equalsIgnoreCase("false") && msg.equalsIgnoreCase("Mobile number already exists.")) {

                            } else if (resCode.equalsIgnoreCase("400")) {

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error the flag is cleared, so the next tick can try again
                // with the same rows.
                isPushing = false;
                try {
                    error.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Read when Volley builds the request, so it uses the token stored at send time.
                params.put("AccessToken", sessionManager.getAccessToken());

                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // For a POST, Volley encodes these params as a form body.
                params.put("Data", data);

                System.out.println("params===" + params.toString());
                return params;
            }

        };

        // Adding request to request queue
        isPushing = true;
        // The queue runs the request asynchronously; this method returns before any callback.
        AppController.getInstance().addToRequestQueue(strReq);

    }


}
