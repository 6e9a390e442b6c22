/*
 * Shows the stages of the current inspection in a RecyclerView and reports the tapped stage to the
 * host activity as a "code###description" string. The data is rebuilt on each view creation.
 * LoadStage reads all stages for the company and product. It settles the shared JobType on the app
 * object, drops stages that belong to the other move direction, and applies any stored photo
 * requirements. InitView then binds that list to a StageListAdapter. Photo requirements arrive as
 * a Bundle keyed by stage code and can be supplied before or after the view exists, and the host
 * activity must implement OnFragmentInteractionListener or attaching throws.
 */
package com.calnonex.ezMobile.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnonex.ezMobile.android.AppVariable;
import com.calnonex.ezMobile.android.OnFragmentInteractionListener;
import com.calnonex.ezMobile.android.PhotoHelper;
import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.adapt.StageListAdapter;
import com.calnonex.ezMobile.android.utlity.DefaultDividerItemDecoration;
import com.calnonex.ezMobile.android.utlity.OnItemClickListener;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.MyStage;
import com.calnonex.ezMobile.dataEntity.Option;
import com.calnonex.ezMobile.dataEntity.Stage;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnFragmentInteractionListener}
 * interface.
 */
public class StageFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private AppVariable mCurrApp;
    private OnFragmentInteractionListener mListener;
    private ezMobileBL mBL;
    StageListAdapter adapt;
    View currentView;
    ArrayList<MyStage> stageList;
    ArrayList<MyStage> stageList2;
    private String mParam1;
    private String mParam2;
    /**
     * Maps stage code to a requirePhoto value; it starts empty, so LoadStage finds no entries
     * until a caller supplies a bundle.
     */
    public Bundle attachmentError=new  Bundle();
    /**
     * Stores the bundle and, once stageList exists, rewrites each stage's requirePhoto: it is
     * reset to "0" and then replaced by the bundle value for its stage code if there is one, so a
     * stage missing from the new bundle loses its old value. Before onCreateView stageList is
     * null, so the bundle is only kept for LoadStage to read. A null bundle is stored but leaves
     * the current values untouched.
     */
    public void SetAttachmentError(Bundle attachmentError)
    {
        this.attachmentError=attachmentError;
        if(attachmentError!=null&&stageList!=null)
        {
            for (MyStage myStage : stageList
                 ) {
                myStage.requirePhoto="0";
                String values=attachmentError.getString(myStage.stageCode);
                if(values!=null)
                {
                    myStage.requirePhoto=values;
                }
            }
            // adapt stays null until InitView has run.
            if(adapt!=null)
            {
                adapt.notifyDataSetChanged();
            }
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment StageFragment.
     */
    public static StageFragment newInstance(String param1, String param2) {
        StageFragment fragment = new StageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Parameters go through the arguments bundle so they survive the framework recreating the
        // fragment.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mandatory constructor for instantiating the fragment.
     */
    public StageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    private OnItemClickListener listener;

    public void SetItemClickListen(OnItemClickListener onItemClickListener)
    {
        listener=onItemClickListener;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The business-logic object, app state and both lists are rebuilt on every view creation,
        // so a recreated view reloads the stages from scratch instead of appending to the old
        // ones.
        this.mBL = new ezMobileBL(this.getContext());
        mCurrApp = (AppVariable) this.getContext().getApplicationContext();
        stageList = new ArrayList<MyStage>();
        stageList2 = new ArrayList<MyStage>();
        // Inflate the layout for this fragment
        currentView = inflater.inflate(R.layout.fragment_stage_list2, container, false);
        InitView();

        return currentView;

    }


    public void onButtonPressed(String uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is the hosting activity, so a host that does not implement the listener
        // fails here at attach time rather than later on a click.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that onButtonPressed ignores clicks after detach instead of calling the old
        // host.
        mListener = null;
    }

    private void InitView()
    {
        // LoadStage must run first because it fills stageList and may set JobType, which
        // BindStageList and the adapter depend on.
        LoadStage();
        BindStageList();
        RecyclerView mV=(RecyclerView) currentView.findViewById(R.id.recylerView);
        mV.setLayoutManager(new LinearLayoutManager(getContext()));
        adapt = new  StageListAdapter(getActivity(),stageList);

        // This guard keeps a single divider when the RecyclerView already carries a decoration.
        if (mV.getItemDecorationCount() == 0) {
            mV.addItemDecoration(new DefaultDividerItemDecoration(getContext(), 1));
        }

        mV.setAdapter(adapt);
        adapt.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnClick(RecyclerView.ViewHolder vh, int position) {

            }

            @Override
            public void onItemClick(View view, int position) {
                // position indexes stageList, the same list the adapter shows; for example, code
                // "S01" with description "Kitchen - In" gives "S01###Kitchen - In".
                String uri=stageList.get(position).stageCode+"###"+stageList.get(position).stageDesc;
                StageFragment.this.onButtonPressed(uri);
            }
        });
    }

    /**
     * Builds stageList2 from stageList with the same permission and JobType rules as LoadStage,
     * passing stageDesc into both description arguments and keeping each stage's seqNum.
     */
    private void BindStageList() {
        List<Option> options = this.mBL.GetOption(String.valueOf(mCurrApp.CurrentUser.InspectorId),"MIMOProductCodes");
        boolean hasMIMOpermission=false;
        // Permission needs exactly one option whose Value contains "|" followed by the current
        // product code; for example, Value "|P1|P2" with product "P2" grants it, while no options
        // or several options deny it.
        if(options.size()==1)
        {
            if(options.get(0).Value.contains("|"+this.mCurrApp.productInfo.Code)) {
                hasMIMOpermission=true;

            }
        }
        for (MyStage stage2 : stageList) {
            String stageDescc=stage2.shortDesc;
            if(hasMIMOpermission&&this.mCurrApp.JobType.equals("")) {

                String jobType=this.mBL.GetFieldValue(mCurrApp.InspectionId, "HEADER","TYPE");
                if(jobType.equals("Move-In") == true)
                {
                    this.mCurrApp.JobType="CAMI";
                }
                else if(jobType.equals("Move-Out") == true)
                {
                    this.mCurrApp.JobType="CAMO";
                }
            }
            if(this.mCurrApp.JobType.equals("CAMI")) {
                if(stageDescc.toLowerCase().contains("- out")==true) {
                   continue;
                }
            }
            else if(this.mCurrApp.JobType.equals("CAMO")) {
                if(stageDescc.toLowerCase().contains("- in")==true) {
                    continue;
                }
            }
            MyStage stage3=new MyStage(stage2.stageCode,stage2.stageDesc,stage2.stageDesc,stage2.seqNum);
            stageList2.add(stage3);
        }
    }

    private void LoadStage() {
        List<Option> options = this.mBL.GetOption(String.valueOf(this.mCurrApp.CurrentUser.InspectorId), "MIMOProductCodes");
        boolean hasMIMOpermission=false;
        if(options.size()==1)
        {
            if(options.get(0).Value.contains("|"+this.mCurrApp.productInfo.Code)) {
                hasMIMOpermission=true;

            }
        }
        // JobType lives on the application object, so it is only derived while it is still empty
        // and, once set to "CAMI" or "CAMO", it stays for later screens; a TYPE other than
        // "Move-In" or "Move-Out" leaves it empty, and then no stage is filtered out.
        if(hasMIMOpermission&&this.mCurrApp.JobType.equals("")) {

            String jobType=this.mBL.GetFieldValue(mCurrApp.InspectionId, "HEADER","TYPE");
            if(jobType.equals("Move-In") == true)
            {
                this.mCurrApp.JobType="CAMI";
            }
            else if(jobType.equals("Move-Out") == true)
            {
                this.mCurrApp.JobType="CAMO";
            }
        }

        List<Stage> list = this.mBL.GetAllStages(this.mCurrApp.CompanyId,this.mCurrApp.productCode);
        // With no stages, stageList stays empty and the photo bundle is never read.
        if (list.size() <= 0) {
            return;
        }


        for (int i = 0; i < list.size(); i++) {
            Stage stage = list.get(i);
            String stageDesc=stage.StageDesc;
           // The description is matched case-insensitively: under "CAMI" a stage "Kitchen - Out"
           // is skipped, under "CAMO" "Kitchen - In" is skipped, and any other JobType keeps every
           // stage.
           if(this.mCurrApp.JobType.equals("CAMI")) {
               if(stageDesc.toLowerCase().contains("- out")==true) {
                   continue;
               }
           }
           else if(this.mCurrApp.JobType.equals("CAMO")) {
               if(stageDesc.toLowerCase().contains("- in")==true) {
                   continue;
               }
           }
            // seqNum is the index in the full stage list, not in the filtered one; if the second
            // of three stages is skipped, the kept stages get 0 and 2.
            MyStage myStage = new MyStage(stage.StageCode, stage.StageDesc,PhotoHelper.ShrinkStage2 (stage.StageDesc) ,i);
            if(attachmentError!=null) {
                String values=attachmentError.getString( stage.StageCode);
                if(values!=null) {
                    myStage.requirePhoto=values;
                }
            }
            stageList.add(myStage);
        }
    }

}
