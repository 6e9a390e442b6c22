/*
 * Backs a list of checkboxes, one per comment string, and keeps a caller-supplied list of selected
 * comments in step with them. getView labels each box and checks it when its text appears in the
 * selected list, ignoring case. Taps then add to or remove from that list. The list is held by
 * reference, so the caller sees every change without a callback.
 */
package com.calnonex.ezMobile.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private String[] mCommentList;
    private List<String> mSelectedComments;

    public CommentAdapter(Context c, String[] data, List<String> mSelectedComments)
    {
        mInflater = LayoutInflater.from(c);
        mCommentList = data;
        this.mSelectedComments = mSelectedComments;
    }
    @Override
    public int getCount() {
        return mCommentList.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a new row is inflated only when no old one is offered, and the holder
        // kept in its tag avoids repeated findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.comment_adapter, null);

            holder.viewBtn = (CheckBox) convertView
                    .findViewById(R.id.chkComment);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String text = mCommentList[position];
        holder.viewBtn.setText(text);

        // Scans the selected list for each row, ignoring case, so "ok" in the list checks a box
        // labelled "OK".
        boolean isChecked = false;
        for (String id : mSelectedComments) {
            if (id.equalsIgnoreCase(text)) {
                isChecked = true;
                break;
            }
        }

        // Restoring the state with setChecked does not fire the click listener, so binding a row
        // never changes the selected list.
        holder.viewBtn.setChecked(isChecked);

        // The listener is replaced on every bind so that a recycled row acts on its current
        // position, not the one it was first made for.
        holder.viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox chk = (CheckBox) view;
                if (chk.isChecked()) {
                    CommentAdapter.this.mSelectedComments.add(CommentAdapter.this.mCommentList[position]);
                } else {
                    CommentAdapter.this.mSelectedComments.remove(CommentAdapter.this.mCommentList[position]);
                }
            }
        });

        return convertView;
    }
    public final class ViewHolder {
        public CheckBox viewBtn;
    } }
