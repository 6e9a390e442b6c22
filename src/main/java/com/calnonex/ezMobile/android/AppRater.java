/*
 * Decides on each launch whether to show a rating prompt, using counters in the "apprater" shared
 * preferences. Once the stored launch count reaches seven and three days have passed since the
 * stored first-launch time, it shows a popup whose buttons open the store page and stop prompts,
 * restart the waiting period, or stop prompts without rating. The same preferences editor goes to
 * the popup so its handlers write to the same store.
 */
package com.calnonex.ezMobile.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

public class AppRater {
    private final static String APP_TITLE = "EZmobile for Android";
    private final static String APP_PNAME = "com.calnonex.ezMobile.android";

    private final static int DAYS_UNTIL_PROMPT = 3;
    private final static int LAUNCHES_UNTIL_PROMPT = 7;

    public static void app_launched(Context mContext) {
      SharedPreferences prefs = mContext.getSharedPreferences(
        "apprater", 0);
      // Once the rate or no-thanks button has set this flag, nothing further is counted or shown.
      if (prefs.getBoolean("dontshowagain", false)) { return ; }

      SharedPreferences.Editor editor = prefs.edit();

      // Increment launch counter
      long launch_count = prefs.getLong("launch_count", 0) + 1;
      editor.putLong("launch_count", launch_count);

      // Get date of first launch
      Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
      // Zero means no first launch is stored yet, so the current time is recorded on the first
      // counted launch.
      if (date_firstLaunch == 0) {
        date_firstLaunch = System.currentTimeMillis();
        editor.putLong("date_firstlaunch", date_firstLaunch);
      }

      // Wait at least n days before opening
      if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
        // The wait is 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, which still fits in an int. The
        // launch count is never reset, so after seven launches only the time rule gates the
        // prompt.
        if (System.currentTimeMillis() >= date_firstLaunch + 
            (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
        	showRateDialog(mContext, editor);
        }
      }

      // Commits the counter and any first-launch time; the popup's buttons commit their own
      // changes separately when tapped.
      editor.commit();
    }   
    
    @SuppressWarnings("deprecation")
	public static void  showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {

		LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View customView = li.inflate(R.layout.rateapp,null, false);
		
        // mContext must be an Activity whose layout contains formtitle, since the popup is
        // anchored to that view.
        Activity currAct = (Activity)mContext;
        currAct.getWindowManager().getDefaultDisplay(); 
        // Fixed size of 290 by 320 pixels, focusable so it takes key input.
        final PopupWindow pw = new PopupWindow(customView,290, 320, true);    
           
		//set click for the rate
		Button btnRate = (Button)customView.findViewById(R.id.btnRate);
		btnRate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				  if (editor != null) {
				        editor.putBoolean("dontshowagain", true);
				        editor.commit();
				      }
				      mContext.startActivity(new Intent(Intent.ACTION_VIEW, 
				              Uri.parse("market://details?id=" + APP_PNAME)));
				      pw.dismiss();
			}
		});
		
		//set click for the remind
		Button btnRemind = (Button)customView.findViewById(R.id.btnRemind);
		btnRemind.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (editor != null) {
					// Moves the first-launch time to now, so the prompt returns after another
					// three days; the launch count already meets its threshold.
					Long date_firstLaunch = System.currentTimeMillis();
					editor.putLong("date_firstlaunch", date_firstLaunch);
					editor.commit();
				}
				pw.dismiss();
			}
		});
		
		//set click for the no
		Button btnNo = (Button)customView.findViewById(R.id.btnNo);
		btnNo.setText("No, thanks");
		btnNo.setOnClickListener(new View.OnClickListener() {
			@Override
				public void onClick(View v) {
					if (editor != null) {
						editor.putBoolean("dontshowagain", true);
						editor.commit();
				      }
				      pw.dismiss();
				}	
		});
		
		View compView = currAct.findViewById(R.id.formtitle);
		pw.showAtLocation(compView, Gravity.CENTER, 0, 15);
	}  
}
