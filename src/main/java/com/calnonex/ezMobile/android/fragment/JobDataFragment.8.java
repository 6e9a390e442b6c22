package com.calnonex.ezMobile.Android.Fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import com.calnonex.ezMobile.Android.AppVariable;
import com.calnonex.ezMobile.Android.LayoutHelper;
import com.calnonex.ezMobile.Android.R;
import com.calnonex.ezMobile.Android.SignaturePad;
import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.Sync;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.FieldGroup;
import com.calnonex.ezMobile.dataEntity.Header;
import com.calnonex.ezMobile.dataEntity.InspNa;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.calnonex.ezMobile.dataEntity.JobFactor;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class JobDataFragment extends Fragment {
    public AppVariable mCurrApp;
    public ezMobileBL mBL;
    public Header header;
    
    public HashMap<String, InspNa> noteList;
    public LinkedHashMap<Integer,FieldGroup> fieldGroups;
    public ArrayList<JobFactor> headerFactors;
    ArrayList attList;
    public View currentView;
    ViewStub vsSignature;
    View downloadView;
    private ImageView mSignatureImage;
    private SignaturePad mSignaturePad;
    private TextView tvDate, tvDesc;
    private Button btnResetSignature, btnSkipSignature;
    public Button btnAcceptSignature;
    boolean setINSC;
    public EditText etComments;
    boolean isNew;
    String signatureName, acceptedSignatureName;

    private LinearLayout mSignatureGroup; 
    boolean needSignature;

    private class UpdateUIBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Shows the rep note indicator, so currentView must already hold btnRepNoteDot when a
			// broadcast arrives.
			View v = currentView.findViewById(R.id.btnRepNoteDot);
			v.setVisibility(View.VISIBLE);
		}
	}

    /**
     * Any failure while saving is only printed, so the signature flow carries on regardless.
     */
    private void completeJobForSignature() {
    	try {
    		SaveInsptn(false, true, false, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    // Intentionally does nothing.
    private void setVisibility(@NonNull ViewGroup view, int visibility) {
    }

    public void RenderSignatureGroup() {

        JobFactor _tmp = LayoutHelper.GetFactorInfo("HEADER", "CUST", headerFactors, fieldGroups);

        // needSignature is only ever set to true here and never cleared, so a value left over from
        // an earlier render stays in force.
        if (_tmp != null && _tmp.Value.equals("530")
                && header.ProductCode.equals("MCS-INSP")) {
            needSignature = true;
        }

        if (mCurrApp.productInfo.NeedSignature == 1 && header.ProductCode.equals("MCS-INSP")) {
            needSignature = true;
        }

        // CAMI jobs inflate the vsSignature field. Other jobs look the stub up by id, and that
        // lookup returns null once the stub has been inflated, which is why it is null-checked.
        if (mCurrApp.JobType.equals("CAMI")) {
            vsSignature.inflate();
        } else {
            ViewStub stubSignature = (ViewStub) currentView.findViewById(R.id.viewstub_signature);
            if (stubSignature != null) {
                stubSignature.inflate();
            }
        }

        // The signature group is looked up after inflation so the view can be found whichever stub
        // supplied it.
        mSignatureGroup = currentView.findViewById(R.id.SignatureGroup);

        if (mCurrApp.productInfo.NeedSignature == 1 || needSignature) {
            mSignatureGroup.setVisibility(View.VISIBLE);
            EditText peMScrollView = currentView.findViewById(R.id.txtDisclosure);
            peMScrollView.setText(mCurrApp.productInfo.Disclosure);
            peMScrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // While the finger is down, the parent is told not to intercept touches, so
                    // the disclosure text scrolls on its own instead of the outer scroll view
                    // taking over. On ACTION_UP interception is allowed again.
                    if (v.getId() == R.id.txtDisclosure) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                    }
                    // Returning false lets the EditText go on handling the event itself.
                    return false;
                }
            });

            mSignaturePad = currentView.findViewById(R.id.signature_pad);
            mSignatureImage = currentView.findViewById(R.id.imgSignature);
            tvDate = currentView.findViewById(R.id.tvDate);
            tvDesc = currentView.findViewById(R.id.tvDesc);
            btnResetSignature = currentView.findViewById(R.id.btnResetSignature);
            btnAcceptSignature = currentView.findViewById(R.id.btnAcceptSignature);
            btnSkipSignature = currentView.findViewById(R.id.btnSkipSignature);
            btnResetSignature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSignaturePad.clear();
                    mSignatureImage.setVisibility(View.GONE);
                    SetSignaturePadVisibility(true);
                    btnAcceptSignature.setVisibility(View.VISIBLE);
                    btnResetSignature.setVisibility(View.GONE);
                    btnSkipSignature.setVisibility(View.VISIBLE);
                    tvDesc.setVisibility(View.VISIBLE);
                    isNew = true;
                }
            });
            // The first listener shows the Reset button on the first stroke and hides it on clear.
            // The Accept handler relies on that visibility as its "pad has ink" test.
            mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
                @Override
                public void onSigned() {
                    btnResetSignature.setVisibility(View.VISIBLE);
                }
                @Override
                public void onClear() {
                    btnResetSignature.setVisibility(View.GONE);
                }
            });
            mSignaturePad.setOnSignedListener2(new SignaturePad.OnSignedListener() {
                @Override
                public void onSigned() {
                    tvDesc.setVisibility(View.GONE);
                }

                @Override
                public void onClear() {
                    tvDesc.setVisibility(View.VISIBLE);
                }
            });

            btnAcceptSignature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A hidden Reset button means the pad holds no strokes, so accepting is
                    // refused.
                    if (btnResetSignature.getVisibility() == View.GONE) {
                        AlertDialog.Builder errorDialogBuilder = new AlertDialog.Builder(getContext());
                        errorDialogBuilder.setTitle("Signature");
                        errorDialogBuilder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        java.util.ArrayList<String> errorList = new java.util.ArrayList<String>();
                        errorList.add("Please write your signature in the box before pressing 'Accept' button.");
                        CharSequence[] errors = new CharSequence[errorList.size()];
                        errorList.toArray(errors);
                        errorDialogBuilder.setItems(errors, null).show();
                        return;
                    }

                    JobAttachment ja = new JobAttachment();

                    boolean match = false;
                    // An existing signature is an attachment in stage "SIG", or "C_DS" when
                    // needSignature is set, whose name contains signatureName, compared
                    // case-insensitively. ja is only used after a match.
                    for (int i = 0; i < attList.size(); i++) {
                        ja = (JobAttachment) attList.get(i);
                        if ((ja.Stage.equals("SIG") || (needSignature && ja.Stage.equals("C_DS")))
                                && ja.Name.toUpperCase().contains(signatureName.toUpperCase())) {
                            match = true;
                            break;
                        }
                    }

                    if (match) {
                        // isNew is set when the pad was shown empty or reset. The old unaccepted
                        // file and its record are removed, then the pad is saved under
                        // acceptedSignatureName.
                        if (isNew) {
                            File photoDir = new File(CommonConstant.PHOTO_PATH);
                            if (!photoDir.exists()) {
                                if (!photoDir.mkdir()) {
                                    return;
                                }
                            }

                            AppVariable appCtx = (AppVariable) getContext().getApplicationContext();
                            File f = new File(CommonConstant.PHOTO_PATH + "/" + appCtx.InspectionId + "_" + signatureName);
                            f.delete();
                            mBL.DeleteInspAtt(appCtx.InspectionId, signatureName);
                            CheckSignatureAndSave(acceptedSignatureName);
                        } else {
                            // With no new drawing, the existing file is renamed to the accepted
                            // name and only the stored attachment name is updated; nothing is
                            // redrawn.
                            File f = new File(CommonConstant.PHOTO_PATH + "/" + mCurrApp.InspectionId + "_" + signatureName);
                            File f2 = new File(CommonConstant.PHOTO_PATH + "/" + mCurrApp.InspectionId + "_" + acceptedSignatureName);
                            f.renameTo(f2);
                            ja.Name = f2.getName();

                            ArrayList<JobAttachment> attachments = new ArrayList<JobAttachment>();
                            attachments.add(ja);
                            mBL.UpdateInspAtt2(attachments);
                        }
                    } else {
                        CheckSignatureAndSave(acceptedSignatureName);
                    }

                    // The job is saved after every accept path, including the one that only
                    // renames.
                    completeJobForSignature();

                    Toast toast = Toast.makeText(getContext(), "Resident signature saved.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    btnResetSignature.setVisibility(View.VISIBLE);
                    btnAcceptSignature.setVisibility(View.GONE);
                    btnSkipSignature.setVisibility(View.GONE);
                    SetSignaturePadVisibility(false);
                    
                    // The preview is read back from disk, so it only appears if the save or rename
                    // above produced the file.
                    File f = new File(CommonConstant.PHOTO_PATH + "/" + mCurrApp.InspectionId + "_" + acceptedSignatureName);
                	if (f.exists()) {
                		Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
                		mSignatureImage.setImageBitmap(bitmap);
                		mSignatureImage.setVisibility(View.VISIBLE);
                	}

                }
            });
            
            if (mCurrApp.productInfo.CanSkipSignature == 1) {
            	btnSkipSignature.setVisibility(View.VISIBLE);
            } else {
            	btnSkipSignature.setVisibility(View.GONE);
            }
            
            btnSkipSignature.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// A fresh or reset signature is discarded on skip, so no stale signature
					// attachment stays behind.
					if (isNew) {
						File photoDir = new File(CommonConstant.PHOTO_PATH);
						if (!photoDir.exists()) {
							if (!photoDir.mkdir()) {
								return;
							}
						}
						
						AppVariable appCtx = (AppVariable) getContext().getApplicationContext();
						File f = new File(CommonConstant.PHOTO_PATH + "/" + appCtx.InspectionId + "_" + signatureName);
						f.delete();
						mBL.DeleteInspAtt(appCtx.InspectionId, signatureName);
					}

					Toast toast = Toast.makeText(getContext(), "Resident signature skipped. Please write comments.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    
                    if (setINSC && noteList.containsKey(CommonConstant.CommonFactor.COMMENTS) ) {
                    	View view = currentView.findViewById(R.id.txtCommentDetail);
						etComments = (EditText) view;
						String commentDetail = etComments.getText().toString();
						// The skip note is added only once. A CRLF separates it from text already
						// there, and nothing is added in front when the box is empty.
						if (!commentDetail.contains("Resident signature skipped.")) {
							if (!commentDetail.equals("")) {
								commentDetail += "\r\n";
							}

							commentDetail += "Resident signature skipped.";

							// Clearing the text and then appending leaves the cursor at the end of
							// the comment.
							etComments.setText("");
							etComments.append(commentDetail.trim());
						}
                    }
                    
                    completeJobForSignature();
				}
			});

            // On render, a match on either signatureName or acceptedSignatureName counts as an
            // existing signature. fileName keeps signatureName when nothing matches.
            boolean match = false;
            String fileName = signatureName;
        	ArrayList<JobAttachment> attList = mBL.GetInspAtts(mCurrApp.InspectionId, false);
            for (int i =0; i < attList.size(); i++) {
        		JobAttachment ja = attList.get(i);
        		if ((ja.Stage.equals("SIG")  || (needSignature && ja.Stage.equals("C_DS"))) 
        				&& (ja.Name.toUpperCase().contains(signatureName.toUpperCase()) 
        						|| ja.Name.toUpperCase().contains(acceptedSignatureName.toUpperCase())) ) {
        			match = true;
        			fileName = ja.Name;
        			break;
        		}
        	}
        	
        	if (match) {
        		// The image is searched in PHOTO_PATH first, then PHOTO_BACKUP_PATH, then
        		// PHOTO_BACKUP_PATH with an "InspectionId_" prefix. If none exists, decodeFile
        		// gets the last path and the image stays empty.
        		File f = new File(CommonConstant.PHOTO_PATH + "/" + fileName);
        		if (!f.exists()) {
        			f = new File(CommonConstant.PHOTO_BACKUP_PATH + "/" + fileName);
        		}
        		if (!f.exists()) {
        			File f3 = new File(CommonConstant.PHOTO_BACKUP_PATH + "/" + mCurrApp.InspectionId + "_" + fileName);
        			f = new File(f3.getAbsolutePath());
        		}
        		Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
        		mSignatureImage.setImageBitmap(bitmap);
        		mSignatureImage.setVisibility(View.VISIBLE);
        		SetSignaturePadVisibility(false);
        		btnSkipSignature.setVisibility(View.GONE);
        		// A name containing acceptedSignatureName means the signature was already
        		// accepted, so Reset is offered. Otherwise Accept is still pending.
        		if (fileName.contains(acceptedSignatureName)) {
        			btnResetSignature.setVisibility(View.VISIBLE);
                    btnAcceptSignature.setVisibility(View.GONE);
                } else {
	        		btnResetSignature.setVisibility(View.GONE);
	                btnAcceptSignature.setVisibility(View.VISIBLE);
                }
        	} else {
        		mSignatureImage.setVisibility(View.GONE);
        		SetSignaturePadVisibility(true);
        		btnResetSignature.setVisibility(View.GONE);
        		isNew = true;
        	}
        } else {
            mSignatureGroup.setVisibility(View.GONE);
        }
    }

    /**
     * The pad and its description are always shown or hidden together.
     */
    private void SetSignaturePadVisibility(boolean isVisble) {
        if (isVisble) {
            mSignaturePad.setVisibility(View.VISIBLE);
            tvDesc.setVisibility(View.VISIBLE);
        } else {
            mSignaturePad.setVisibility(View.GONE);
            tvDesc.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the pad as a JPEG at quality 40, records it as an attachment, then writes a thumbnail.
     */
    public void CheckSignatureAndSave(String fileName) {
        mSignaturePad = (SignaturePad) currentView.findViewById(R.id.signature_pad);
        Bitmap b = mSignaturePad.getSignatureBitmap();
        File photoDir = new File(CommonConstant.PHOTO_PATH);
        if (!photoDir.exists()) {
            if (!photoDir.mkdir()) {
                return;
            }
        }

        AppVariable appCtx = (AppVariable) getContext().getApplicationContext();

        // The stored name is "<InspectionId>_<fileName>". For example, inspection 42 with name "X"
        // gives "42_X".
        File f = new File(CommonConstant.PHOTO_PATH + "/" + appCtx.InspectionId + "_" + fileName);
        BufferedOutputStream bos;

        try {
            bos = new BufferedOutputStream(new FileOutputStream(f));
            b.compress(Bitmap.CompressFormat.JPEG,40,bos);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            // A failed write still falls through and saves the attachment record.
            ShowDialog(e.getMessage());
        }

        ArrayList<JobAttachment> attachments = new ArrayList<JobAttachment>();
        JobAttachment ja = new JobAttachment();
        ja.Stage = "SIG";
        // The stage must match the one the lookups in this class test for: "C_DS" when
        // needSignature is set, otherwise "SIG".
        if (needSignature) {
        	ja.Stage = "C_DS";
        }
        ja.InspectionId = mCurrApp.InspectionId;
        ja.Name = f.getName();
        ja.Type = "Picture";
        ja.Lat = "";
        ja.Lng = "";
        attachments.add(ja);
        mBL.SaveInspAtt(attachments);

        Bitmap bitmap = null;
        // The thumbnail fits inside 80x60 and keeps its proportions. A 400x300 pad scales by 0.2
        // to 80x60, and a 400x200 pad takes min(0.2, 0.3) = 0.2 and becomes 80x40.
        int width = 80;
        int height = 60;

        try {
            float scaleWidth, scaleHeight, scale;

            int bitmap_width = b.getWidth();
            int bitmap_height = b.getHeight();
            // Calculate the scale
            scaleWidth = ((float) width) / bitmap_width;
            scaleHeight = ((float) height) / bitmap_height;

            // Use the smaller scale so the thumbnail keeps the aspect ratio
            if (scaleWidth > scaleHeight)
                scale = scaleHeight;
            else
                scale = scaleWidth;

            // Create an empty matrix for the scaling operation
            Matrix matrix = new Matrix();

            // Apply the scale to the matrix
            matrix.postScale(scale, scale);
            bitmap = Bitmap.createBitmap(b, 0, 0, bitmap_width
                    , bitmap_height, matrix, true);

            File photoDir2 = new File(CommonConstant.Thumb_PHOTO_PATH);
            if (!photoDir2.exists()) {
                photoDir2.mkdir();
            }

            // The thumbnail reuses the full-size file name, only in Thumb_PHOTO_PATH.
            File f2 = new File(CommonConstant.Thumb_PHOTO_PATH + "/" + f.getName());
            FileOutputStream fos = new FileOutputStream(f2, false);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos)) {
                fos.flush();
                fos.close();
            }

            // Both the scaled bitmap and the pad's bitmap are recycled, so neither can be drawn
            // after this point.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }

            if (!b.isRecycled()) {
                b.recycle();
            }

            System.gc();
        } catch (Exception e) {
            // Thumbnail errors are only logged; the full image and its record are already saved by
            // then.
            CommonUtility.WriteLog("PhotoHelper Error: %s", e);
        } finally {
            System.gc();
        }
    }

    // Builds the error dialog without showing it.
    private void ShowDialog(String error) {
        AlertDialog.Builder errorDialogBuilder = new AlertDialog.Builder(getActivity());
        errorDialogBuilder.setMessage(error);
        errorDialogBuilder.setNegativeButton("Close",
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }
        );
        errorDialogBuilder.create();
    }

    /**
     * The Sync object is built when the task is created, from the user, login and sync times held
     * at that moment, and getContext() requires the fragment to be attached.
     */
    public class SyncAsyncTask extends AsyncTask<Integer, Integer, String> {
		Sync sync = new Sync(getContext().getApplicationContext(),
				String.valueOf(mCurrApp.CurrentUser.InspectorId),
				mCurrApp.CurrentUser.CurrentLogin,
				mCurrApp.CurrentUser.CurrentPassword,
				mCurrApp.LastSyncTime, mCurrApp.CurrentAPKVersion,
				mCurrApp.haveData, mCurrApp.LastFormSyncTime,
				mCurrApp.CurrentUser.CompanyId);

		@Override
		protected String doInBackground(Integer... arg0) {
			StringBuilder ErrorList = new StringBuilder();
			java.util.ArrayList<String> jobs = new java.util.ArrayList<String>();
			// Service notes and route points are synced only if SyncRepInfo returns true. The
			// result is always an empty string.
			if (sync.SyncRepInfo(ErrorList, jobs)) {
				sync.SyncRVROServiceNote(ErrorList, mCurrApp.InspectionId);
		    	sync.SyncRoutePoint(ErrorList);
			} 
			
			return "";
		}
	}

    public class SyncHKTask extends AsyncTask<Integer, Integer, String> {
        Sync sync = new Sync(getContext().getApplicationContext(),
                String.valueOf(mCurrApp.CurrentUser.InspectorId),
                mCurrApp.CurrentUser.CurrentLogin,
                mCurrApp.CurrentUser.CurrentPassword,
                mCurrApp.LastSyncTime, mCurrApp.CurrentAPKVersion,
                mCurrApp.haveData, mCurrApp.LastFormSyncTime,
                mCurrApp.CurrentUser.CompanyId);

        @Override
        protected String doInBackground(Integer... arg0) {
            StringBuilder ErrorList = new StringBuilder();
            java.util.ArrayList<String> jobs = new java.util.ArrayList<String>();
            // The HK form is synced only after SyncRepInfo succeeds.
            if (sync.SyncRepInfo(ErrorList, jobs)) {
                sync.SyncHKForm(ErrorList);
            }

            return "";
        }
    }

    public class UploadJobTask extends AsyncTask<Integer, Integer, String> {
		ProgressDialog progress = null;
		String title;
    	String tag;
    	String strInspectedDate;
    	Sync sync;
		public UploadJobTask(ProgressDialog progress, String title, String tag, String strInspectedDate) {
			this.progress = progress;
			this.title = title;
			this.tag = tag;
			this.strInspectedDate = strInspectedDate;
			
			sync = new Sync(getContext().getApplicationContext(),
				String.valueOf(mCurrApp.CurrentUser.InspectorId),
				mCurrApp.CurrentUser.CurrentLogin,
				mCurrApp.CurrentUser.CurrentPassword,
				mCurrApp.LastSyncTime, mCurrApp.CurrentAPKVersion,
				mCurrApp.haveData, mCurrApp.LastFormSyncTime,
                mCurrApp.CurrentUser.CompanyId);
		}
		
		@Override
		protected void onPreExecute() {			
			// downloadView is shown for the whole upload and hidden again in onPostExecute.
			downloadView.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onPostExecute(String result) {
			downloadView.setVisibility(View.GONE);									
			// The job is marked complete with status "C" after every run, because the
			// doInBackground result is never checked.
			mBL.CompleteJob(mCurrApp.InspectionId, "C", strInspectedDate, mCurrApp.CurrentUser.CompanyId);		    		
    			
			// The time sheet prompt follows completion, using the title and tag passed to the
			// constructor.
			popTImeSheet(title, tag);
		}

		@Override
		protected String doInBackground(Integer... arg0) {
			String result = "";
			
			StringBuilder ErrorList = new StringBuilder();
			ArrayList<String> jobs = new ArrayList<String>();
			// The single job is uploaded only when SyncRepInfo succeeds. Errors gather in
			// ErrorList, which is not returned.
			if (sync.SyncRepInfo(ErrorList, jobs)) {
				sync.UploadSingleJob(ErrorList, mCurrApp.InspectionId);
			}

			return result;
		}
	}
}
