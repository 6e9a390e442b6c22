/*
 * Binds one RecyclerView row: it inflates an item layout, caches child views by id the first time
 * each is looked up, and offers chainable setters for text, images, check boxes, visibility and
 * click listeners. Every setter finds its target through getView, so a recycled row binding again
 * skips findViewById for ids it has already resolved.
 */
package com.calnonex.ezMobile.android.customView.Recycler;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * An id missing from the layout is cached as null, so every later lookup of that id searches
     * the tree again.
     */
    private SparseArray<View> mViews; //存放view的集合，相当于HashMap
    private Context mContext;
    private View mConvertView;

    public BaseViewHolder(Context context ,View view) {
        super(view);
        this.mContext = context;
        this.mConvertView = view;
        this.mViews = new SparseArray<View>();
    }

    public static BaseViewHolder getRecyclerHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false, so the parent only supplies layout params and RecyclerView
        // attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        BaseViewHolder holder = new BaseViewHolder(context, itemView);
        return holder;
    }


    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so a wrong T fails with ClassCastException where the caller
        // assigns the result.
        return (T) view;
    }

    public BaseViewHolder setText(int viewId,String text){
        ((TextView)getView(viewId)).setText(text);
        return this;
    }

    public BaseViewHolder setCheckBoxChecked(int viewId,boolean isChecked){
        CheckBox checkBox = getView(viewId);
        // The null check covers an id missing from the layout; setText and setImageResource fail
        // on such an id instead.
        if(checkBox!=null){
            checkBox.setChecked(isChecked);
        }
        return this;
    }

    public BaseViewHolder setImageResource(int viewId,int resId){
        ((ImageView)getView(viewId)).setImageResource(resId);
        return this;
    }

    public BaseViewHolder setImageView(int viewId,String path){
        ImageView imageView = getView(viewId);
        // The file is loaded without reading or writing Picasso's memory cache and is scaled to 80
        // by 60 pixels.
        Picasso.get().load(new File(path))
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .resize(80,60)
                .into(imageView);
        return this;
    }

    public BaseViewHolder setImageView2(int viewId,String path,int size){
        ImageView imageView = getView(viewId);
        RequestCreator requestCreator =Picasso.get().load(new File(path));
        // A size of zero or less keeps the decoded size; a positive size, such as 120, forces a
        // 120 by 120 square.
        if(size>0)
            requestCreator.resize(size,size);
        requestCreator.into(imageView);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener){
        View  v = getView(viewId);
        if (v != null) {
            v.setOnClickListener(listener);
        }
        return this;
    }

    public BaseViewHolder setCheckBoxOnCheckedChangeListener(int viewId, CompoundButton.OnCheckedChangeListener listener){
        CheckBox checkBox = getView(viewId);
        if (checkBox != null) {
            checkBox.setOnCheckedChangeListener(listener);
        }
        return this;
    }

    public BaseViewHolder setItemOnClickListener (View.OnClickListener listener){
        // This listener is on the whole row, not on a child view.
        mConvertView.setOnClickListener(listener);
        return this;
    }

    public BaseViewHolder setVisibility(int viewId,int visibility){
        if(null != getView(viewId)){
            // This second lookup is served from the cache filled by the check above.
            View view = getView(viewId);
            view.setVisibility(visibility);
        }
        return this;
    }



}
