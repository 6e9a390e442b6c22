/*
 * Click callback that receives either the clicked view or its ViewHolder, plus the list position.
 */
package com.calnonex.ezMobile.android.utlity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void OnClick(RecyclerView.ViewHolder viewHolder, int position);
}
