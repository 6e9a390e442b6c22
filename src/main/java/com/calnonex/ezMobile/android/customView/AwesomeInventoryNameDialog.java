/*
 * Shows a dialog with a checkbox list of ETData entries that allows a single choice. The
 * constructor picks which of the two passed lists to show and binds it to the RecyclerView.
 * Entries whose Text is wrapped in "--" are drawn with the title row layout. Tapping a checkbox
 * changes the Checked flags on the list's own objects, so the caller reads the choice from those
 * objects. setOKButtonClick wires the OK button to run the caller's closure and then hide the
 * dialog.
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
import com.calnonex.ezMobile.dataEntity.ETData;

import java.util.ArrayList;

public class AwesomeInventoryNameDialog extends AwesomeDialogBuilder<AwesomeInventoryNameDialog>{
    Context context;
    RecyclerView recyclerView;
    boolean dynamicMode;
    ArrayList<ETData> recipients;
    ezMobileBL mBL;
    MultiItemCommonAdapter<ETData> adapter;

    public AwesomeInventoryNameDialog(Context context,ArrayList<ETData> recipients,ArrayList<ETData>  etList) {
        super(context);
        this.context=context;
        // etList must not be null. An empty etList falls back to the recipients list; otherwise
        // etList is shown and dynamicMode is set.
        if(etList.size()==0)
            this.recipients=recipients;
        else{
            this.recipients=etList;
            dynamicMode=true;
        }
        recyclerView = (RecyclerView) findView(R.id.recyclerView1);
        mBL=new ezMobileBL(context);
        // initRecyclerView hands the recipients field to the adapter, so it has to run after the
        // list choice above.
        initRecyclerView();

    }

    /**
     * The closure may be null, in which case OK only hides. The builder itself is returned so
     * calls can be chained.
     */
    public AwesomeInventoryNameDialog setOKButtonClick(final Closure selecteOk) {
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

        ConmonItemType multiItemType = new ConmonItemType<ETData>() {
            @Override
            public int getItemViewType(int position, ETData recipient) {
                // Text must not be null. For example "--Kitchen--" gives type 1 (title layout),
                // while "Kitchen" gives type 0.
                if(recipient.Text.startsWith("--") && recipient.Text.endsWith("--"))
                    return 1;
                else
                    return 0;
            }

            @Override
            public int getLayoutId(int itemType) {
                switch (itemType) {
                    case 1: // 标题项
                        return R.layout.recyle_item_recipient_title;
                    case 0: // 数据项
                        return R.layout.recyle_item_recipient;
                }
                // Any type other than 0 or 1 also gets the data row layout.
                return R.layout.recyle_item_recipient;
            }
        };

        adapter = new MultiItemCommonAdapter<ETData>(context, recipients,multiItemType) {
            @Override
            public void convert(BaseViewHolder holder, final ETData recipient) {
                holder.setText(R.id.textViewName, recipient.Text);
                holder.setCheckBoxChecked(R.id.checkBoxRecipient, recipient.Checked);
                holder.setOnClickListener(R.id.checkBoxRecipient, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Flip the tapped item first, then clear every other checked item whose
                        // Value differs. For example, if A is checked and B is tapped, B becomes
                        // checked and A is cleared. If A itself is tapped again, it is simply
                        // unchecked.
                        recipient.Checked = !recipient.Checked;
                        for (ETData kv:recipients) {
                            if(kv.Checked ){
                                if( kv.Value!=recipient.Value){
                                    kv.Checked=false;
                                }
                            }
                        }
                        // A full refresh is needed because rows other than the tapped one may have
                        // changed state.
                        adapter.notifyDataSetChanged();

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
