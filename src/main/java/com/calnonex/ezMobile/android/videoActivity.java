/*
 * Lists seven underlined text links and a close button. Tapping a link parses the String in that
 * view's tag as a URI and starts an ACTION_VIEW intent, so the system picks the app that opens it.
 * ViewVideo repeats that logic for any view passed in. Its public void method taking a View
 * matches the signature of a layout onClick handler.
 */
package com.calnonex.ezMobile.android;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calnonex.ezMobile.businessLogic.ezMobileBL;

public class videoActivity extends EzBaseActivity {
    private AppVariable mCurrApp;

    private ezMobileBL mBL = new ezMobileBL(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.video);

        mCurrApp = (AppVariable)getApplicationContext();

        InitForm();
    }

    private void InitForm()
    {
        TextView tv1=(TextView)findViewById(R.id.textView1);
        TextView tv2=(TextView)findViewById(R.id.textView2);
        TextView tvMore=(TextView)findViewById(R.id.textViewMore);
        TextView tv4=(TextView)findViewById(R.id.textView4);
        TextView tv5=(TextView)findViewById(R.id.textView5);
        TextView tv6=(TextView)findViewById(R.id.textView6);
        TextView tv7=(TextView)findViewById(R.id.textView7);

        // setFlags replaces all of the paint's flags with the underline flag, so any flag already
        // set, such as anti-aliasing, is cleared.
        tv1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvMore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv4.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv5.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv6.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv7.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // All seven links share one listener; which URL opens depends only on each view's tag.
        tv1.setOnClickListener(listener);
        tv2.setOnClickListener(listener);
        tvMore.setOnClickListener(listener);
        tv4.setOnClickListener(listener);
        tv5.setOnClickListener(listener);
        tv6.setOnClickListener(listener);
        tv7.setOnClickListener(listener);

        // The close button only finishes the activity; nothing is saved or returned to the caller.
        ImageButton btnClose =(ImageButton)findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    // Opens the video URL stored in the clicked view's tag
    View.OnClickListener listener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The tag must be a String, or the cast throws. If no app can handle the URI,
            // startActivity throws ActivityNotFoundException.
            Uri uri = Uri.parse((String)v.getTag());
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        }
    };

    /**
     * This does the same as the shared listener, for a view supplied by the caller.
     */
    public void ViewVideo(View v)
    {
        Uri uri = Uri.parse((String)v.getTag());
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }
}
