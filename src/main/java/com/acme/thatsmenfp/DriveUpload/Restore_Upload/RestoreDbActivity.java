package com.acme.thatsmenfp.DriveUpload.Restore_Upload;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.acme.thatsmenfp.Helper.DatabaseHelper;
import com.acme.thatsmenfp.Language.SelectLanguageActivity;
import com.acme.thatsmenfp.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

/**
 * Opened after login. When the backup that exportDB writes (/Thatsme/ThatsMeDbCommunityNFP.db on
 * external storage) exists, the user is offered to restore it into the app's database; either way
 * the language screen opens next: it downloads the language's markers and questions, and its Next
 * opens the dashboard.
 */
public class RestoreDbActivity extends AppCompatActivity {
    private String TAG = " --RestoreDbActivity-- ";
    File backupDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore_db);

        backupDB = new File(Environment.getExternalStorageDirectory(), "/Thatsme/ThatsMeDbCommunityNFP.db");
        if (backupDB.exists()) {
            showRestoreAlert();
        } else {
            openDashboard();
        }
    }

    public void showRestoreAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(RestoreDbActivity.this, R.style.AlertDialogTheme);
        alertDialog.setTitle(getString(R.string.acc_restore_title));
        alertDialog.setMessage(getString(R.string.acc_restore_message));
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(getString(R.string.acc_restore), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                importDB();
                openDashboard();
            }
        });
        alertDialog.setNegativeButton(getString(R.string.skip), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                openDashboard();
            }
        });
        alertDialog.show();
    }

    /**
     * Copies the backup over the database file the shared helper uses. The helper is closed first,
     * so the next query opens the restored file.
     */
    private void importDB() {
        try {
            DatabaseHelper databaseHelper = DatabaseHelper.getInstance(this);
            File currentDB = new File(databaseHelper.getWritableDatabase().getPath());
            databaseHelper.close();
            FileChannel source = new FileInputStream(backupDB).getChannel();
            try {
                FileChannel destination = new FileOutputStream(currentDB).getChannel();
                try {
                    destination.transferFrom(source, 0, source.size());
                } finally {
                    destination.close();
                }
            } finally {
                source.close();
            }
            Toast.makeText(getApplicationContext(), getString(R.string.acc_restore_done), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            System.out.println(TAG + "restore error==" + e.getMessage());
            Toast.makeText(getApplicationContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    public void openDashboard() {
        Intent i = new Intent(RestoreDbActivity.this, SelectLanguageActivity.class);
        startActivity(i);
        finish();
    }
}
