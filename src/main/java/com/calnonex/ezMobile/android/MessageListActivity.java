/*
 * Lists message topics from mBL.GetTopicsAndJob in a RecyclerView and opens JobNotesActivity to
 * read a topic or start a new one. initData rebuilds the adapter from the database; it runs in
 * onCreate and again whenever a started activity returns, so read markers and new notes show up
 * without a manual refresh. The jobs button only finishes this screen.
 */
package com.calnonex.ezMobile.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnonex.ezMobile.android.customView.Recycler.BaseViewHolder;
import com.calnonex.ezMobile.android.customView.Recycler.ConmonItemType;
import com.calnonex.ezMobile.android.customView.Recycler.MultiItemCommonAdapter;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.RepNote;
import com.calnonex.ezMobile.zjw.util.Constant;

import java.util.ArrayList;

public class MessageListActivity extends AppCompatActivity {
    private ezMobileBL mBL;
    private RecyclerView recyclerView;
    private AppVariable mCurrApp;
    private MultiItemCommonAdapter<RepNote> adapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on every result, whatever the request code or result code, so any return from
        // JobNotesActivity refreshes the list.
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        mBL = new ezMobileBL(this);
        mCurrApp = (AppVariable) getApplicationContext();
        initData();
        ImageButton btnNew = (ImageButton) findViewById(R.id.btnNew);
        btnNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MessageListActivity.this, JobNotesActivity.class);
                intent.putExtra("from", "messages");
                // Zero ids and an empty topic are passed for a message not tied to any inspection
                // or existing topic.
                intent.putExtra("inspectionId", "0");
                intent.putExtra("topicId", "0");
                intent.putExtra("topic", "");
                intent.putExtra("topicLocalId", "0");
                startActivityForResult(intent, 102);
            }
        });
        ImageButton button = (ImageButton) findViewById(R.id.btnJobs);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The DOWNLOAD version hides the new-message button from users whose role is "IN"; they
        // can still open existing topics.
        if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.DOWNLOAD && mCurrApp.CurrentUser.Role.equals("IN"))
            btnNew.setVisibility(View.GONE);

    }

    /**
     * Creates a new adapter each call instead of updating the old one, so the list always shows
     * the current query result.
     */
    private void initData() {

        ArrayList<RepNote> list = mBL.GetTopicsAndJob();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ConmonItemType mMultiType = new ConmonItemType<RepNote>() {
            @Override
            public int getItemViewType(int position, RepNote repNote) {
                return repNote.itemType;
            }

            @Override
            public int getLayoutId(int itemType) {
                // Every item type uses the same row layout, so itemType currently only separates
                // view types for recycling.
                return R.layout.item_general_meseage;
            }
        };
        adapter = new MultiItemCommonAdapter<RepNote>(this, list, mMultiType) {
            @Override
            public void convert(BaseViewHolder holder, final RepNote repNote) {
                // The unread dot is hidden only when isReader is 1; any other value shows it.
                if (repNote.isReader == 1)
                    holder.setVisibility(R.id.imageViewDot, View.INVISIBLE);
                else
                    holder.setVisibility(R.id.imageViewDot, View.VISIBLE);
                holder.setText(R.id.textViewSender, repNote.Writer);
                if (repNote.PlicyNumber.equals("")) {
                    holder.setText(R.id.textViewTitle, repNote.topicNote);
                } else {
                    // For example topicNote "Roof" with PlicyNumber "P1" shows "Roof / P1".
                    holder.setText(R.id.textViewTitle, repNote.topicNote + " / " + repNote.PlicyNumber);
                }
                String senderTime = repNote.GetShortTimeStamp(mCurrApp.CurrentUser.Country);
                // Type "2" notes get a label whose wording depends on the app version.
                if (repNote.Type.equals("2")) {
                    if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.DOWNLOAD)
                        senderTime = senderTime + " (Property Note)";
                    else
                        senderTime = senderTime + " (Unit Note)";
                }
                holder.setText(R.id.textViewSenderTime, senderTime);
                holder.setText(R.id.textViewMessage, repNote.Log);
                holder.setItemOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(MessageListActivity.this, JobNotesActivity.class);
                        intent.putExtra("from", "messages");
                        intent.putExtra("inspectionId", repNote.InspectionId);
                        intent.putExtra("topicId", repNote.topicId);
                        intent.putExtra("topic", repNote.topicNote);
                        intent.putExtra("topicLocalId", repNote.topicLocalId);
                        // The clicked topic's ids go to JobNotesActivity; its result triggers
                        // initData through onActivityResult.
                        startActivityForResult(intent, 102);

                    }
                });
            }
        };


        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

    }


}
