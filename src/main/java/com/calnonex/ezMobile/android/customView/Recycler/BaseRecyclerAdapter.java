/*
 * A generic RecyclerView adapter. Every row is inflated from the single layout id through
 * BaseViewHolder.getRecyclerHolder, and binding passes the holder and the item at that position to
 * the subclass's convert. The adapter keeps a reference to the caller's list, so changes made to
 * that list appear only after a notify call.
 */
package com.calnonex.ezMobile.android.customView.Recycler;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter over a list with one item layout; subclasses fill each row in convert.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    private int mLayoutId;

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mDatas = datas;
    }

    /**
     * Replaces the list reference and redraws every row; no finer-grained change events are sent.
     */
    public void setData(List<T> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.getRecyclerHolder(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Called for each bind, including for recycled holders, so it must set every view state and
     * cannot assume defaults.
     */
    public abstract void convert(BaseViewHolder holder, T t);
}
