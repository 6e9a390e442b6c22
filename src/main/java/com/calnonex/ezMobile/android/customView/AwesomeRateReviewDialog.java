/*
 * Shows a dialog that collects a star rating and a comment. The comment area starts hidden. A
 * rating whose whole part is below 6 reveals it; any higher rating hides the dialog and saves at
 * once with reviewed "Y". Send saves with "Y" if the user already has a review on record,
 * otherwise with "N". Save stores the typed comment and the truncated rating as a MobileAppRating
 * through ezMobileBL, and failures are only logged.
 */
package com.calnonex.ezMobile.android.customView;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeDialogBuilder;
import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.android.AppVariable;
import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.MobileAppRating;
import com.calnonex.ezMobile.zjw.util.Constant;

import java.util.Calendar;

public class AwesomeRateReviewDialog extends AwesomeDialogBuilder<AwesomeRateReviewDialog> {
    private ezMobileBL mBL;
    private AppVariable mCurrApp;
    ImageButton imageButtonClose;
    Context context;
    MyRatingBar ratingBar;
    Button buttonSend;
    EditText editTextComment;
    LinearLayout linearLayout;
    /**
     * Filled once in initView; it is not updated after a Save in the same dialog.
     */
    boolean isReviewFlag =false;

    public AwesomeRateReviewDialog(Context context ) {
        super(context);

        this.context=context;
        mBL = new ezMobileBL(this.getContext());
        mCurrApp = (AppVariable) getContext().getApplicationContext();

        imageButtonClose = (ImageButton) findView(R.id.imageButtonClose);
        imageButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });

        buttonSend=(Button)findView(R.id.buttonSend);
        editTextComment=(EditText)findView(R.id.editTextComment);
        linearLayout=(LinearLayout) findView(R.id.view);
        ratingBar = (MyRatingBar) findView(R.id.ratingBar);
        initView();

    }

    /**
     * 设置界面对象
     */
    private void initView(){
        linearLayout.setVisibility(View.GONE);
        editTextComment.setVisibility(View.GONE);
        // Queried once while the dialog is built, and needs mCurrApp.CurrentUser to be set.
        isReviewFlag =hasReview();
        TextView textView=(TextView)findView(R.id.textView19);
        // Only the RENTER version replaces the question text; other versions keep the text from
        // the layout.
        if(Constant.INSTANCE.getEZVERSION() == Constant.VERSION.RENTER){
            textView.setText(R.string.do_you_like_n_ez_care_mobile_app);
        }

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,boolean  fromUser ) {
                // The rating is truncated before the test. For example 4.5 becomes 4 and shows the
                // comment box, while 6.0 closes the dialog and saves.
                if (Float.valueOf(rating).intValue()<6){
                    linearLayout.setVisibility(View.VISIBLE);
                    editTextComment.setVisibility(View.VISIBLE);

                }else {
                    hide();
                    // This save also reads the comment field even though it is hidden, storing
                    // whatever text it holds.
                    Save("Y");
                    Toast toast = Toast.makeText(context, "Thank you for your feedback!", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

            }
        });

        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
                String review_flag;

                // 已经评论过 只是评论信息做反馈
                if (isReviewFlag )
                    review_flag="Y";
                else
                    review_flag="N";
                Save(review_flag);

                Toast toast = Toast.makeText(context, "Thank you for your feedback!", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });

    }

    /**
     * 查看是否已经评论过
     */
    private boolean hasReview() {
        // A count above zero from isReviewedApp counts as already reviewed.
        return mBL.isReviewedApp(mCurrApp.CurrentUser.InspectorId) > 0;
    }

    /**
     * 保存反馈信息
     */
    private void Save(String reviewFlag) {

        String comments = editTextComment.getText().toString();
        // The cast drops the fraction, so 3.5 stars is stored as 3.
        int stars = (int) ratingBar.getRating();
        try {
            MobileAppRating t = new MobileAppRating();
            t.InspectorId = mCurrApp.CurrentUser.InspectorId;
            t.comments = comments;
            t.stars = stars;
            t.reviewed = reviewFlag;
            t.lastFeedbackDate = CommonConstant.mLongDateFormat2.format(Calendar.getInstance().getTime());
            t.syncFlag = "N";
            // The time is formatted and then parsed back, so wTimeStamp equals lastFeedbackDate to
            // the precision of the format.
            t.wTimeStamp = CommonConstant.mLongDateFormat2.parse(t.lastFeedbackDate);
            mBL.InsertAppRating(t);
        } catch (Exception ex) {
            CommonUtility.WriteLog("Mobile App Rating - Send", ex);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_dialog_rate_review;
    }

}
