/*
 * Shows a horizontal strip of job photos and lets the user select them to delete from disk or open
 * in PhotoGalleryActivity. onCreateView builds the adapter through initForm, and each click in an
 * item toggles its isSelect flag, the numberSelect counter and selectedPhotosList together, so
 * these three must stay in step. The first selection lazily builds an indefinite snackbar that
 * acts as the action bar and stays up while anything is selected. onActivityResult takes the
 * gallery's answer: code 1 appends new photos, code 2 clears every selection.
 */
package com.calnonex.ezMobile.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.android.AppVariable;
import com.calnonex.ezMobile.android.OnFragmentInteractionListener;
import com.calnonex.ezMobile.android.PhotoGalleryActivity;
import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.customView.Recycler.BaseRecyclerAdapter;
import com.calnonex.ezMobile.android.customView.Recycler.BaseViewHolder;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.JobAttachment;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class photoViewFragment extends Fragment {

    /**
     * Filled from the first factory argument in onCreate and compared against each attachment's
     * InspectionId.
     */
    private String currentInspectionId = "0";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam2;
    private OnFragmentInteractionListener mListener;
    private AppVariable mCurrApp;
    ezMobileBL mBL;
    View currentView;

    /**
     * Number of currently selected photos; it drives when the snackbar is shown or dismissed, and
     * delete and gallery result code 2 reset it to 0.
     */
    int numberSelect = 0;

    ImageButton btnDelete;
    TextView btnEdit;
    TextView btnLabel;
    Snackbar snackbar;

    /**
     * Full paths of selected photos, in selection order; the gallery opens on the first entry.
     */
    private ArrayList<String> selectedPhotosList = new ArrayList<String>();

    BaseRecyclerAdapter<JobAttachment> adapter;

    /**
     * Backing list of the adapter; delete removes from it in place and getJobAttachment hands out
     * this same instance.
     */
    ArrayList<JobAttachment> jobAttachments = new ArrayList<JobAttachment>();
    RecyclerView recyclerViewGallery;

    public photoViewFragment() {
        // Required empty public constructor
    }

    /**
     * param1 becomes the inspection id used to filter attachments; param2 is only stored.
     */
    public static photoViewFragment newInstance(String param1, String param2) {
        photoViewFragment fragment = new photoViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            currentInspectionId = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBL = new ezMobileBL(getContext());
        mCurrApp = (AppVariable) getContext().getApplicationContext();

        currentView = inflater.inflate(R.layout.fragment_photo_view, container, false);
        recyclerViewGallery = (RecyclerView) currentView.findViewById(R.id.gallery2);
        ArrayList<JobAttachment> currentAttachments=new ArrayList<JobAttachment>();
        for(JobAttachment oJobAttachment:currentAttachments){
            File  file = new File(CommonConstant.PHOTO_PATH + "/" + oJobAttachment.Name);
            if(file.exists() && oJobAttachment.InspectionId.equals(currentInspectionId)){
                oJobAttachment.ItemType =1;
                jobAttachments.add(oJobAttachment);
            }
        }
        initForm();
        return currentView;
    }

    private void initForm() {
        // Creating a new adapter each time lets onActivityResult rebuild the whole strip after
        // appending photos by calling this method again.
        adapter = new BaseRecyclerAdapter<JobAttachment>(getContext(), R.layout.photoadapter, jobAttachments) {
            @Override
            public void convert(final BaseViewHolder holder, final JobAttachment jobAttachment) {
                final String filePath = CommonConstant.PHOTO_PATH + "/" + jobAttachment.Name;
                holder.setImageView(R.id.img, filePath);
                // The mask is set on every bind so a recycled view never keeps another item's
                // selection overlay.
                int maskVisibility = jobAttachment.isSelect ? View.VISIBLE : View.GONE;
                holder.setVisibility(R.id.iv_image, maskVisibility);
                holder.setVisibility(R.id.iv_masking, maskVisibility);
                // items of type 1 are not selectable
                if (jobAttachment.ItemType == 1) {
                    return;
                }
                // The listener captures this holder and this item, so toggling updates the overlay
                // directly without a rebind.
                holder.setOnClickListener(R.id.img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jobAttachment.isSelect = !jobAttachment.isSelect;
                        if (jobAttachment.isSelect) {
                            // The counter, the mask and the path list change together so that
                            // deselecting later can reverse each one.
                            numberSelect += 1;
                            holder.setVisibility(R.id.iv_image, View.VISIBLE);
                            holder.setVisibility(R.id.iv_masking, View.VISIBLE);
                            selectedPhotosList.add(filePath);

                        } else {
                            numberSelect -= 1;
                            holder.setVisibility(R.id.iv_image, View.GONE);
                            holder.setVisibility(R.id.iv_masking, View.GONE);
                            // Removes the first equal path string, which matches the one added
                            // when this item was selected.
                            selectedPhotosList.remove(filePath);
                        }

                        if(snackbar==null) {
                            InitSnackBar();
                        }

                        // The snackbar only reacts to the transitions to 1 and 0: selecting A
                        // shows it, selecting B (2) leaves it, deselecting A (back to 1) calls
                        // show again, deselecting B (0) dismisses it.
                        if (numberSelect == 1) {
                            snackbar.show();
                        } else if (numberSelect == 0) {
                            snackbar.dismiss();
                        }

                    }
                });
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewGallery.setLayoutManager(layoutManager);
        recyclerViewGallery.setAdapter(adapter);
    }

    /**
     * Builds the snackbar once, on the first photo click, and keeps it in the field for later show
     * and dismiss calls.
     */
    private void InitSnackBar(){
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // LENGTH_INDEFINITE keeps the bar up until a dismiss call, because it serves as a toolbar
        // rather than a message.
        snackbar = Snackbar.make(this.currentView, "", Snackbar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        ViewGroup.LayoutParams params = snackbarLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        snackbarLayout.setLayoutParams(params);

        View snackbarView = layoutInflater.inflate(R.layout.snackbar_photolist, null);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // replace the default snackbar content with the custom photo action bar
        snackbarLayout.removeAllViews();
        // Index -1 appends the custom view as the layout's last and only child.
        snackbarLayout.addView(snackbarView, -1);

        btnDelete = (ImageButton) snackbarView.findViewById(R.id.imageButtonDelete);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An Iterator is used so items can be removed from jobAttachments while walking it
                // without a ConcurrentModificationException.
                Iterator<JobAttachment> it = jobAttachments.iterator();
                // adapter position of the current item; not advanced for removed items
                int index=0;
                while (it.hasNext()) {
                    JobAttachment oJobAttachment = it.next();
                    if (oJobAttachment.isSelect) {
                        File file = new File(CommonConstant.PHOTO_PATH + "/" + oJobAttachment.Name);
                        if (file.exists()) {
                            file.delete();
                        }
                        it.remove();
                        // With [A, B, C] and B, C selected: A keeps index 0 and moves it to 1, B
                        // is removed and notified at 1, then C, now at position 1, is also
                        // notified at 1.
                        adapter.notifyItemRemoved(index);
                        continue;
                    }
                    index+=1;
                }
                // Every selected item has just been removed, so the selection state returns to
                // empty and the bar is hidden.
                selectedPhotosList.clear();
                numberSelect = 0;
                snackbar.dismiss();
            }
        });


        btnLabel = (TextView) snackbarView.findViewById(R.id.textViewRelabel);
        btnLabel.setVisibility(View.GONE);
        TextView btnEnLarger = (TextView) snackbarView.findViewById(R.id.textViewEnLarger);

        btnEnLarger.setVisibility(View.GONE);
        btnEdit = (TextView) snackbarView.findViewById(R.id.textViewEdit);
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();
                intent.setClass(getActivity(), PhotoGalleryActivity.class);
                // Only attachments with a non-empty Name are sent to the gallery, which receives
                // the whole list plus the first selected path to start from.
                ArrayList<JobAttachment> filePathList = new ArrayList<JobAttachment>();
                for (JobAttachment oJobAttachment : jobAttachments) {
                    if (!oJobAttachment.Name.equals("")) {
                        filePathList.add(oJobAttachment);
                    }
                }
                intent.putExtra("allPhoto", filePathList);
                intent.putExtra("selImg", selectedPhotosList.get(0));
                // The result comes back through onActivityResult, which checks resultCode but not
                // this request code 100.
                startActivityForResult(intent, 100);
            }
        });


    }

    public void onButtonPressed(String uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // Fails fast at attach time if the host activity cannot receive onButtonPressed
            // callbacks.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            // Result code 1 carries newly added photos under "photoList"; they are appended and
            // the adapter is rebuilt so they show up.
            jobAttachments.addAll((ArrayList<JobAttachment>) data.getSerializableExtra("photoList"));
            initForm();
            if (jobAttachments.size() > 0) {
                // Scrolls to the last index so the newest appended photo comes into view.
                recyclerViewGallery.smoothScrollToPosition(jobAttachments.size() - 1);
            }
        }
        else if(resultCode==2){
            numberSelect=0;
            selectedPhotosList.clear();
            // Result code 2 clears every isSelect flag so no item keeps the selected state.
            Iterator<JobAttachment> itNewSel=jobAttachments.iterator();
            while (itNewSel.hasNext()) {
                JobAttachment oJobAttachment = itNewSel.next();
                oJobAttachment.isSelect=false;
            }
            snackbar.dismiss();
            // Setting the same adapter again forces all visible items to rebind, hiding the masks
            // that were shown by click handlers.
            recyclerViewGallery.setAdapter(adapter);
        }
    }
    public ArrayList<JobAttachment> getJobAttachment(){
        return jobAttachments;
    }
}
