/*
 * Lets a resident draw a signature on a pad, stores it as a JPEG plus a thumbnail, and records it
 * as an inspection attachment. onCreate reads whether a disclosure signature is needed.
 * onCreateView builds the business-logic object, finds the views and calls initView, which wires
 * the buttons and then checks the stored attachments to show either a saved image or a blank pad.
 * Accept either saves the pad through CheckSignatureAndSave or renames a stored draft to the
 * accepted name. Skip deletes a draft when the pad holds a new drawing. Both forward to host
 * callbacks set through the setters.
 */
package com.calnonex.ezMobile.android.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.android.AppVariable;
import com.calnonex.ezMobile.android.OnFragmentInteractionListener;
import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.SignaturePad;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.JobAttachment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SignatureFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SignatureFragment extends Fragment {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public ezMobileBL mBL;
    public AppVariable mCurrApp;
    private OnFragmentInteractionListener mListener;

    View currentView;
    /**
     * True while the pad holds a fresh drawing, set on Reset or when no stored signature exists;
     * Accept and Skip then delete the old draft file and record first.
     */
    boolean isNew=false;
    /**
     * Taken from ARG_PARAM1; when true, signatures are filed and matched under stage "C_DS"
     * instead of only "SIG".
     */
    boolean needSignature=false;
    /**
     * Files are stored as "<InspectionId>_" + this name, so lookups match with contains rather
     * than equals.
     */
    String signatureName = "signatureByEZ2.jpg";
    /**
     * A stored name containing this marks the signature as accepted, which leaves only Reset
     * offered.
     */
    String acceptedSignatureName = "acceptedSignatureByEZ2.jpg";

    /**
     * Host callbacks run after Accept or Skip has finished its file work; when null, nothing is
     * forwarded.
     */
    public View.OnClickListener acceptOnClickListener;
    public View.OnClickListener skipOnClickListener;
    public Button btnAcceptSignature;  // default set btnAcceptSignature to public
    private Button btnResetSignature;
    private Button btnSkipSignature;

    private SignaturePad mSignaturePad;
    private ImageView mSignatureImage;
    private TextView tvDate;
    private TextView tvDesc;
    private EditText txtDisclosure;
    private LinearLayout mSignatureGroup;
    private String mParam2;

    public SignatureFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SignatureFragment.
     */
    public static SignatureFragment newInstance(boolean param1, String param2) {
        // param1 becomes needSignature in onCreate; param2 is only kept in mParam2.
        SignatureFragment fragment = new SignatureFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the bare constructor, which leaves
        // needSignature false.
        if (getArguments() != null) {
            needSignature = getArguments().getBoolean(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

        }
    }

    public void setAcceptOnClickListener(View.OnClickListener acceptOnClickListener) {
        this.acceptOnClickListener = acceptOnClickListener;
    }

    public void setSkipOnClickListener(View.OnClickListener skipOnClickListener) {
        this.skipOnClickListener = skipOnClickListener;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mBL = new ezMobileBL(getContext());
        // The application object must be an AppVariable; it supplies InspectionId, productInfo and
        // the product's skip flag.
        mCurrApp = (AppVariable) getContext().getApplicationContext();

        currentView = inflater.inflate(R.layout.fragment_signature, container, false);

        mSignaturePad = (SignaturePad) currentView.findViewById(R.id.signature_pad);
        mSignatureImage = (ImageView) currentView.findViewById(R.id.imgSignature);
        tvDate = (TextView) currentView.findViewById(R.id.tvDate);
        tvDesc = (TextView) currentView.findViewById(R.id.tvDesc);
        txtDisclosure = (EditText) currentView.findViewById(R.id.txtDisclosure);
        btnResetSignature = (Button) currentView.findViewById(R.id.btnResetSignature);
        btnAcceptSignature = (Button) currentView.findViewById(R.id.btnAcceptSignature);
        btnSkipSignature = (Button) currentView.findViewById(R.id.btnSkipSignature);

        // initView needs currentView and the views found above, so it must run after inflation.
        initView();

        return currentView;
    }


    protected void initView() {
        // While a finger is on the disclosure field, the parent may not steal the touch, so the
        // field can scroll inside a scrolling parent; ACTION_UP hands control back. Returning
        // false lets the EditText still handle the event.
        txtDisclosure.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.txtDisclosure) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

        btnResetSignature =(Button) currentView.findViewById(R.id.btnResetSignature);
        btnAcceptSignature =(Button) currentView.findViewById(R.id.btnAcceptSignature);
        btnSkipSignature =(Button) currentView.findViewById(R.id.btnSkipSignature);

        btnResetSignature.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {

                // Reset returns to drawing mode and sets isNew, so the next Accept or Skip treats
                // the stored draft as replaced.
                mSignaturePad.clear();
                mSignatureImage.setVisibility(View.GONE);
                SetSignaturePadVisibility(true);
                btnAcceptSignature.setVisibility(View.VISIBLE);
                btnResetSignature.setVisibility(View.GONE);
                btnSkipSignature.setVisibility(View.VISIBLE);
                tvDesc.setVisibility(View.VISIBLE);
                isNew=true;

            }});

        // Reset is shown only while the pad has strokes; Accept reads this visibility to decide
        // whether anything was drawn.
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

        // The second listener hides the prompt text once drawing starts and brings it back on
        // clear.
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


        btnAcceptSignature.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(final View arg0) {

                // There is something to accept when Reset is visible (strokes exist) or a stored
                // signature is shown; otherwise the prompt dialog appears instead.
                if (btnResetSignature.getVisibility() != View.GONE
                        || mSignatureImage.getVisibility() == View.VISIBLE) {

                    // Finds a stored record in the signature stage whose name contains the draft
                    // name. The accepted name ends with the draft name, so
                    // "12_acceptedSignatureByEZ2.jpg" uppercased contains "SIGNATUREBYEZ2.JPG" and
                    // matches as well.
                    boolean tempIsExist=false;
                    ArrayList<JobAttachment> tempList =mBL.GetInspAtts(mCurrApp.InspectionId, true);
                    JobAttachment temp = new JobAttachment();
                    // After the break, temp holds the matched record, which the rename branch
                    // below updates.
                    for(int i=0; i< tempList.size();i++)
                    {
                        temp= tempList.get(i);
                        if( (temp.Stage.equals("SIG") ||                // Resident Signature
                                (needSignature && temp.Stage.equals("C_DS")))   // Complete Disclosure
                                && temp.Name.toUpperCase().contains(signatureName.toUpperCase()))
                        {
                            tempIsExist=true;
                            break;
                        }
                    }

                    if (tempIsExist)
                    {
                        // A fresh drawing replaces any stored draft: its file and attachment are
                        // removed, then the pad is saved under the accepted name.
                        if (isNew)
                        {
                            String myPath = CommonConstant.PHOTO_PATH;
                            File dir = new File(myPath);
                            if (!dir.exists()) { // no file directory, so create new one
                                // If the photo directory cannot be created, the handler returns
                                // before saving, so no callback or toast follows.
                                if (!dir.mkdir()) { // cannot create file directory
                                    return;
                                }
                            }

                            AppVariable mCurrApp = (AppVariable) getContext().getApplicationContext();

                            // Delete old signature if exists
                            File file = new File(myPath + "/" + mCurrApp.InspectionId + "_" + signatureName);
                            // The delete result is not checked, so a missing file does not stop
                            // the save.
                            file.delete();
                            mBL.DeleteInspAtt(mCurrApp.InspectionId, signatureName);

                            CheckSignatureAndSave(acceptedSignatureName);
                        }
                        else
                        {
                            // With no new drawing, the stored draft is promoted: for inspection
                            // 12, "12_signatureByEZ2.jpg" is renamed to
                            // "12_acceptedSignatureByEZ2.jpg". The matched record gets the new
                            // name and is passed to UpdateInspAtt2; the pad itself is not read.
                            String myPath = CommonConstant.PHOTO_PATH;
                            File file2 = new File(myPath + "/" + mCurrApp.InspectionId + "_" + signatureName);
                            File file3 = new File(myPath + "/" + mCurrApp.InspectionId + "_" + acceptedSignatureName);
                            file2.renameTo(file3);
                            temp.Name = file3.getName();
                            tempList = new ArrayList<>();
                            tempList.add(temp);
                            mBL.UpdateInspAtt2(tempList);
                        }
                    }
                    else
                    {
                        // No stored record exists, so the drawing is saved straight under the
                        // accepted name.
                        CheckSignatureAndSave(acceptedSignatureName);
                    }

                    // The host callback runs after the save and before the toast and button
                    // changes.
                    if (acceptOnClickListener!=null)
                        acceptOnClickListener.onClick(arg0);;

                    Toast toast = Toast.makeText(getContext(), "Resident signature saved.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                    // After accepting, only Reset is offered, the same state initView shows for an
                    // accepted name.
                    btnResetSignature.setVisibility(View.VISIBLE);
                    btnAcceptSignature.setVisibility(View.GONE);
                    btnSkipSignature.setVisibility(View.GONE);
                } else {
                    // Nothing to accept: the message is shown as the dialog's single list item,
                    // and that item has no click handler.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("Signature");
                    builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    ArrayList<String> msgs = new ArrayList<>();
                    msgs.add("Please write your signature in the box before pressing 'Accept' button.");
                    CharSequence[] items = new CharSequence[msgs.size()];
                    msgs.toArray(items);

                    builder.setItems(items, null).show();
                }
            }
        });

        // Skip is shown only when the product flag equals 1; a stored signature hides it again
        // further down.
        if (mCurrApp.productInfo.CanSkipSignature == 1) {   // skip is only offered where the product allows it
            btnSkipSignature.setVisibility(View.VISIBLE);
        } else {
            btnSkipSignature.setVisibility(View.GONE);
        }

        btnSkipSignature.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {

                // Only a fresh drawing deletes the stored draft file and record; otherwise the
                // stored files stay. The toast and host callback run in both cases.
                if (isNew)
                {
                    String myPath = CommonConstant.PHOTO_PATH;
                    File dir = new File(myPath);
                    if (!dir.exists()) { // no file directory, so create new one
                        if (!dir.mkdir()) { // cannot create file directory
                            return;
                        }
                    }

                    AppVariable mCurrApp = (AppVariable) getContext().getApplicationContext();

                    // Delete old signature if exists
                    File file = new File(myPath + "/" + mCurrApp.InspectionId + "_" + signatureName);
                    file.delete();
                    mBL.DeleteInspAtt(mCurrApp.InspectionId, signatureName);
                }

                Toast toast = Toast.makeText(getContext(), "Resident signature skipped. Please write comments.", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

                if (skipOnClickListener!=null)
                    skipOnClickListener.onClick(arg0);;
            }
        });

        //  Check if signature exists
        String fileName = signatureName;
        // On start, the draft name and the accepted name both count; fileName takes the stored
        // name, e.g. "12_acceptedSignatureByEZ2.jpg".
        boolean fileExist = false;
        ArrayList<JobAttachment> jobAttaList = mBL.GetInspAtts(mCurrApp.InspectionId, false);
        JobAttachment jobAtta;
        for (int i = 0; i < jobAttaList.size(); i++)
        {
            jobAtta = jobAttaList.get(i);

            if ((jobAtta.Stage.equals("SIG") ||                     // Resident Signature
                        (needSignature && jobAtta.Stage.equals("C_DS")))    //Complete Disclosure
                    && (jobAtta.Name.toUpperCase().contains(signatureName.toUpperCase()) ||
                        jobAtta.Name.toUpperCase().contains(acceptedSignatureName.toUpperCase())))
            {
                fileExist = true;
                fileName = jobAtta.Name;
                break;
            }
        }


        // The image is looked for in PHOTO_PATH, then in PHOTO_BACKUP_PATH, then in the backup
        // folder with "<InspectionId>_" added. If none exists, the last path is decoded anyway.
        if (fileExist) {
            String myPath = CommonConstant.PHOTO_PATH;
            File imageFile = new File(myPath + "/" + fileName);

            if (!imageFile.exists())
            {
                myPath = CommonConstant.PHOTO_BACKUP_PATH;
                imageFile = new File(myPath + "/" + fileName);
            }

            if (!imageFile.exists())
            {
                myPath = CommonConstant.PHOTO_BACKUP_PATH + "/" + mCurrApp.InspectionId + "_" + fileName;
                imageFile = new File(myPath);
            }

            Bitmap myBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            mSignatureImage.setImageBitmap(myBitmap);
            mSignatureImage.setVisibility(View.VISIBLE);

            SetSignaturePadVisibility(false);

            btnSkipSignature.setVisibility(View.GONE);

            // An accepted signature offers only Reset. A draft offers Accept, and because isNew
            // stays false, Accept takes the rename branch.
            if (fileName.contains(acceptedSignatureName))
            {
                btnResetSignature.setVisibility(View.VISIBLE);
                btnAcceptSignature.setVisibility(View.GONE);
            }
            else
            {
                btnResetSignature.setVisibility(View.GONE);
                btnAcceptSignature.setVisibility(View.VISIBLE);
            }
        } else {
            mSignatureImage.setVisibility(View.GONE);

            SetSignaturePadVisibility(true);
            btnResetSignature.setVisibility(View.GONE);
            // With no stored signature the pad starts blank, and isNew is set so Skip also clears
            // any leftover draft.
            isNew = true;
        }
    }


    /**
     * The pad and its prompt text are shown or hidden together.
     */
    private void SetSignaturePadVisibility(boolean visiable)
    {
        if (visiable)
        {
            mSignaturePad.setVisibility(View.VISIBLE);
            tvDesc.setVisibility(View.VISIBLE);
        }
        else
        {
            mSignaturePad.setVisibility(View.GONE);
            tvDesc.setVisibility(View.GONE);
        }
    }



    /**
     * Writes the pad bitmap as a JPEG at quality 40 to "<PHOTO_PATH>/<InspectionId>_<imageName>"
     * and saves one attachment record of type "Picture" under stage "SIG", or "C_DS" when
     * needSignature is set. It then writes a thumbnail with the same file name into
     * Thumb_PHOTO_PATH.
     */
    public void CheckSignatureAndSave(String imageName)
    {
        // The pad is looked up again from currentView, so this method can only run after
        // onCreateView.
        mSignaturePad = (SignaturePad) currentView.findViewById(R.id.signature_pad);
        Bitmap bitmap = mSignaturePad.getSignatureBitmap();

        String myPath = CommonConstant.PHOTO_PATH;
        File dir = new File(myPath);
        if (!dir.exists()) { // no file directory, so create new one
            if (!dir.mkdir()) { // cannot create file directory
                return;
            }
        }

        AppVariable mCurrApp = (AppVariable) getContext().getApplicationContext();

        // Save signature
        File file = new File(myPath + "/" + mCurrApp.InspectionId + "_" + imageName);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bos);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            // A write failure is shown in a dialog, but execution continues and the attachment
            // record below is still saved.
            ShowDialog(e.getMessage());
        }

        // Insert attachment record
        ArrayList<JobAttachment> jobAttaList = new ArrayList<JobAttachment>();
        JobAttachment jobAtta = new JobAttachment();
        jobAtta.Stage = "SIG";              // Resident Signature
        if (needSignature)
            jobAtta.Stage = "C_DS";         // Complete Disclosure
        jobAtta.InspectionId = mCurrApp.InspectionId;
        jobAtta.Name = file.getName();
        jobAtta.Type = "Picture";
        // Signatures carry no location, so latitude and longitude are stored as empty strings.
        jobAtta.Lat = "";
        jobAtta.Lng = "";
        jobAttaList.add(jobAtta);
        mBL.SaveInspAtt(jobAttaList);


        // Create thumbnail
        try {
            // The smaller of the two ratios is used, so the thumbnail fits inside 80 x 60 and
            // keeps its aspect ratio. For example, 800 x 400 gives 0.1 and 0.15; 0.1 wins, giving
            // 80 x 40.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // thumbnail fits within 80 x 60
            float thumbnailWidth = 80;
            float scaleWidth = thumbnailWidth / width;
            float thumbnailHeight = 60;
            float scaleHeight = thumbnailHeight / height;

            float scale = 0;
            if (scaleWidth > scaleHeight)
                scale = scaleHeight;
            else
                scale = scaleWidth;

            // CREATE A MATRIX FOR THE MANIPULATION
            Matrix matrix = new Matrix();
            // RESIZE THE BIT MAP
            matrix.postScale(scale, scale);

            // "RECREATE" THE NEW BITMAP
            Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
                    height, matrix, true);

            String tempPath = CommonConstant.Thumb_PHOTO_PATH;

            File fileDir = new File(tempPath);
            if (!fileDir.exists())
                fileDir.mkdir();

            File tempFile = new File(tempPath + "/" + file.getName());
            FileOutputStream out = new FileOutputStream(tempFile, false);

            // The stream is flushed and closed only when compress reports success.
            if (resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, out)) {
                out.flush();
                out.close();
            }
            // Only the thumbnail bitmap is recycled; the full-size bitmap from the pad is left
            // alone.
            if (!resizedBitmap.isRecycled()) {
                resizedBitmap.recycle();
            }

            System.gc();
        }
        catch(Exception ex)
        {
            // Thumbnail failures are only logged; the full-size file and the record were already
            // written.
            CommonUtility.WriteLog("PhotoHelper Error: %s", ex);
        }
        finally {
            System.gc();
        }
    }



    /**
     * Uses the hosting activity as the dialog context and shows a message with a single Close
     * button.
     */
    private void ShowDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(msg);

        builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        builder.create().show();
    }



    /**
     * Passes the string to the host listener only while the fragment is attached.
     */
    public void onButtonPressed(String uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement OnFragmentInteractionListener makes attachment fail with
        // a RuntimeException.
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
        // Cleared on detach, so onButtonPressed stops forwarding to a host that is gone.
        mListener = null;
    }
}
