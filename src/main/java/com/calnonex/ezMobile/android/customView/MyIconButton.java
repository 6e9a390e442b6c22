/*
 * Compound button view that inflates custom_icon_button into itself and shows a text label with
 * optional left and right icons. Each constructor runs init. init reads the styled XML attributes,
 * sizes both icons from the text size, hides any icon that has no drawable, and applies the
 * label's text, colour and size. After that, setText changes the label and its end margin, and
 * getText reads the label back.
 */
package com.calnonex.ezMobile.android.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calnonex.ezMobile.android.LayoutHelper;
import com.calnonex.ezMobile.android.R;

public class MyIconButton extends FrameLayout {

    private View mLayoutView;
    private ImageView btn_icon_left,btn_icon_right;
    private TextView textView;
    private Context context;
    /**
     * End margin in pixels for the label. It is computed once in init and applied by setText
     * whenever the label is non-empty.
     */
    private int dp8 = 0;


    public MyIconButton(Context context) {
        super(context);
        init(context, null, 0);
    }

    public MyIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public MyIconButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        mLayoutView = LayoutInflater.from(context).inflate(R.layout.custom_icon_button, this, true);
        btn_icon_left = mLayoutView.findViewById(R.id.btn_icon_left);
        btn_icon_right = mLayoutView.findViewById(R.id.btn_icon_right);
        textView = mLayoutView.findViewById(R.id.textView);

        // Attributes are read by raw index into the R.styleable.MyIconButton array, so each index
        // below must match that array's order.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MyIconButton);
        int padding_x = a.getDimensionPixelSize(5,0);
        int padding_y = a.getDimensionPixelSize(6,0);
        Drawable draw_left = a.getDrawable(3);
        Drawable draw_right = a.getDrawable(4);
        String text = a.getString(0);
        // The default -1 is 0xFFFFFFFF, which is opaque white, used when no colour attribute is
        // given.
        int textColor = a.getColor(1,-1);
        int textSize = a.getDimensionPixelSize(2,getResources().getDimensionPixelSize(R.dimen.textSize));
        dp8 = LayoutHelper.dpToPx(8);

        // Recycled only after every value has been read. The TypedArray must not be touched after
        // this.
        a.recycle();

        // Both icons become squares whose side is the text size plus 5 dp. For example, a 40 px
        // text with dpToPx(5) = 10 px gives 50 x 50 px icons. padding_x becomes the left icon's
        // right margin, and padding_y becomes the right icon's left margin.
        setPadding(padding_x,padding_y, LayoutHelper.dpToPx(5)+textSize);

        setDraw(draw_left,draw_right);

        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
    }

    /**
     * The casts require both icons to sit directly inside a ConstraintLayout in the inflated
     * layout.
     */
    private void setPadding(int marginEnd,int marginStart, int wh){
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)btn_icon_left.getLayoutParams();
        params.rightMargin = marginEnd;
        params.width = wh;
        params.height = wh;
        btn_icon_left.setLayoutParams(params);

        params = (ConstraintLayout.LayoutParams)btn_icon_right.getLayoutParams();
        params.leftMargin = marginStart;
        params.width = wh;
        params.height = wh;
        btn_icon_right.setLayoutParams(params);
    }

    /**
     * A null drawable hides that icon with GONE, so it takes no space. Otherwise the drawable is
     * set as the view's background, so it fills the square set in setPadding.
     */
    private void setDraw(Drawable draw_left,Drawable draw_right){
        if(draw_left==null){
            btn_icon_left.setVisibility(GONE);
        }else {
            btn_icon_left.setBackground(draw_left);
        }
        if(draw_right==null){
            btn_icon_right.setVisibility(GONE);
        }else {
            btn_icon_right.setBackground(draw_right);
        }
    }

    /**
     * s must not be null, because equals is called on it. An empty string drops the label's end
     * margin to 0, and any other text restores the 8 dp gap.
     */
    public void setText(String s){
        textView.setText(s);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)textView.getLayoutParams();
        if(s.equals("")){
            params.setMarginEnd(0);
        }else {
            params.setMarginEnd(dp8);
        }
        textView.setLayoutParams(params);
    }

    public String getText(){
        return textView.getText().toString();
    }

}
