/*
 * Shows a dialog that asks the user to rate the app, with three ways out. The close icon only
 * hides the dialog. "Not now" hides it and records a rating row marked "N". "Yes" records a row
 * marked "Y", opens the store page for this app's package and shows a thank-you toast. Save fills
 * a MobileAppRating for the current user with a fixed 5 stars and empty comments, and inserts it
 * through ezMobileBL.
 */
package com.calnonex.ezMobile.android.customView;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeDialogBuilder;
import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.android.AppVariable;
import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.MobileAppRating;

import java.util.Calendar;

public class AwesomeRateDialog extends AwesomeDialogBuilder<AwesomeRateDialog> {
    ImageButton imageButtonClose;
    TextView textViewNotNow;
    Button buttonYes;
    private ezMobileBL mBL;
    private AppVariable mCurrApp;
    Context context;

    public AwesomeRateDialog(Context context) {
        super(context);
        this.context = context;
        mBL = new ezMobileBL(this.getContext());
        // The application context must be an AppVariable; Save reads CurrentUser from it.
        mCurrApp = (AppVariable) getContext().getApplicationContext();

        imageButtonClose = (ImageButton) findView(R.id.imageButtonClose);
        imageButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
        textViewNotNow = (TextView) findView(R.id.textViewNotNow);
        textViewNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
                // Save Feedback
                Save("N");

            }
        });

        buttonYes = (Button) findView(R.id.buttonYes);
        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
                Review();
                // The toast is shown whether or not the store page opened.
                Toast toast = Toast.makeText(mCurrApp, "Thank you!", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            }
        });
    }

    /**
     * 保存反馈 分为No Thanks 与 Review
     */
    private void Save(String reviewFlag) {
        // Any exception, including a missing current user or a failed insert, is only logged and
        // no row is stored.
        try {
            MobileAppRating t = new MobileAppRating();
            t.InspectorId = mCurrApp.CurrentUser.InspectorId;
            // 默认只评论5星
            t.stars = 5;

            t.reviewed = reviewFlag;
            t.lastFeedbackDate = CommonConstant.mLongDateFormat2.format(Calendar.getInstance().getTime());
            t.syncFlag = "N";
            t.comments = "";
            // The time is formatted and then parsed back, so wTimeStamp equals lastFeedbackDate to
            // the precision of the format.
            t.wTimeStamp = CommonConstant.mLongDateFormat2.parse(t.lastFeedbackDate);
            mBL.InsertAppRating(t);

        } catch (Exception ex) {
            CommonUtility.WriteLog("Mobile App Rating - Review", ex);
        }
    }

    /**
     * 赏我好评
     */
    private void Review() {
        // The row is saved before the store is launched, so it is stored even if no app can open
        // the market URI.
        Save("Y");
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
            // The flag lets startActivity work when the context is not an Activity.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);

        }
        catch (Exception ex) {
            Toast.makeText(mCurrApp, "Your phone not install Android Google Play.", Toast.LENGTH_SHORT).show();
            ex.printStackTrace();
        }
    }

    private String getPackageName() {
        return context.getPackageName();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_dialog_rate;
    }

}
