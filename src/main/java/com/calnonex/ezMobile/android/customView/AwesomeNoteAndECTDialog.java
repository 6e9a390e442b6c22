/*
 * Shows a dialog with a checkbox list of Recipient entries. Each row's layout comes from the
 * entry's ItemType and its label from getFullName. Tapping a checkbox flips Checked on the
 * caller's own Recipient objects, so the selection is read back from the list that was passed in.
 * In the DOWNLOAD version, an entry named "Property Note" excludes the others: checking it clears
 * every other check, and checking another entry while the flag is set clears it. In other versions
 * checks are independent. setOKButtonClick runs the caller's closure and then hides the dialog.
 */
package com.calnonex.ezMobile.android.customView;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeDialogBuilder;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.customView.Recycler.BaseViewHolder;
import com.calnonex.ezMobile.android.customView.Recycler.ConmonItemType;
import com.calnonex.ezMobile.android.customView.Recycler.MultiItemCommonAdapter;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.Recipient;
import com.calnonex.ezMobile.zjw.util.Constant;

import java.util.ArrayList;

public class AwesomeNoteAndECTDialog extends AwesomeDialogBuilder<AwesomeNoteAndECTDialog> {
    Context context;
    RecyclerView recyclerView;

    ArrayList<Recipient> recipients;
    ezMobileBL mBL;
    MultiItemCommonAdapter<Recipient> adapter;
    /**
     * This is set only when "Property Note" is checked through this dialog. A Property Note that
     * was already checked in the passed list leaves it false, so checking another entry will not
     * clear that note.
     */
    boolean isPropeetyNoteCheck=false;

    public AwesomeNoteAndECTDialog(Context context, ArrayList<Recipient> recipients) {
        super(context);
        this.context = context;
        this.recipients = recipients;
        recyclerView = (RecyclerView) findView(R.id.recyclerView1);
        mBL = new ezMobileBL(context);
        initRecyclerView();

    }

    /**
     * A null closure means OK only hides. Returns the builder so calls can be chained.
     */
    public AwesomeNoteAndECTDialog setOKButtonClick(final Closure selecteOk) {
        findView(R.id.btnDialogOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selecteOk != null) {
                    selecteOk.exec();
                }
                hide();
            }
        });
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_note_ect;
    }


    private void initRecyclerView() {

        ConmonItemType multiItemType = new ConmonItemType<Recipient>() {
            @Override
            public int getItemViewType(int position, Recipient recipient) {
                // ItemType is used as the view type as it is. 1 maps to the title layout; 0 and
                // any other value map to the data layout.
                return recipient.ItemType;
            }

            @Override
            public int getLayoutId(int itemType) {
                switch (itemType) {
                    case 1: // 标题项
                        return R.layout.recyle_item_recipient_title;
                    case 0: // 数据项
                        return R.layout.recyle_item_recipient;
                }
                return R.layout.recyle_item_recipient;
            }
        };

        adapter = new MultiItemCommonAdapter<Recipient>(context, recipients,multiItemType) {
            @Override
            public void convert(BaseViewHolder holder, final Recipient recipient) {
                holder.setText(R.id.textViewName, recipient.getFullName());
                holder.setCheckBoxChecked(R.id.checkBoxRecipient, recipient.Checked);
                holder.setOnClickListener(R.id.checkBoxRecipient, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The toggle happens in every version. The tapped checkbox already shows
                        // its new state, so the non-DOWNLOAD path needs no refresh.
                        recipient.Checked = !recipient.Checked;
                        if(Constant.INSTANCE.getEZVERSION() == Constant.VERSION.DOWNLOAD){
                            if (recipient.getFullName().equals("Property Note") ){
                                // Unchecking "Property Note" leaves the flag true. A later check
                                // on another entry then runs the loop below, finds no checked note
                                // and changes nothing.
                                if(recipient.Checked){
                                    isPropeetyNoteCheck = true;
                                    for (Recipient rp: recipients){
                                        if(rp.Checked && !rp.getFullName().equals("Property Note")){
                                            rp.Checked = false;
                                        }
                                    }
                                    // The refresh runs only after other rows may have been
                                    // cleared.
                                    adapter.notifyDataSetChanged();
                                }
                            }else{
                                // Example: check "Property Note" (flag set, the others cleared),
                                // then check a person. The flag resets and the note is unchecked.
                                if(recipient.Checked && isPropeetyNoteCheck){
                                    isPropeetyNoteCheck = false;
                                    for (Recipient rp: recipients){
                                        if(rp.Checked && rp.getFullName().equals("Property Note")){
                                            rp.Checked = false;
                                            adapter.notifyDataSetChanged();
                                            // Only the first checked "Property Note" is cleared.
                                            // The break also keeps the refresh inside the loop to
                                            // one call.
                                            break;
                                        }
                                    }
                                }

                            }
                        }


                    }
                });
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The divider is added only when none is present, so the list never gets stacked dividers.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new MyDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

        }
        recyclerView.setAdapter(adapter);
    }

}
