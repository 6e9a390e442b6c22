/*
 * A compound LinearLayout that inflates add_sub_view: plus and minus image buttons around an
 * editable count field. Each tap reads the field's current text, steps it by one, writes it back
 * and tells the listener, with TYPE_ADD or TYPE_SUBTRACT and the value read back from the field.
 * The text field is the source of truth; mNum only holds the last value written. Nothing bounds
 * the value in either direction.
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

public class CicleAddAndSubNumeric extends LinearLayout implements View.OnClickListener {

    /**
     * These are passed as the type argument of onNumChange.
     */
    public static final int TYPE_SUBTRACT = 0;
    public static final int TYPE_ADD = 1;

    /**
     * 默认数值
     */
    private static final int DEFAULT_NUM = 0;

    private Context mContext;
    private ImageView mBtnAdd;
    private ImageView mBtnSub;

    private float mNum;
    private EditText mTvCount;
    private View mLayoutView;
    private OnNumChangeListener mOnNumChangeListener;

    public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
        this.mOnNumChangeListener = onNumChangeListener;
    }

    public CicleAddAndSubNumeric(Context context) {
        this(context, null);
    }

    public CicleAddAndSubNumeric(Context context, AttributeSet attrs) {
        super(context, attrs);
        //设置布局样式 将自定义的布局与父布局绑定
        mLayoutView = LayoutInflater.from(context).inflate(R.layout.add_sub_view, this);
        mContext = context;

        // initView must run first, because initData and setListener use the button fields it
        // fills.
        initView();
        initData();
        setListener();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        mBtnAdd = (ImageView) mLayoutView.findViewById(R.id.btn_add);
        mBtnSub = (ImageView) mLayoutView.findViewById(R.id.btn_sub);
        mTvCount = mLayoutView.findViewById(R.id.tv_count);
        setPadding(1, 1, 1, 1);
        setViewSize(mBtnAdd);
        setViewSize(mBtnSub);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //设置各组件的背景
        setAddBtnImageResource(R.drawable.add_new);
        setSubBtnImageResource(R.drawable.sub_new);

    }

    private void setListener() {
        mBtnAdd.setOnClickListener(this);
        mBtnSub.setOnClickListener(this);
    }

    /**
     * 设置图片按钮自适应控件大小 使矩形并正方形或者高大于宽
     */
    private void setViewSize(final View view) {
        // Posting defers the measurement until after layout, when the real size is known; read
        // straight away, both sizes would still be 0. For example, a 40×60 view has its height set
        // to 40. The cast requires the parent in add_sub_view to be a LinearLayout.
        view.post(new Runnable() {
            @Override
            public void run() {
                int width = view.getWidth();
                int height = view.getHeight();
                LayoutParams params = (LayoutParams) view.getLayoutParams();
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
                // Steps from the number in the text field, including one typed by hand.
                mNum = getNum() + 1;
                setNum(mNum);
                if (null != mOnNumChangeListener)
                    mOnNumChangeListener.onNumChange(mLayoutView, TYPE_ADD, getNum());
                break;
            case R.id.btn_sub:
                // There is no lower bound, so 0 steps down to -1.0.
                mNum = getNum() - 1;
                setNum(mNum);
                if (null != mOnNumChangeListener)
                    mOnNumChangeListener.onNumChange(mLayoutView, TYPE_SUBTRACT, getNum());
                break;
        }
    }

    /**
     * 设置中间文本的距离
     */
    public void setMiddleDistance(int distance) {
        // Only left and right padding are set; top and bottom are set to 0.
        mTvCount.setPadding(distance, 0, distance, 0);
    }


    public void setNum(float num) {
        mNum = num;
        // String.valueOf(float) always writes a decimal, so after a tap the field shows values
        // such as "3.0".
        mTvCount.setText(String.valueOf(num));
    }


    public float getNum() {
        String numStr = mTvCount.getText().toString().trim();
        // Blank text counts as 0. Text that is not a number makes parseFloat throw
        // NumberFormatException, which goes up through onClick.
        return !TextUtils.isEmpty(numStr) ? Float.parseFloat(numStr) : DEFAULT_NUM;
    }

    /**
     * 设置加数按钮图片资源
     */
    public void setAddBtnImageResource(int addBtnDrawable) {
        mBtnAdd.setImageResource(addBtnDrawable);
    }

    /**
     * 设置减数按钮图片资源
     */
    public void setSubBtnImageResource(int subBtnDrawable) {
        mBtnSub.setImageResource(subBtnDrawable);
    }

    /**
     * 设置加减数按钮的颜色
     */
    public void setButtonBgColor(int addBtnColor, int subBtnColor) {
        mBtnAdd.setBackgroundColor(addBtnColor);
        mBtnSub.setBackgroundColor(subBtnColor);
    }

    /**
     * 获取中间数量显示框控件引用
     */
    public EditText getNumView() {
        // Returns the live field, so text a caller sets here is what the next tap steps from.
        return mTvCount;
    }


    /**
     * 数值改变的监听器
     */
    public interface OnNumChangeListener {
        /**
         * 数值改变回调方法
         *
         * @param type 0 减少数值  1：增加数值
         * @param num  数值
         */
        public abstract void onNumChange(View view, int type, float num);
    }
}
