package com.calnonex.ezMobile.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Barcode scan requested by a web portal page (WebViewActivity). The scan itself is a device, so
 * this stand-in takes the code as typed text and returns it in the "text" extra.
 */
public class SimpleScannerActivity extends EzBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_scanner);
        final EditText etCode = (EditText) findViewById(R.id.etScanText);
        Button btnOk = (Button) findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("text", etCode.getText().toString());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
