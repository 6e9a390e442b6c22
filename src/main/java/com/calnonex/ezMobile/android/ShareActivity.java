/*
 * Receives a file shared into the app through a send intent and uploads it together with the
 * exception log for the signed-in user. onCreate reads the shared stream URI and hands the work to
 * a background thread. That thread builds a Sync from the user and sync state held on the
 * application object, runs both uploads and posts a result code to the handler. The handler shows
 * a toast on the UI thread and closes the activity.
 */
package com.calnonex.ezMobile.android;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calnonex.ezMobile.Sync;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Date;

public class ShareActivity extends AppCompatActivity {

    AppVariable currApp;
    /**
     * Created during construction on the main thread, so it uses the main looper and its callback
     * can show toasts. It finishes the activity for every message: code 1 means both uploads
     * succeeded and 2 means any failure.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Toast.makeText(ShareActivity.this, "Log send successfully.", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(ShareActivity.this, "Log send failed.", Toast.LENGTH_SHORT).show();
                    break;
            }
            ShareActivity.this.finish();
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        currApp = (AppVariable) getApplicationContext();
        // 获取Intent对象
        Intent intent = getIntent();
        // 获取Intent对象的action字符串
        String action = intent.getAction();
        String type = intent.getType();


        // Any other action, or a send without a MIME type, starts no upload and leaves the
        // activity open.
        if (Intent.ACTION_SEND.equals(action) && type != null) {

            Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Upload name from the company id, inspector id and app version with dots
                        // turned into underscores: company 5, inspector 12 and version 1.2.3 give
                        // 5_12_1_2_3_ez.db.
                        String s = currApp.CurrentUser.CompanyId + "_" + currApp.CurrentUser.InspectorId + "_" + currApp.CurrentAPKVersion.replace(".", "_") + "_ez.db";
                        InputStream inputStream = getContentResolver().openInputStream(uri);
                        Date date = currApp.LastSyncTime;
                        Date dateForm = currApp.LastFormSyncTime;
                        Sync sync = new Sync(ShareActivity.this, String.valueOf(currApp.CurrentUser.InspectorId),
                                currApp.CurrentUser.CurrentLogin,
                                currApp.CurrentUser.CurrentPassword, date, currApp.CurrentAPKVersion, currApp.haveData,
                                dateForm, currApp.CurrentUser.CompanyId);
                        // Both calls run even when the first fails, since each result is stored
                        // before the combined check.
                        boolean value1 = sync.SyncExceptionLog();
                        boolean value2 = sync.SyncDB(inputStream, s);
                        if (value1 && value2) {
                            handler.sendEmptyMessage(1);
                        } else {
                            handler.sendEmptyMessage(2);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        // A URI the resolver cannot open counts as a failed send, so the user
                        // still sees a message and the activity closes.
                        handler.sendEmptyMessage(2);
                    }
                }
            }).start();
        }
    }

    /**
     * Queries the MediaStore data column for the URI and returns the first row's value, or null
     * when the cursor has no rows.
     */
    private String getRealPathFromURI(Uri uri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
        if (cursor.moveToNext()) {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            res = cursor.getString(column_index);
        }
        cursor.close();
        return res;
    }

}
