/*
 * A compound counter widget. It inflates add_sub_view into itself, wires the two image buttons to
 * onClick, and keeps the count as text in the editable field. Each click reads the current number
 * from that text, steps it by one, writes it back through setNum, and then notifies the listener
 * with the change type and the new value. Because the text field holds the real value, a number
 * the user types is what the next click steps from.
 */
package com.calnonex.ezMobile.android.customView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calnonex.ezMobile.android.R;

/**
 * Integer twin of CicleAddAndSubNumeric: add and subtract image buttons around an editable whole
 * number; no lower or upper bound is applied.
 */
public class CicleAddAndSubView extends LinearLayout implements View.OnClickListener {

    public static final int TYPE_SUBTRACT = 0;
    public static final int TYPE_ADD = 1;

    /**
     * 默认数值
     */
    private static final int DEFAULT_NUM = 0;

    private ImageView mBtnAdd;
    private ImageView mBtnSub;

    /**
     * Written on every set and click, but getNum always parses the text field instead of reading
     * this.
     */
    private int mNum;
    private EditText mTvCount;
    private View mLayoutView;
    private OnNumChangeListener mOnNumChangeListener;

    public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
        this.mOnNumChangeListener = onNumChangeListener;
    }

    public CicleAddAndSubView(Context context) {
        this(context, null);
    }

    public CicleAddAndSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's children to this LinearLayout and
        // returns this, so mLayoutView is the widget itself.
        mLayoutView = LayoutInflater.from(context).inflate(R.layout.add_sub_view, this);
        mBtnAdd = (ImageView) mLayoutView.findViewById(R.id.btn_add);
        mBtnSub = (ImageView) mLayoutView.findViewById(R.id.btn_sub);
        mTvCount = mLayoutView.findViewById(R.id.tv_count);
        setPadding(1, 1, 1, 1);
        // Sizing is posted rather than done now, because the buttons have no measured width or
        // height until after a layout pass.
        setViewSize(mBtnAdd);
        setViewSize(mBtnSub);
        mBtnAdd.setImageResource(R.drawable.add_new);
        mBtnSub.setImageResource(R.drawable.sub_new);
        mBtnAdd.setOnClickListener(this);
        mBtnSub.setOnClickListener(this);
    }

    /**
     * 设置图片按钮自适应控件大小 使矩形并正方形或者高大于宽
     */
    private void setViewSize(final View view) {
        view.post(new Runnable() {
            @Override
            public void run() {
                int width = view.getWidth();
                int height = view.getHeight();
                // The cast requires the button's layout params to be LinearLayout.LayoutParams,
                // which is what LayoutParams resolves to inside this class.
                LayoutParams params = (LayoutParams) view.getLayoutParams();
                // Shrinks the longer side to match the shorter, so the button ends up square; e.g.
                // 40 wide by 60 high becomes 40 by 40, and equal sides are left alone.
                if (width < height) {
                    params.height = width;
                } else if (width > height) {
                    params.width = height;
                }
                view.setLayoutParams(params);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                // This reads the text rather than mNum, so a value the user typed is what gets
                // stepped; e.g. typed 7 becomes 8.
                mNum = getNum() + 1;
                setNum(mNum);
                // The listener receives the widget itself as the view, and the value is read again
                // from the text that was just written.
                if (null != mOnNumChangeListener)
                    mOnNumChangeListener.onNumChange(mLayoutView, TYPE_ADD, getNum());
                break;
            case R.id.btn_sub:
                mNum = getNum() - 1;
                setNum(mNum);
                if (null != mOnNumChangeListener)
                    mOnNumChangeListener.onNumChange(mLayoutView, TYPE_SUBTRACT, getNum());
                break;
        }
    }

    public void setNum(int num) {
        mNum = num;
        mTvCount.setText(String.valueOf(num));
    }

    public int getNum() {
        String numStr = mTvCount.getText().toString().trim();
        // Empty or blank text counts as 0. Non-numeric text, or a value outside int range, makes
        // Integer.parseInt throw NumberFormatException.
        return !TextUtils.isEmpty(numStr) ? Integer.parseInt(numStr) : DEFAULT_NUM;
    }

    /**
     * 获取中间数量显示框控件引用
     */
    public EditText getNumView() {
        return mTvCount;
    }

    /**
     * 数值改变的监听器
     */
    public interface OnNumChangeListener {
        /**
         * @param type 0 减少数值  1：增加数值
         * @param num  数值
         */
        void onNumChange(View view, int type, int num);
    }
}
