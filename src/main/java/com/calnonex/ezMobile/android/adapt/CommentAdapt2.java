/*
 * Shows an array of comment strings as checkboxes and keeps a list of selected strings, supplied
 * by the caller, in step with the user's ticks. Each bind sets the box from that list. Each click
 * adds to or removes from the same list object, so the caller sees the changes without any
 * callback.
 */
package com.calnonex.ezMobile.android.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.utlity.OnItemClickListener;

import java.util.List;

public class CommentAdapt2 extends RecyclerView.Adapter<CommentAdapt2.CheckViewHolder> {
    /**
     * A fixed array of labels. Its length is the row count, and the bind position indexes it
     * directly.
     */
    private String[] mCommentList;
    private LayoutInflater mInflater;
    private OnItemClickListener onItemClickListener;
    /**
     * The list is not copied. The list passed to the constructor is read on bind and changed on
     * click, so it must be non-null and modifiable.
     */
    private List<String> mSelectedComments;


    public CommentAdapt2(Context context, String[] data, List<String> selectedComments) {
        mInflater = LayoutInflater.from(context);
        this.mCommentList = data;
        this.mSelectedComments=selectedComments;
    }

    @Override
    public CheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.comment_adapter, parent, false);
        CheckViewHolder holder = new CheckViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CheckViewHolder holder, final int position) {
        final String btnText = mCommentList[position];
        holder.viewBtn.setText(btnText);
        boolean checkIt = false;
        // Matching ignores case, so a stored "OK" checks the box for "ok". The click handler below
        // adds by exact string and removes every entry that matches ignoring case.
        for(String s : mSelectedComments){
            if(s.equalsIgnoreCase(btnText)){
                checkIt = true;
                break;
            }
        }
        holder.viewBtn.setChecked(checkIt);

        holder.viewBtn.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                CheckBox cb = (CheckBox)v;
                if(cb.isChecked())
                {
                    // A box that is checked again adds the same string again. Duplicates are not
                    // filtered; unticking below drops every copy.
                    mSelectedComments.add(mCommentList[position]);
                }
                else
                {
                    // The loop walks backwards so that removing index i does not shift the entries
                    // still to be checked. For example, with [a, A, b] and the label "a", index 1
                    // and then index 0 are removed, leaving [b].
                    for (int i = mSelectedComments.size() - 1; i >= 0; i--) {
                        if (mSelectedComments.get(i).equalsIgnoreCase(mCommentList[position])) {
                            mSelectedComments.remove(i);
                        }
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mCommentList.length;
    }


    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public class CheckViewHolder extends RecyclerView.ViewHolder {
        public CheckBox viewBtn;

        public CheckViewHolder(View itemView) {
            super(itemView);
            // The cast assumes the inflated comment_adapter layout holds a CheckBox with id
            // chkComment.
            viewBtn = (CheckBox) itemView.findViewById(R.id.chkComment);
        }
    }

    public void SetOnItemClickListener(final OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
