/*
 * Shows the screen that confirms mileage tracking is on, with renter-specific wording for the
 * RENTER version, and a button that opens MileageListActivity.
 */
package com.calnonex.ezMobile.android;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.zjw.util.Constant;

public class MileageDoneActivity extends EzBaseActivity {
    /**
     * Built when the activity object is constructed, before onCreate runs.
     */
    private ezMobileBL mBL = new ezMobileBL(this);
    private AppVariable mCurrApp;
    private Button btnGo;
    private TextView textView1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mileage_done);
        mCurrApp = (AppVariable) getApplicationContext();
        SharedPreferences data1 = getSharedPreferences("MileageTrack", 0);
        int track = data1.getInt("track", 0);
        textView1 = (TextView) findViewById(R.id.textView1);
        // Only the RENTER version replaces the layout's default text.
        if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.RENTER)
            textView1.setText("EZcare (EZ Inspections) will start automatically log your mileage and calculate potential tax deductible $. ");

        btnGo = (Button) findViewById(R.id.btnGo);
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished, so pressing back from the mileage list returns
                // here.
                Intent intent = new Intent();
                intent.setClass(MileageDoneActivity.this, MileageListActivity.class);
                startActivity(intent);
            }
        });
    }

}
