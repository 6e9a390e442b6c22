/*
 * Builds the job's Info screen from the business layer. onCreateView loads the header for the
 * application's current InspectionId, fills the text fields and the list of labelled facts, and
 * wires every button. Start, status changes and deletion go through ezMobileBL and then either
 * hide the button or return to the job list through backToList, setting the application's
 * RefreshJobList flag. Location text arrives through SetGPSInfo and SetDis after the fragment
 * sends the host the getgps message. onResume and onActivityResult reload the unread-note dot and
 * the property note from the business layer.
 */
package com.calnonex.ezMobile.android.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.android.AppVariable;
import com.calnonex.ezMobile.android.BasicMapsActivity;
import com.calnonex.ezMobile.android.JobNoteActivity;
import com.calnonex.ezMobile.android.JobNotesActivity;
import com.calnonex.ezMobile.android.JobSyncActivity;
import com.calnonex.ezMobile.android.OnFragmentInteractionListener;
import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.conduct;
import com.calnonex.ezMobile.android.databinding.FragmentHeaderBinding;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.Header;
import com.calnonex.ezMobile.dataEntity.JobFactor;
import com.calnonex.ezMobile.dataEntity.RepNote;

import java.util.ArrayList;
import java.util.Date;

/**
 * The Info tab of a job: address, header fields, notes, location, the job's service items and the
 * start button.
 */
public class HeaderFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * This is the host activity, cast in onCreateView; a host that does not implement
     * OnFragmentInteractionListener throws ClassCastException there.
     */
    private OnFragmentInteractionListener mListener;
    private FragmentHeaderBinding binding;
    /**
     * Created in onCreateView, so it is null until the view has been built.
     */
    ezMobileBL mBL;
    AppVariable mCurrApp;
    /**
     * Loaded once each time the view is created; later changes are not shown until the view is
     * rebuilt.
     */
    Header header;

    public HeaderFragment() {
    }

    public static HeaderFragment newInstance(String param1, String param2) {
        HeaderFragment fragment = new HeaderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHeaderBinding.inflate(inflater, container, false);
        mBL = new ezMobileBL(getContext());
        // Shared application state that supplies the current job id and user to every handler
        // below.
        mCurrApp = (AppVariable) getActivity().getApplicationContext();
        mListener = (OnFragmentInteractionListener) getActivity();
        // Everything below depends on this header, so the application's InspectionId must be set
        // before the view is created.
        header = mBL.GetHeaderInfo(mCurrApp.InspectionId);

        binding.headerAddr.setText(CommonUtility.GetFullAddress(header.Addr, header.City, header.State, header.Zip));
        binding.Description.setText(header.Description);
        binding.instructions.setText(header.Note);
        binding.editTextPropNote.setText(header.PropertyNote);
        binding.serviceType.setText(header.ServiceCode);
        ArrayList<String> items = new ArrayList<String>();
        items.add("Job #: " + header.InspectionId);
        items.add("Client: " + header.ClientName);
        items.add("Form: " + header.ProductCode + " " + header.productName);
        items.add("Start Date: " + header.StrWindowStartDate);
        items.add("Due Date: " + header.StrDueDate);
        // Extra header fields for this form and job. The list is a raw type, so each entry is cast
        // to JobFactor.
        ArrayList headerFactors = mBL.GetHeaderGroupInfo(header.ProductCode, header.InspectionId);
        for (Object o : headerFactors) {
            JobFactor factor = (JobFactor) o;
            // Only factors with a non-empty value become rows; e.g. a factor described as "Gate"
            // with value "Open" adds the row "Gate: Open".
            if (factor.Value != null && !factor.Value.equals(""))
                items.add(factor.Description + ": " + factor.Value);
        }
        binding.listViewHeader.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items));

        // A job whose enter date is set has been started; the start button then stays hidden.
        boolean started = header.StrEnterDate != null && !header.StrEnterDate.equals("") && !header.StrEnterDate.equals("0001/01/01 00:00:00");
        binding.btnStartJob.setVisibility(started ? View.GONE : View.VISIBLE);
        binding.btnStartJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stamps the current time as the enter date, hides the button so a second tap
                // cannot stamp it again, and then sends the host the showjobs message.
                mBL.UpdateEnterDate(mCurrApp.InspectionId, new Date(), 1);
                binding.btnStartJob.setVisibility(View.GONE);
                mListener.onFragmentInteraction("showjobs");
            }
        });
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToList();
            }
        });
        binding.btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStatus("R", "Reject this job?");
            }
        });
        binding.btnIncomplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStatus("I", "Mark this job incomplete?");
            }
        });
        // A single listener serves both the note button and its dot. The topic and local topic
        // extras are passed as the string "0".
        View.OnClickListener notes = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), JobNotesActivity.class);
                intent.putExtra("inspectionId", mCurrApp.InspectionId);
                intent.putExtra("topicId", "0");
                intent.putExtra("topicLocalId", "0");
                startActivity(intent);
            }
        };
        binding.btnRepNote.setOnClickListener(notes);
        // shown while the job has notes not read yet; JobNotesActivity marks them read
        binding.btnRepNoteDot.setOnClickListener(notes);
        binding.btnPropNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "edit" 1 opens the property note editor at once and closes the screen on Save with result 4
                startActivityForResult(new Intent(getActivity(), JobNoteActivity.class).putExtra("edit", "1"), 4);
            }
        });
        binding.mapIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids extra is a comma-terminated list, here holding this one job id.
                startActivity(new Intent(getActivity(), BasicMapsActivity.class).putExtra(CommonConstant.IntentExtraKey.JobIds, mCurrApp.InspectionId + ","));
            }
        });
        binding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getContext()).setMessage("Delete this job from the phone?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only after Yes, then follows the same flag-and-return path as
                        // setStatus.
                        mBL.DeleteJobsByIDs(mCurrApp.InspectionId);
                        mCurrApp.RefreshJobList = true;
                        backToList();
                    }
                }).setNegativeButton("No", null).show();
            }
        });
        binding.btnServiceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the job's service items (one column of item rows) with their start, pause, resume and done
                getChildFragmentManager().beginTransaction().replace(R.id.fragment3, multiServerTypeFragment.newInstance(1, 1)).commit();
            }
        });
        binding.textConduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), conduct.class));
            }
        });
        binding.btnLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onFragmentInteraction("getgps");
            }
        });
        // Asks the host for a location as soon as the view is built, sending the same message as
        // the location button.
        mListener.onFragmentInteraction("getgps");
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean unread = false;
        // Scans every unread note and records only whether any of them belongs to this job; |=
        // keeps the result true once a match is found.
        for (RepNote note : mBL.getUnreadeNote())
            unread |= mCurrApp.InspectionId.equals(note.InspectionId);
        // Checked on every resume rather than once, so the dot follows changes made on other
        // screens.
        binding.btnRepNoteDot.setVisibility(unread ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result 4: the property note (type "12") may have been saved; show it
        if (resultCode == 4)
            for (RepNote note : mBL.GetRepNotesById(mCurrApp.InspectionId))
                if (note.Type.equals("12")) binding.editTextPropNote.setText(note.Log);
    }

    /** Marks the job with the status (R rejected, I incomplete) after the user confirms, then returns to the job list. */
    private void setStatus(final String status, String question) {
        new AlertDialog.Builder(getContext()).setMessage(question).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The null third argument and the user's company id are passed to CompleteJob
                // unchanged; the list is then flagged for refresh and the screen is left.
                mBL.CompleteJob(mCurrApp.InspectionId, status, null, mCurrApp.CurrentUser.CompanyId);
                mCurrApp.RefreshJobList = true;
                backToList();
            }
        }).setNegativeButton("No", null).show();
    }

    /** Back to the job list, as the Photo tab's close does (the list closed itself when the job opened). */
    private void backToList() {
        Intent intent = new Intent();
        // Starts JobSyncActivity with the extra fragment=jobListFragment, then finishes this
        // activity so Back does not return to the job.
        intent.putExtra("fragment", "jobListFragment");
        intent.setClass(getActivity(), JobSyncActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    public void SetGPSInfo(String lat, String lng, String orgLat, String orgLng) {
        // An empty new value falls back to the original; e.g. lat "" with orgLat "43.1" shows
        // 43.1. Both arguments must be non-null, and binding is used without a check.
        binding.textViewLat.setText(lat.equals("") ? orgLat : lat);
        binding.textViewLon.setText(lng.equals("") ? orgLng : lng);
    }

    public void SetDis(String dis) {
        // Unlike SetGPSInfo, this checks binding, so a call made before onCreateView does nothing.
        if (binding != null)
            binding.textViewDist.setText(dis);
    }
}
