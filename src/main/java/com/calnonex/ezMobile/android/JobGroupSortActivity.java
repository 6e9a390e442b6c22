/*
 * Lets the user reorder a property's question groups by dragging rows, and pick a group to jump
 * to. onCreate reads the group rows and the full code list from the launching intent, binds the
 * rows to JobgroupListAdapter and attaches a drag helper. The drag callback swaps rows in
 * groupListAll. Each swap queues a task on one background thread that rebuilds allGroupCode in the
 * new order and replaces the stored sort rows through ezMobileBL. Leaving by a row tap or the back
 * button returns result code 4 with the chosen group code (empty for back) and whether a rewrite
 * finished.
 */
package com.calnonex.ezMobile.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnonex.ezMobile.android.utlity.DefaultDividerItemDecoration;
import com.calnonex.ezMobile.android.utlity.DefaultItemTouchHelpCallback;
import com.calnonex.ezMobile.android.utlity.DefaultItemTouchHelper;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JobGroupSortActivity extends EzBaseActivity {
    /**
     * Rows shown in the list, each a map whose keys are group codes and whose values are the
     * displayed text; the adapter holds this same list, so swaps made here reorder the screen.
     */
    private ArrayList<HashMap<String, String>> groupListAll;
    /**
     * Every group code for the form; the rewrite moves the listed groups to the front in screen
     * order and then persists this whole list.
     */
    private ArrayList<String> allGroupCode;
	private ezMobileBL mBL;
	private AppVariable mCurrApp;
    String PropertyId = "";
    String CompanyId = "";
    String FormCoid = "";
    String Productcode = "";
    /**
     * Set only after a rewrite's delete and insert both return without an exception; it is passed
     * back to the caller so it can tell whether the stored order changed.
     */
    private boolean hadSort = false;
    /**
     * One worker thread, so the rewrites queued by successive moves run one after another in
     * submission order rather than overlapping.
     */
    ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jobgroupsort);

        mCurrApp = (AppVariable) getApplicationContext();
        mBL = new ezMobileBL(this);

        Intent intent = getIntent();
        // Unchecked cast of the serialized extra; the caller must send an ArrayList of
        // HashMap<String, String>.
        groupListAll = (ArrayList<HashMap<String, String>>) intent.getSerializableExtra("groupListAll");
        allGroupCode = intent.getStringArrayListExtra("allGroupCode");
        PropertyId = intent.getStringExtra("PropertyId");
        CompanyId = intent.getStringExtra("CompanyId");
        FormCoid = intent.getStringExtra("FormCoid");
        Productcode = intent.getStringExtra("Productcode");

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.listViewData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DefaultDividerItemDecoration(this, 1));
        adapt = new JobgroupListAdapter(this, groupListAll);
        recyclerView.setAdapter(adapt);
        DefaultItemTouchHelper mItemTouchHelper = new DefaultItemTouchHelper(onItemTouchCallbackListener);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        //可长按拖动排序
        mItemTouchHelper.setDragEnable(true);
        //不可侧滑删除
        mItemTouchHelper.setSwipeEnable(false);
        // The adapter needs the helper so that a touch on a row's move handle can start a drag
        // directly.
        adapt.SetDefaultItemTouchHelper(mItemTouchHelper);
        //设置条目点击监听
        adapt.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The group code returned is the row's displayed text, which is the map value
                // bound in onBindViewHolder.
                String aGroup =
                        ((TextView) view.findViewById(R.id.textViewGroup)).getText().toString();
                Intent intent = new Intent();
                intent.putExtra("groupcode",aGroup);
                intent.putExtra("hadSort", hadSort);
                setResult(4,intent);
                finish();
            }
        });
        ImageButton imageButtonBack = (ImageButton) findViewById(R.id.imageButtonBack);
        imageButtonBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v2) {
                Intent intent = new Intent();
                // Back returns an empty group code with the same result code 4 as a row tap.
                intent.putExtra("groupcode","");
                intent.putExtra("hadSort", hadSort);
                setResult(4,intent);
                finish();
            }
        });
        ImageButton imageButtonHelp = (ImageButton) findViewById(R.id.imageButtonHelp);
        imageButtonHelp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v2) {
                ImageSpan imgSpan = new ImageSpan(JobGroupSortActivity.this, R.drawable.list_icon);
                SpannableString spanString = new SpannableString(
                        "Press a group name to go to that group of questions.\r\nPress    to reorder groups for this property.");

                // Index 60 is one of the spaces after the second "Press", so the icon is drawn
                // there; editing the text before it shifts the icon.
                spanString.setSpan(imgSpan, 60, 61, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                spanString.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.textSize)), 0, spanString.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                AlertDialog alertDialog = new AlertDialog.Builder(
                        JobGroupSortActivity.this).create();
                alertDialog.setMessage(spanString);
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();

                // The dialog's button exists only after show(), so its text size is set
                // afterwards.
                Button okButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSize));
            }
        });
	}

    private JobgroupListAdapter adapt;
    /**
     * Binds groups to rows using the activity's own list, so a swap made in onMove shows once
     * notifyItemMoved is called.
     */
    public class JobgroupListAdapter extends RecyclerView.Adapter<JobgroupListAdapter.MyHolder> {
        private LayoutInflater mInflater;
        JobGroupSortActivity listActivity;
        ArrayList<HashMap<String, String>> groups;
        private OnItemClickListener mItemClickListener;
        public JobgroupListAdapter(JobGroupSortActivity c, ArrayList<HashMap<String, String>> s) {
            listActivity = c;
            mInflater = LayoutInflater.from(c);
            groups = s;
        }
        //传进去条目点击监听
        public void setOnItemClickListener(OnItemClickListener itemClickListener){
            this.mItemClickListener = itemClickListener;
        }
        private DefaultItemTouchHelper itemTouchHelper;
        public void SetDefaultItemTouchHelper(DefaultItemTouchHelper defaultItemTouchHelper) {
            this.itemTouchHelper = defaultItemTouchHelper;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 实例化展示的view
            View view = mInflater.inflate(R.layout.grouplistsortdapter,parent,false);
            // 实例化viewholer
            MyHolder viewHolder = new MyHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {
            // Each map value overwrites the text, so the row shows the last value the map
            // iterates; the listeners are also reset on every pass.
            for (String s : groups.get(position).values()) {
                holder.textViewGroup.setText(s);
                holder.img_move.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            // Pressing the handle starts a drag at once, without a long press;
                            // returning false lets the event continue to other handlers.
                            itemTouchHelper.startDrag(holder);
                        }
                        return false;
                    }
                });
                if(mItemClickListener != null){
                    holder.textViewGroup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is the one captured at bind time; the activity's
                            // listener reads the row text instead.
                            mItemClickListener.onItemClick(holder.itemView,position);
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            return groups.size();
        }

        // 自定义的ViewHolder，持有每个Item的的所有界面元素
        class MyHolder extends RecyclerView.ViewHolder {
            public TextView textViewGroup;
            public ImageView img_move;
            public MyHolder(View convertView) {
                super(convertView);
                textViewGroup = (TextView) convertView.findViewById(R.id.textViewGroup);
                img_move = (ImageView) convertView.findViewById(R.id.img_move);
            }
        }
    }
    /**
     * 自定义接口用于实现条目点击监听
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private DefaultItemTouchHelpCallback.OnItemTouchCallbackListener onItemTouchCallbackListener = new DefaultItemTouchHelpCallback.OnItemTouchCallbackListener() {
        @Override
        public boolean onMove(int srcPosition, int targetPosition) {
            // Without a list no swap happens, and false tells the helper the move was refused.
            if(groupListAll != null){
                // Swapping neighbours on each step keeps the list in step with the screen as a
                // drag passes several rows.
                Collections.swap(groupListAll, srcPosition, targetPosition);
                adapt.notifyItemMoved(srcPosition, targetPosition);
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int counter = 0;
                            // Each key is removed and reinserted at the next slot, so the listed
                            // groups come first in screen order and other codes keep their
                            // relative order behind them. Example: allGroupCode [A,B,C,D] with
                            // rows C then A gives [C,A,B,D].
                            for (HashMap<String, String> hashMap : groupListAll) {
                                for (String key : hashMap.keySet()) {
                                    allGroupCode.remove(key);
                                    allGroupCode.add(counter, key);
                                    counter++;
                                }
                            }

                            ArrayList<String> arrayList_dat = new ArrayList<>();
                            ArrayList<String> arrayList_del = new ArrayList<>();
                            // A single key of the four identifiers joined by ";;@;;" selects the
                            // rows to delete; each inserted row adds a group code and its sort
                            // value to that key.
                            arrayList_del.add(PropertyId + ";;@;;" + CompanyId + ";;@;;" + FormCoid + ";;@;;" + Productcode);
                            for (int i = 0; i < allGroupCode.size();i++) {
                                // Sort values start at 2. For example, with allGroupCode
                                // [C,A,B,D], C gets 2, A gets 3, B gets 4 and D gets 5.
                                arrayList_dat.add(PropertyId + ";;@;;" + CompanyId + ";;@;;" + FormCoid + ";;@;;" + Productcode + ";;@;;" + allGroupCode.get(i) + ";;@;;" + String.valueOf(i + 2));
                            }
                            // The delete runs before the insert, so the new rows replace the old
                            // set rather than adding to it.
                            mBL.DeleteFctGrpSort(arrayList_del);
                            mBL.InsertFctGrpSort(arrayList_dat);
                            hadSort = true;
                        } catch (Exception e) {
                            // A failure is only printed and hadSort is left as it was; nothing
                            // here restores rows deleted before a failed insert.
                            e.printStackTrace();
                        }
                    }
                });


                return true;
            }
            return false;
        }

        @Override
        public void onMoved(int fromPos, int toPos) {
        }

        @Override
        public void onSwiped(int adapterPosition) {
            //不支持侧滑删除
        }
    };
}
