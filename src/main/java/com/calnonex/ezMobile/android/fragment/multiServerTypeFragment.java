/*
 * Lists the invoice items of the current inspection in a RecyclerView, either as a single column
 * or as a grid. Column count and view type come from the arguments. The view type decides what a
 * click does: type 2 sends "showjobs" to the host activity, type 1 uses the listener supplied
 * through setOnItemClickListener, and other types get no click listener here.
 * setOnItemClickListener and setJobDataFragment are only read in onCreateView, so they must be
 * called before the view is built.
 */
package com.calnonex.ezMobile.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnonex.ezMobile.android.AppVariable;
import com.calnonex.ezMobile.android.OnFragmentInteractionListener;
import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.adapt.MyservicetypeitemRecyclerViewAdapter;
import com.calnonex.ezMobile.android.fragment.dummy.DummyContent;
import com.calnonex.ezMobile.android.utlity.OnItemClickListener;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.RVROInvoiceItems;

import java.util.ArrayList;

/**
 * A fragment representing a list of Items.
 */
public class multiServerTypeFragment extends Fragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    private static final String ARG_COLUMN_VIEW_TYPE="column-view_type";

    /**
     * These defaults apply only when there are no arguments; with arguments, a missing key reads
     * as 0, which still gives a single column and sets no click listener.
     */
    private int mColumnCount = 1;

    private int mColumnViewType=1;
    private OnFragmentInteractionListener mListener;
    public View cureentView;
    public ezMobileBL mBL;
    public AppVariable mCurrApp;

    MyservicetypeitemRecyclerViewAdapter adapter;

    private OnItemClickListener onItemClickListener=null;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener=onItemClickListener;
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("event","onHiddenChanged1");
    }

    /**
     * Held only to be handed to the adapter in onCreateView.
     */
    JobDataFragment fragment;
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public multiServerTypeFragment() {
    }

    public static multiServerTypeFragment newInstance(int columnCount,int viewType) {
        multiServerTypeFragment fragment = new multiServerTypeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        args.putInt(ARG_COLUMN_VIEW_TYPE,viewType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            mColumnViewType=getArguments().getInt(ARG_COLUMN_VIEW_TYPE);
        }
        Log.d("event","onCreate1");
    }

    public void setJobDataFragment(JobDataFragment fragment)
    {
        this.fragment=fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mCurrApp = (AppVariable) this.getContext().getApplicationContext();
        mBL = new ezMobileBL(this.getContext());
        cureentView = inflater.inflate(R.layout.fragment_servicetypeitem_list, container, false);

        // Set the adapter
        if (cureentView instanceof RecyclerView) {
            Context context = cureentView.getContext();
            RecyclerView recyclerView = (RecyclerView) cureentView;
            // A count of 0 or 1 gives a vertical list, while 3, for example, gives a three-column
            // grid.
            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }

            adapter=new MyservicetypeitemRecyclerViewAdapter(getContext());
            adapter.setViewType(mColumnViewType);
            // Passed on only if it was set before this point; a later setJobDataFragment call does
            // not reach this adapter.
            if(fragment!=null)
            {
                adapter.setJobDataFragment(fragment);
            }
            adapter.setMultiServerTypeFragment(this);
            if(mColumnViewType==2)
            {
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void OnClick(RecyclerView.ViewHolder vh, int position) {

                    }

                    @Override
                    public void onItemClick(View view, int position) {
                        if (mListener != null) {
                            // Notify the active callbacks interface (the activity, if the
                            // fragment is attached to one) that an item has been selected.
                            mListener.onFragmentInteraction("showjobs");
                        }

                    }
                });
            }
            else if(mColumnViewType==1)
            {
                // The stored listener, null included, is passed on as it is; a listener set after
                // this point is not seen.
                adapter.setOnItemClickListener(onItemClickListener);
            }
            bind();
        }

        Log.d("event","onCreateView1");
        return cureentView;
    }

    /**
     * Reloads the items for the current InspectionId and reattaches the adapter; it needs
     * onCreateView to have created the adapter on a RecyclerView root, otherwise it throws.
     */
    public void bind() {
        DummyContent dummyContent=new DummyContent(mBL);
        ArrayList<RVROInvoiceItems> list=dummyContent.createRVROInvoiceItems(mCurrApp.InspectionId);
        this.mBL.GetOption(String.valueOf(mCurrApp.CurrentUser.InspectorId), "userPayType");
        adapter.setRVROInvoiceItems(list);
        ((RecyclerView)cureentView).setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("event","onStart1");
    }
    @Override
    public void onResume() {
        super.onResume();
        Log.d("event","onResume1");

    }
    @Override
    public void onPause() {
        super.onPause();
        Log.d("event","onPause1");
    }
    @Override
    public void onStop() {
        super.onStop();
        Log.d("event","onStop1");
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("event","onDestroyView1");
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("event","onDestroy1");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unlike StageFragment, this accepts a host without the listener; type 2 clicks then do
        // nothing.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
        Log.d("event","onAttach1");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that clicks after detach do not reach the old host.
        mListener = null;
        Log.d("event","onDetach1");
    }

}
