/*
 * Shows the text passed in the "content" intent extra, as sent by the alert list's row click, and
 * closes when its back button is pressed.
 */
package com.calnonex.ezMobile.android;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class AlertContentActivity extends EzBaseActivity {
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.alertcontent);
        
        TextView txtcontent = (TextView)findViewById(R.id.textViewContent);
        // A missing extra gives null, which TextView shows as empty text.
        txtcontent.setText(getIntent().getStringExtra("content"));
        
        Button btnBack = (Button)findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        
	}
}
