/*
 * A single button turns mileage tracking on. It writes the flag to shared preferences, opens
 * MileageDoneActivity and finishes this screen, so Back does not return to setup.
 */
package com.calnonex.ezMobile.android;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Mileage tracking is off: turning it on stores "track" 1 in MileageTrack and shows MileageDoneActivity.
 */
public class MileageSetUpActivity extends EzBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mileage_setup);
        Button btnStart = (Button) findViewById(R.id.btnStart);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 0 is MODE_PRIVATE. commit writes synchronously, so the flag is stored
                // before the next screen is started.
                SharedPreferences data = getSharedPreferences("MileageTrack", 0);
                data.edit().putInt("track", 1).commit();
                Intent intent = new Intent();
                intent.setClass(MileageSetUpActivity.this, MileageDoneActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
