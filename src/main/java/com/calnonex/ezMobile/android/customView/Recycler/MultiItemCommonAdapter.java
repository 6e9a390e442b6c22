/*
 * Extends the base adapter for lists with several row kinds. The ConmonItemType picks a view type
 * for each position and item, and maps that type back to a layout id when a holder is created.
 */
package com.calnonex.ezMobile.android.customView.Recycler;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter whose rows take their view type and layout from a ConmonItemType.
 */
public abstract class MultiItemCommonAdapter<T> extends BaseRecyclerAdapter<T> {

    protected ConmonItemType<T> mItemType;

    public MultiItemCommonAdapter(Context context, List<T> datas, ConmonItemType<T> itemType) {
        // The -1 layout is never used, because onCreateViewHolder is overridden to ask mItemType
        // for the layout instead.
        super(context, -1, datas);
        this.mItemType = itemType;
    }

    @Override
    public int getItemViewType(int position) {
        return mItemType.getItemViewType(position, mDatas.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.getRecyclerHolder(mContext, parent, mItemType.getLayoutId(viewType));
    }
}
