/*
 * Shows the text saved under "lastsyncinfo" in the "lastsyncinfo" preference file in a scrollable
 * text view, with a button that closes the screen.
 */
package com.calnonex.ezMobile.android;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

public class LastSyncInfoActivity extends EzBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_last_sync_info);

        SharedPreferences data = getSharedPreferences("lastsyncinfo", 0);
        // With nothing saved the view shows only the three appended line breaks; the breaks add
        // blank lines at the bottom of the scrolled text.
        String last_sync_info = data.getString("lastsyncinfo", "") + "\r\n\r\n\r\n";
        TextView textView = (TextView) findViewById(R.id.textView23);
        textView.setText(last_sync_info);
        // Lets the TextView scroll its own content without a surrounding ScrollView.
        textView.setMovementMethod(new ScrollingMovementMethod());

        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
