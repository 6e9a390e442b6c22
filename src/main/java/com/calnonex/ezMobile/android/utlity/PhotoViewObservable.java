/*
 * Keeps the current list of selected job photo attachments and broadcasts it to
 * java.util.Observable observers. The constructor loads every stage for the app's company and
 * product so the relabel dialog can offer them. DisplaySnackBar builds a persistent snackbar once.
 * The snackbar's delete, relabel, edit and enlarge actions work on the published selection and
 * report back through itemClickListener. publish(list) must run before DisplaySnackBar, because
 * jobAttachments is null until then.
 */
package com.calnonex.ezMobile.android.utlity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.android.AppVariable;
import com.calnonex.ezMobile.android.JobDataActivity;
import com.calnonex.ezMobile.android.PhotoGalleryActivity;
import com.calnonex.ezMobile.android.PhotoHelper;
import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.fragment.StageDialogFragment;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.calnonex.ezMobile.dataEntity.MyStage;
import com.calnonex.ezMobile.dataEntity.Stage;
import com.squareup.picasso.Picasso;
import com.stfalcon.imageviewer.StfalconImageViewer;
import com.stfalcon.imageviewer.loader.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;

public class PhotoViewObservable extends Observable {

    OnItemClickListener itemClickListener;
    /**
     * Holds the very list passed to publish, not a copy, so the clear() calls after delete and
     * relabel also empty the caller's list.
     */
    ArrayList<JobAttachment> jobAttachments;
    Snackbar snackbar;
    /**
     * Stage choices for the relabel dialog; each keeps its code, description, shortened
     * description and index in the loaded stage list.
     */
    private ArrayList<MyStage> stageList = new ArrayList<MyStage>();
    private ezMobileBL mBL;
    private AppVariable mCurrApp;
    /**
     * Set to 1 only while the relabel action calls publish(), so observers reading it inside
     * update can tell that refresh from ordinary publishes.
     */
    public int needRefresh = 0;

    public PhotoViewObservable(Context context) {
        mBL = new ezMobileBL(context);
        mCurrApp = (AppVariable) context.getApplicationContext();

        ArrayList<Stage> AllStages = mBL.GetAllStages(mCurrApp.CompanyId, mCurrApp.productCode);

        if (AllStages.size() > 0) {
            for (int i = 0; i < AllStages.size(); i++) {
                Stage stage = AllStages.get(i);
                MyStage myStage = new MyStage(stage.StageCode, stage.StageDesc, PhotoHelper.ShrinkStage2(stage.StageDesc), i);
                stageList.add(myStage);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * setChanged must come first, because Observable.notifyObservers does nothing unless
     * hasChanged is true.
     */
    public void publish(ArrayList<JobAttachment> jobAttachments) {
        this.jobAttachments = jobAttachments;

        setChanged();
        notifyObservers(jobAttachments);
    }

    public void publish() {
        setChanged();
        notifyObservers(this.jobAttachments);
    }

    /**
     * Built only once, so every listener stays bound to the fragment passed on the first
     * DisplaySnackBar call. The default snackbar content is replaced with the snackbar_photolist
     * layout stretched to full width.
     */
    private void InitSnackBar(final Fragment fragment, View view) {
        LayoutInflater inflater = LayoutInflater.from(fragment.getContext());

        snackbar = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout snackBarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        ViewGroup.LayoutParams params = snackBarLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        snackBarLayout.setLayoutParams(params);

        View viewSnackBar = inflater.inflate(R.layout.snackbar_photolist, null);
        LinearLayout.LayoutParams paramsSnackBar = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        snackBarLayout.removeAllViews();
        snackBarLayout.addView(viewSnackBar, -1);

        ImageButton imageButtonDelete = viewSnackBar.findViewById(R.id.imageButtonDelete);

        imageButtonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes each selected attachment's file under PHOTO_PATH, its list entry and its
                // database record. The iterator's remove avoids a ConcurrentModificationException.
                // SelectedField ends up with the last deleted entry's field code.
                Iterator<JobAttachment> it = jobAttachments.iterator();
                while (it.hasNext()) {
                    JobAttachment ja = it.next();
                    if (ja.isSelect) {
                        mCurrApp.SelectedField = ja.FieldCode;
                        File photo = new File(CommonConstant.PHOTO_PATH + "/" + ja.Name);
                        if (photo.exists()) {
                            photo.delete();
                        }
                        it.remove();
                        mBL.DeleteInspAtt(ja.InspectionId, ja.Name);
                    }
                }

                // Also drops any unselected entries, which keep their isSelect flag because
                // clearJobAttachment is not used here.
                jobAttachments.clear();
                snackbar.dismiss();

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, 0);
                }
            }
        });

        TextView textViewRelabel = viewSnackBar.findViewById(R.id.textViewRelabel);
        textViewRelabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = fragment.getChildFragmentManager();
                StageDialogFragment editNameDialogFragment = new StageDialogFragment();
                editNameDialogFragment.SetStageList(stageList);

                try {
                    // If the host activity is not a JobDataActivity, the cast fails, the exception
                    // is ignored, and the dialog opens without the attachment error.
                    editNameDialogFragment.SetAttachmentError(((JobDataActivity) fragment.getActivity()).attachmentError);
                } catch (Exception ex) {
                }

                editNameDialogFragment.show(fm, "StageDialogFragment");

                editNameDialogFragment.SetItemClickListen(new OnItemClickListener() {
                    @Override
                    public void OnClick(RecyclerView.ViewHolder holder, int position) {

                    }

                    @Override
                    public void onItemClick(View view, int position) {
                        // The chosen row's tag carries either a stage code or "notselect", which
                        // just clears the selection.
                        String key = view.getTag().toString();
                        if (key.equals("notselect")) {
                            clearJobAttachment();
                        } else {
                            if (jobAttachments.size() > 0) {
                                mCurrApp.SelectedStage = key;
                                ArrayList<JobAttachment> pholist = new ArrayList<>();
                                for (int i = 0; i < jobAttachments.size(); i++) {
                                    JobAttachment pho = jobAttachments.get(i);
                                    pho.Stage = mCurrApp.SelectedStage;
                                    // After the loop this holds the field code the last attachment
                                    // had before any change.
                                    mCurrApp.OldSelectedField = pho.FieldCode;
                                    // Keeps field codes already prefixed with the chosen stage.
                                    // With stage "B", "B_3" is kept, while "A_3" and "A" both
                                    // become "B".
                                    if (!pho.FieldCode.contains("_") || !pho.FieldCode.contains(mCurrApp.SelectedStage + "_")) {
                                        pho.FieldCode = mCurrApp.SelectedStage;
                                        mCurrApp.SelectedField = pho.FieldCode;
                                    }
                                    pholist.add(pho);
                                }
                                // The selection is cleared before publish(), so observers receive
                                // an empty list while needRefresh is 1.
                                mBL.UpdateInspAtt(pholist);
                                clearJobAttachment();

                                // refresh photo view
                                needRefresh = 1;
                                publish();
                                needRefresh = 0;
                            }
                        }
                        // The dialog closes and itemClickListener is called whether or not a stage
                        // was applied.
                        editNameDialogFragment.dismiss();

                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(view, position);
                        }
                    }


                });
            }
        });

        TextView textViewEditName = viewSnackBar.findViewById(R.id.textViewEdit);
        textViewEditName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the attachments with a non-empty Name as "allPhoto", plus the first
                // attachment's FilePath as "selImg", even if that attachment was filtered out. The
                // parent fragment starts the activity with request code 100, so the result goes to
                // it.
                if (jobAttachments.size() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(fragment.getActivity(), PhotoGalleryActivity.class);

                    ArrayList<JobAttachment> photolist = new ArrayList<>();

                    for (JobAttachment ja : jobAttachments) {
                        if (!ja.Name.equals("")) {
                            photolist.add(ja);
                        }
                    }

                    intent.putExtra("allPhoto", photolist);
                    intent.putExtra("selImg", jobAttachments.get(0).FilePath);

                    fragment.getParentFragment().startActivityForResult(intent, 100);
                } else {
                    Toast.makeText(fragment.getActivity(), "Please select at least one photo.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        TextView textViewEnLarge = viewSnackBar.findViewById(R.id.textViewEnLarger);
        // The enlarge action starts hidden. When it is used, it shows every selected FilePath in
        // StfalconImageViewer, and Picasso loads each image from its file.
        textViewEnLarge.setVisibility(View.GONE);
        textViewEnLarge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> path = new ArrayList<>();
                for (JobAttachment ja : jobAttachments) {
                    path.add(ja.FilePath);
                }
                new StfalconImageViewer.Builder<>(fragment.getContext(), path, new ImageLoader<String>() {
                    @Override
                    public void loadImage(ImageView imageView, String image) {
                        Picasso.get().load(new File(image)).into(imageView);
                    }
                }).show();
            }
        });

    }

    /**
     * Shows the snackbar only when exactly one attachment is selected and its SourceTag is not
     * "E", and dismisses it when none are. With two or more it keeps whatever visibility it
     * already had.
     */
    public void DisplaySnackBar(final Fragment fragment, View view) {
        if (snackbar == null) {
            InitSnackBar(fragment, view);
        }

        if (jobAttachments.size() == 1) {
            for (JobAttachment ja : jobAttachments) {
                if (!ja.SourceTag.equals("E")) {
                    snackbar.show();
                } else {
                    snackbar.dismiss();
                }
            }
        } else if (jobAttachments.size() == 0) {
            snackbar.dismiss();
        }
    }

    /**
     * Unmarks each entry before emptying the list, so the same objects held elsewhere no longer
     * read as selected.
     */
    public void clearJobAttachment() {
        Iterator<JobAttachment> iterator = jobAttachments.iterator();
        while (iterator.hasNext()) {
            JobAttachment ja = iterator.next();
            ja.isSelect = false;
        }
        jobAttachments.clear();
    }
}
