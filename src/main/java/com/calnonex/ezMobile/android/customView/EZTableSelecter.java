/*
 * A dialog builder that shows the caller's RecyclerItem list in a vertical RecyclerView and
 * changes their isSelected flags in place as the user taps. The adapter binds each row's text and
 * checkbox state and attaches the tap handler. The OK callback can then read the flags from the
 * same objects. Nothing is copied, so the caller's list itself holds the result.
 */
package com.calnonex.ezMobile.android.customView;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeDialogBuilder;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.customView.Recycler.BaseRecyclerAdapter;
import com.calnonex.ezMobile.android.customView.Recycler.BaseViewHolder;
import com.calnonex.ezMobile.android.customView.Recycler.RecyclerItem;

import java.util.ArrayList;

/**
 * Dialog listing RecyclerItems with a checkbox each; the taps set isSelected on the caller's items.
 * Without multiSelect a tap selects that row only, like a radio group.
 */
public class EZTableSelecter extends AwesomeDialogBuilder<EZTableSelecter> {
    /**
     * This is the same list object the adapter displays, so flag changes made here appear when the
     * rows are bound again.
     */
    ArrayList<RecyclerItem> items;
    boolean multiSelect;
    BaseRecyclerAdapter<RecyclerItem> adapter;

    public EZTableSelecter(Context context, ArrayList<RecyclerItem> items, boolean multiSelect) {
        super(context);
        this.items = items;
        this.multiSelect = multiSelect;
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView1);
        adapter = new BaseRecyclerAdapter<RecyclerItem>(context, R.layout.recyle_item, items) {
            @Override
            public void convert(BaseViewHolder holder, final RecyclerItem item) {
                holder.setText(R.id.textViewName, item.text);
                // Every bind sets the checkbox from the flag, so a recycled row never keeps a
                // stale check mark.
                holder.setCheckBoxChecked(R.id.checkBoxRecipient, item.isSelected);
                holder.setOnClickListener(R.id.checkBoxRecipient, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Multi-select flips only this item; the checkbox has already toggled
                        // itself on the click, so no refresh is made.
                        if (EZTableSelecter.this.multiSelect) {
                            item.isSelected = !item.isSelected;
                        } else {
                            for (RecyclerItem other : EZTableSelecter.this.items) {
                                // Single-select marks only this item, compared by reference. The
                                // refresh then redraws every checkbox, so tapping the selected row
                                // again leaves it checked even though the box itself toggled off.
                                other.isSelected = other == item;
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyDividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The OK button runs the callback first and hides the dialog afterwards.
     */
    public EZTableSelecter setOKButtonClick(final Closure selecteOk) {
        findView(R.id.btnDialogOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selecteOk != null) {
                    selecteOk.exec();
                }
                // The dialog hides even when no callback was given; the callback, if any, runs
                // first.
                hide();
            }
        });
        return this;
    }

    @Override
    protected int getLayout() {
        // This layout must contain recyclerView1 and btnDialogOk, which the constructor and
        // setOKButtonClick look up.
        return R.layout.dialog_note_ect;
    }
}
