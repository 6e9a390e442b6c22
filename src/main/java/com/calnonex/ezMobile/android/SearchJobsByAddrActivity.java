/*
 * Edits the job-search filters kept on the shared AppVariable. Non-empty stored filters fill the
 * form, Search writes the trimmed text back and closes, and Clear empties the filters and sets
 * RefreshJobList when any of them had a value. Back and close just finish. No activity result is
 * returned; the only effect is the change to the AppVariable fields.
 */
package com.calnonex.ezMobile.android;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.calnonex.ezMobile.CommonConstant;

public class SearchJobsByAddrActivity extends EzBaseActivity {
    private final int mRequestCode_Detail = 2;
    private boolean showKey = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchjob);

        final AppVariable currApp = (AppVariable) getApplicationContext();

        final EditText etAddr = (EditText) findViewById(R.id.etAddr);
        final EditText etZip = (EditText) findViewById(R.id.etZip);
        EditText etJobId = (EditText) findViewById(R.id.etJobId);
        EditText etState = (EditText) findViewById(R.id.etState);
        EditText etCounty = (EditText) findViewById(R.id.etCounty);
        EditText etCity = (EditText) findViewById(R.id.etCity);

        // Only non-empty stored values are copied in, so fields with no stored filter keep the
        // layout's default text.
        if (!currApp.SearchByAddr.equals("")) {
            etAddr.setText(currApp.SearchByAddr);
        }
        if (!currApp.SearchByZip.equals("")) {
            etZip.setText(currApp.SearchByZip);
        }
        if (!currApp.SearchByJobId.equals("")) {
            etJobId.setText(currApp.SearchByJobId);
        }
        if (!currApp.SearchByState.equals("")) {
            etState.setText(currApp.SearchByState);
        }
        if (!currApp.SearchByCounty.equals("")) {
            etCounty.setText(currApp.SearchByCounty);
        }
        if (!currApp.SearchByCity.equals("")) {
            etCity.setText(currApp.SearchByCity);
        }

        final Button btnSearch = (Button) findViewById(R.id.btnHeaderSearch);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // All six fields are written back, so a field left empty clears that filter.
                // Unlike Clear, Search does not set RefreshJobList here.
                currApp.SearchByAddr = etAddr.getText().toString().trim();
                currApp.SearchByZip = etZip.getText().toString().trim();
                currApp.SearchByJobId = etJobId.getText().toString().trim();
                currApp.SearchByState = etState.getText().toString().trim();
                currApp.SearchByCounty = etCounty.getText().toString().trim();
                currApp.SearchByCity = etCity.getText().toString().trim();

                finish();
            }
        });

        // The image button runs the header button's handler through performClick, so both trigger
        // the same search.
        ImageButton btnSearch2 = (ImageButton) findViewById(R.id.btnSearch);
        btnSearch2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                btnSearch.performClick();
            }
        });

        Button btnClear = (Button) findViewById(R.id.btnHeaderClear);
        btnClear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    AppVariable currApp = (AppVariable) getApplicationContext();
                    // A refresh is requested only if at least one of the eight checked values is
                    // non-empty, so clearing an already empty search does not reload the list.
                    if (currApp.SearchByAddr.equals("")
                            && currApp.SearchByJobId.equals("")
                            && currApp.SearchByJobName.equals("")
                            && currApp.SearchBySortNum.equals("")
                            && currApp.SearchByZip.equals("")
                            && currApp.SearchByState.equals("")
                            && currApp.SearchByCounty.equals("")
                            && currApp.SearchByCity.equals("")) {

                    } else {
                        currApp.RefreshJobList = true;
                    }
                    currApp.SearchByAddr = "";
                    currApp.SearchByJobId = "";
                    currApp.SearchByJobName = "";
                    currApp.SearchByZip = "";
                    currApp.SearchByState = "";
                    currApp.SearchByCounty = "";
                    currApp.SearchByCity = "";

                    finish();

                } catch (Exception ex) {
                    // Any exception is only logged; finish is skipped in that case, so the screen
                    // stays open.
                    Log.v(CommonConstant.TAG, ex.getMessage());
                }
            }
        });

        final Button btnback = (Button) findViewById(R.id.btnHeaderBack);
        btnback.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        ImageButton btnClose = (ImageButton) findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The close icon runs the header back button's handler through performClick.
                btnback.performClick();
            }
        });

    }
}
