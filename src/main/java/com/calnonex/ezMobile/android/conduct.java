/*
 * Shows the conduct layout and closes when its back button is tapped. The application object and
 * an ezMobileBL are set up, but the screen reads no data here.
 */
package com.calnonex.ezMobile.android;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.calnonex.ezMobile.businessLogic.ezMobileBL;

public class conduct extends EzBaseActivity {
    private AppVariable mCurrApp;

    /**
     * This is built during field initialization, passing the activity before onCreate has run.
     */
    private ezMobileBL mBL = new ezMobileBL(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.conduct);

        // The cast succeeds only if the app's Application class is AppVariable.
        mCurrApp = (AppVariable)getApplicationContext();

        InitForm();
    }

    private void InitForm()
    {
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // finish ends this activity, returning to the one beneath it on the back stack.
                finish();
            }
        });
    }
}
