/*
 * Binds job headers to the rows of a job list, with layout and content switched by the app's
 * EZVERSION setting. The DOWNLOAD build shows sort-numbered addresses, product and policy text and
 * an attachment thumbnail. Other versions show property names, HTML descriptions with inline alert
 * icons, a property photo, and note, alert and team indicators. Every bind reads extra data
 * through ezMobileBL. The click handlers copy the tapped header's details into the
 * application-wide AppVariable and then start JobDataActivity on a chosen fragment.
 */
package com.calnonex.ezMobile.android.adapt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.android.AppVariable;
import com.calnonex.ezMobile.android.JobBriefInfoFiller;
import com.calnonex.ezMobile.android.JobDataActivity;
import com.calnonex.ezMobile.android.LayoutHelper;
import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.utlity.OnItemClickListener;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.Header;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.calnonex.ezMobile.dataEntity.Option;
import com.calnonex.ezMobile.dataEntity.Product;
import com.calnonex.ezMobile.dataEntity.PropertyPhoto;
import com.calnonex.ezMobile.dataEntity.RepNote;
import com.calnonex.ezMobile.zjw.util.Constant;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class EzListAdapter extends RecyclerView.Adapter<EzListAdapter.MyHolder> {
    /**
     * Click handlers index this list with the position captured at bind time, when the click
     * happens. A click after the list changes reads whatever header is then at that position.
     */
    public ArrayList<Header> mList;
    Activity listActivity;
    private LayoutInflater mInflater;
    String selectedJobId = "";
    private ezMobileBL mBL;
    private AppVariable mCurrApp;
    private OnItemClickListener mItemClickListener;
    HashMap<String, Bitmap> imgList;
    HashMap<String, Integer> imgCountList;
    /**
     * When true, every row uses the property photo lookup in initPropertyPhoto.
     */
    private boolean hasProperty = false;
    /**
     * Thumbnail size in pixels, 60 dp each way, set in the constructor and passed to Picasso's
     * resize.
     */
    int width = 0;
    int height = 0;
    /**
     * Filled from the "Indutry" option. The value "II" makes bind swap what the address and
     * description views show.
     */
    String companyIndustry = "";

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public EzListAdapter(Activity con, ArrayList<Header> data, String selectedJobId) {
        listActivity = con;
        mInflater = LayoutInflater.from(con);
        mList = data;
        imgList = new HashMap<>();
        imgCountList = new HashMap<>();
        this.selectedJobId = selectedJobId;
        mBL = new ezMobileBL(listActivity);
        this.mCurrApp = (AppVariable) listActivity.getApplicationContext();

        // Option lookups are keyed by the current user's InspectorId, so mCurrApp.CurrentUser must
        // already be set when the adapter is built.
        ArrayList<Option> options = mBL.GetOption(String.valueOf(mCurrApp.CurrentUser.InspectorId), "ShowPropertyPhoto");

        if (options.size() == 1) {
            options.get(0).Value.equals("1");
        }
        // The industry code is taken only when exactly one matching option row exists. Zero rows
        // or several rows leave companyIndustry empty.
        options = mBL.GetOption(String.valueOf(mCurrApp.CurrentUser.InspectorId), "Indutry");
        if (options.size() == 1) {
            this.companyIndustry = options.get(0).Value;
        }
        this.width = LayoutHelper.dpToPx(60);
        this.height = LayoutHelper.dpToPx(60);
    }

    @Override
    public EzListAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The DOWNLOAD build inflates joblistdapter and every other version inflates
        // joblistdapter_renter. Bind repeats the same version test, so each branch touches only
        // the views its layout is expected to have.
        if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.DOWNLOAD) {
            view = mInflater.inflate(R.layout.joblistdapter, parent, false);
        } else {
            view = mInflater.inflate(R.layout.joblistdapter_renter, parent, false);
        }
        EzListAdapter.MyHolder holder = new EzListAdapter.MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        final Header h = mList.get(position);
        JobBriefInfoFiller jif = new JobBriefInfoFiller(h.InspectionId);

        // In the DOWNLOAD build the text is the full address. Otherwise the property name is used
        // when it is non-empty, and the full address when it is empty. A positive SortNum adds a
        // bracketed prefix, so SortNum 3 puts "[3] " before the text; zero or a negative value
        // adds nothing.
        if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.DOWNLOAD) {
            if (h.SortNum > 0) {
                jif.populateAddress(holder.addr, String.format("[%s] %s", h.SortNum, h.getFullAddress()));
            } else {
                jif.populateAddress(holder.addr, h.getFullAddress());
            }
        } else {
            if (h.PropertyName.equals("")) {
                if (h.SortNum > 0) {
                    jif.populateAddress(holder.addr, String.format("[%s] %s", h.SortNum, h.getFullAddress()));
                } else {
                    jif.populateAddress(holder.addr, h.getFullAddress());
                }
            } else {
                if (h.SortNum > 0) {
                    jif.populateAddress(holder.addr, String.format("[%s] %s", h.SortNum, h.PropertyName));
                } else {
                    jif.populateAddress(holder.addr, h.PropertyName);
                }
            }
        }
        holder.pkId.setText(h.InspectionId);

        // DOWNLOAD rows show DueRealRep as the due date and other versions show DueDate. The start
        // date is WindowStartDate in both cases.
        Date dueDate = Constant.INSTANCE.getEZVERSION() == Constant.VERSION.DOWNLOAD ? h.DueRealRep : h.DueDate;
        Date provideDate = h.WindowStartDate;
        jif.populateDueStart(holder.dueDate, dueDate, holder.slash, holder.stDate, provideDate, mCurrApp.CurrentUser.Country);

        // Resolves the img tags built below. Each src is the decimal resource id written in by the
        // format call, parsed back to an int and drawn at its intrinsic size. A src that is not
        // numeric would throw NumberFormatException.
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int drawableId = Integer.parseInt(source);
                Drawable drawable = listActivity.getResources().getDrawable(drawableId);

                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

                return drawable;
            }
        };

        String description;
        if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.DOWNLOAD) {
            // Product codes longer than 16 characters are cut to their first 15, so a 20-character
            // code keeps characters 0 to 14, while a code of exactly 16 characters is kept whole.
            // The '%' escape lets the shared format call below restore literal percent signs
            // instead of reading them as format specifiers.
            if (h.ProductCode.length() > 16) {
                description = String.format("%s - %s", h.ProductCode.substring(0, 15), h.PlicyNumber).replace("%", "%%");
            } else {
                description = String.format("%s - %s", h.ProductCode, h.PlicyNumber).replace("%", "%%");
            }
        } else {
            // Each marker becomes an img tag with a %1$s placeholder. The single format call below
            // fills every placeholder with the same alert icon id. Any other '%' in the
            // description is escaped first so it stays literal.
            description = h.Description.replace("%", "%%").replace("[B2B!]", "<img src ='%1$s' />")
                    .replace("[TD!]", "<img src ='%1$s' />")
                    .replace("[Urgent!]", "<img src ='%1$s' />");
        }
        // The DOWNLOAD text has no placeholders, so here this only turns each %% back into %. For
        // example, "50% - P1" becomes "50%% - P1" above and "50% - P1" again here.
        description = String.format(description, R.drawable.alert_icon);

        holder.formName.setText(Html.fromHtml(description, imgGetter, null));
        // For industry "II" the two views swap content. The address view gets the HTML description
        // and the form-name view gets the address text already set by populateAddress, so this
        // must run after that call.
        if (this.companyIndustry.equals("II")) {
            String content = holder.addr.getText().toString();
            holder.addr.setText(Html.fromHtml(description, imgGetter, null));
            holder.formName.setText(content);
        }
        holder.photoCount.setText("(" + h.PhotoTaken + ")");

        // Tapping the count acts exactly like tapping the thumbnail, including the non-DOWNLOAD
        // handler that later replaces the one set below.
        holder.photoCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.photoThumb.performClick();
            }
        });

        // Loads the first attachment whose file exists under PHOTO_PATH. The camera placeholder is
        // used only when there are no attachments at all, so attachments with no file on disk load
        // nothing here.
        if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.DOWNLOAD) {
            ArrayList<JobAttachment> atts = mBL.GetInspAtts(h.InspectionId, true);
            for (int i = 0; i < atts.size(); i++) {
                JobAttachment att = atts.get(i);

                String fPath = CommonConstant.PHOTO_PATH + "/" + att.Name;
                File f = new File(fPath);
                if (f.exists()) {
                    Picasso.get().load(f).resize(this.width, this.height).into(holder.photoThumb);
                    break;
                }
            }
            if (atts.size() == 0) {
                Picasso.get().load(R.drawable.camera).into(holder.photoThumb);
            }
        }

        // Re-reads the header by its InspectionId when clicked. It copies the product, company and
        // policy into AppVariable and clears the selection fields before starting the photo list.
        holder.photoThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Header header = mList.get(position);
                String inspectionId = header.InspectionId;

                Intent intent = new Intent();
                intent.setClass(listActivity, JobDataActivity.class);
                intent.putExtra("fragment", "photoListFragment");

                final AppVariable appVariable = (AppVariable) listActivity.getApplicationContext();

                ezMobileBL bl = new ezMobileBL(listActivity);
                Header h = bl.GetHeaderInfo(inspectionId);
                appVariable.InspectionId = inspectionId;
                appVariable.CurrentComments = "";
                appVariable.GroupCode = "";
                appVariable.GroupName = "";
                appVariable.productCode = h.ProductCode;
                appVariable.CompanyId = String.valueOf(h.CompanyId);
                appVariable.PolyNum = h.PlicyNumber;
                appVariable.isGotoPhotoTab = true;
                appVariable.SelectedStage = "";
                appVariable.SelectedDesc = "";
                appVariable.JobType = "";
                appVariable.SelectedField = "";
                listActivity.startActivity(intent);
            }
        });


        // Status "C" and status "I" both get the edit background, each with its own address
        // colour. Any other status is shown as pending on white. Each branch sets both colours, so
        // a recycled row does not keep the previous job's look.
        if (h.Status.equals("C")) {
            holder.addr.setTextColor(listActivity.getResources().getColor(R.color.colorButtonBottom));
            holder.itemView.setBackgroundColor(listActivity.getResources().getColor(R.color.colorListEditBackground));
        } else if (h.Status.equals("I")) {
            holder.addr.setTextColor(listActivity.getResources().getColor(R.color.colorButtonSegmentedPress));
            holder.itemView.setBackgroundColor(listActivity.getResources().getColor(R.color.colorListEditBackground));

        } else {
            holder.addr.setTextColor(listActivity.getResources().getColor(R.color.colorTextPending));
            holder.itemView.setBackgroundColor(listActivity.getResources().getColor(R.color.WhiteColor));
        }

        //loss background
        if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.DOWNLOAD && h.isLoss == 1) {
            // This runs after the status colours, so in the DOWNLOAD build a loss job's background
            // overrides them.
            holder.itemView.setBackgroundColor(listActivity.getResources().getColor(R.color.colorListBackground));
        }

        // If no listener has been set, the row's existing click handler is left unchanged.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

        ArrayList<RepNote> notes = mBL.GetRepNotesById(h.InspectionId);

        // Both note indicators are hidden first and shown again only if some note has a Type other
        // than "2" and isReader 0. This keeps a recycled row from showing a stale marker.
        if(holder.repNoteButton!=null) {
            holder.repNoteButton.setVisibility(View.GONE);
        }
        holder.imageViewDot.setVisibility(View.GONE);
        for (RepNote note : notes) {
            if (!note.Type.equals("2") && note.isReader == 0) {
                if(holder.repNoteButton!=null) {
                    holder.repNoteButton.setVisibility(View.VISIBLE);
                }
                holder.imageViewDot.setVisibility(View.VISIBLE);
                break;
            }
        }

        // Non-DOWNLOAD rows load the property photo and then replace the photo-list click handler
        // set above with one that opens propertyPhotoFragment. The AppVariable setup is the same
        // as before.
        if (Constant.INSTANCE.getEZVERSION() != Constant.VERSION.DOWNLOAD) {
            this.initPropertyPhoto(h.PropertyId, String.valueOf(h.HistoryInspectionId), h.InspectionId, holder);
            holder.photoThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Header header = mList.get(position);
                    String inspectionId = header.InspectionId;

                    Intent intent = new Intent();
                    intent.setClass(listActivity, JobDataActivity.class);
                    intent.putExtra("fragment", "propertyPhotoFragment");

                    final AppVariable appVariable = (AppVariable) listActivity.getApplicationContext();

                    ezMobileBL bl = new ezMobileBL(listActivity);
                    Header h = bl.GetHeaderInfo(inspectionId);
                    appVariable.InspectionId = inspectionId;
                    appVariable.CurrentComments = "";
                    appVariable.GroupCode = "";
                    appVariable.GroupName = "";
                    appVariable.productCode = h.ProductCode;
                    appVariable.CompanyId = String.valueOf(h.CompanyId);
                    appVariable.PolyNum = h.PlicyNumber;
                    appVariable.isGotoPhotoTab = true;
                    appVariable.SelectedStage = "";
                    appVariable.SelectedDesc = "";
                    appVariable.JobType = "";
                    appVariable.SelectedField = "";
                    listActivity.startActivity(intent);
                }
            });

            // Opens the notes fragment for this job as a topic whose id and local id are "0" and
            // whose title is the header description. The same AppVariable setup as the photo
            // handlers runs first.
            holder.repNoteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Header header = mList.get(position);
                    String inspectionId = header.InspectionId;
                    final AppVariable appVariable = (AppVariable) listActivity.getApplicationContext();

                    ezMobileBL bl = new ezMobileBL(listActivity);
                    Header h = bl.GetHeaderInfo(inspectionId);

                    Intent intent = new Intent();
                    intent.setClass(listActivity, JobDataActivity.class);
                    intent.putExtra("fragment", "JobNotesActivity");
                    intent.putExtra("inspectionId", h.InspectionId);
                    intent.putExtra("topicId", "0");
                    intent.putExtra("topic", h.Description);
                    intent.putExtra("topicLocalId", "0");
                    appVariable.InspectionId = inspectionId;
                    appVariable.CurrentComments = "";
                    appVariable.GroupCode = "";
                    appVariable.GroupName = "";
                    appVariable.productCode = h.ProductCode;
                    appVariable.CompanyId = String.valueOf(h.CompanyId);
                    appVariable.PolyNum = h.PlicyNumber;
                    appVariable.isGotoPhotoTab = true;
                    appVariable.SelectedStage = "";
                    appVariable.SelectedDesc = "";
                    appVariable.JobType = "";
                    appVariable.SelectedField = "";
                    listActivity.startActivity(intent);
                }
            });

            final String headerDescription = h.Description;
            // The alert icon shows when the description holds any of the three markers. The dialog
            // title is the first match in the order B2B, TD, Urgent, so a description with both
            // [TD!] and [Urgent!] is titled "TD".
            if (headerDescription.contains("[B2B!]") || headerDescription.contains("[TD!]") || headerDescription.contains("[Urgent!]")) {
                holder.imageViewAlert.setVisibility(View.VISIBLE);

                holder.imageViewAlert.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        String updateType = "";
                        if(headerDescription.contains("[B2B!]")){
                            updateType = "B2B";
                        }
                        else if (headerDescription.contains("[TD!]")) {
                            updateType = "TD";
                        }
                        else if(headerDescription.contains("[Urgent!]")){
                            updateType = "Urgent";
                        }
                        AwesomeInfoDialog dialog = new AwesomeInfoDialog(listActivity)
                                .setTitle(updateType)
                                .setMessageHide()
                                .setPositiveButtonText("OK")
                                .setCancelable(true);

                        dialog.setPositiveButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        });
                        dialog.show();
                    }
                });
            } else {
                holder.imageViewAlert.setVisibility(View.GONE);
            }

            // The team icon is shown only when onTeam is exactly "1". Both branches set the
            // visibility, so recycled rows are reset.
            if (h.onTeam.equals("1")) {
                holder.imageViewTeam.setVisibility(View.VISIBLE);
            } else {
                holder.imageViewTeam.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns a thumbnail path, trying first the property's first stored photo under
     * Property_Photo/<propertyId>/. If there is no photo row or that file is missing, it scans the
     * inspection's "W"-tagged attachments and stops at the first backup file that exists. The
     * returned path may still not exist, so callers must check it.
     */
    private String getPropertyPhoto(String propertyId, String inspectoinId) {
        ArrayList<String> al = new ArrayList<>();
        al.add(propertyId);

        ArrayList<PropertyPhoto> photos = this.mBL.GetFirstPropertyPhoto(al);
        String fileName = "";
        if (photos.size() > 0) {
            fileName = CommonConstant.Property_Photo + "/" + propertyId + "/" + photos.get(0).FileName;
        }
        File propertyPhotoFile = new File(fileName);
        if (!propertyPhotoFile.exists()) {
            ArrayList<JobAttachment> rsAtt = this.mBL.GetInspAtts(inspectoinId, false);
            for (int j = 0; j < rsAtt.size(); j++) {
                JobAttachment att = rsAtt.get(j);
                if (att.SourceTag.equals("W")) {
                    fileName = CommonConstant.PHOTO_BACKUP_PATH + "/" + att.InspectionId + "_" + att.Name;
                    File f = new File(fileName);
                    if (f.exists())
                        break;
                }
            }
        }
        return fileName;
    }

    /**
     * Picks a thumbnail for a non-DOWNLOAD row and shows it, or hides the image view when no file
     * is found. Products of a property type go through the job's own files and getPropertyPhoto.
     * All other products use the history inspection's attachments.
     */
    private void initPropertyPhoto(String propertyId, String historyInspectionId, String inspectionId, MyHolder holder) {
        Header header = new ezMobileBL(listActivity).GetHeaderInfo(inspectionId);
        Product product = this.mBL.GetProduct(String.valueOf(header.CompanyId), header.ProductCode);

        // The field only forces the property path. When it is false, the product's industryType
        // decides.
        boolean hasProperty = this.hasProperty;
        if (!hasProperty) {
            // Wrapping the list and the code in commas makes this a whole-code match, e.g. "IR"
            // matches ",IR,".
            hasProperty = ",IR,IH,IC,IO,".contains("," + product.industryType + ",");
        }
        String propertyPhotoFile;
        if (hasProperty) {
            propertyPhotoFile = "";
            // Only IH checks the job's own "W"-tagged backup files before getPropertyPhoto is
            // consulted.
            if (product.industryType.equals("IH")) {
                ArrayList<JobAttachment> rsAtt = this.mBL.GetInspAtts(inspectionId, false);
                for (int j = 0; j < rsAtt.size(); j++) {
                    JobAttachment att = rsAtt.get(j);

                    if (att.SourceTag.equals("W")) {
                        propertyPhotoFile = CommonConstant.PHOTO_BACKUP_PATH + "/" + att.InspectionId + "_" + att.Name;
                        File file = new File(propertyPhotoFile);
                        if (file.exists()) {
                            break;
                        }
                    }
                }
            }
            File f = new File(propertyPhotoFile);
            if (!f.exists()) {
                propertyPhotoFile = this.getPropertyPhoto(propertyId, inspectionId);
            }
        } else {
            propertyPhotoFile = "";

            ArrayList<JobAttachment> rsAtt = this.mBL.GetInspAtts(historyInspectionId, false);
            // There is no break in this loop, so the path ends up as the last attachment's backup
            // file whether or not that file exists. With three attachments, only the third is
            // tried.
            for (int j = 0; j < rsAtt.size(); j++) {
                JobAttachment att = rsAtt.get(j);
                propertyPhotoFile = CommonConstant.PHOTO_BACKUP_PATH + "/" + att.InspectionId + "_" + att.Name;
            }
        }
        // Hiding the view when the file is missing keeps a recycled row from showing another job's
        // photo.
        File file = new File(propertyPhotoFile);
        if (file.exists()) {
            holder.photoThumb.setVisibility(View.VISIBLE);
            Picasso.get().load(file).resize(this.width, this.height).into(holder.photoThumb);
        } else {
            holder.photoThumb.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds each row's views, looked up once by id from whichever layout onCreateViewHolder chose.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        public ImageView photoThumb;
        public TextView formName;
        public TextView photoCount;
        public TextView addr;
        public TextView pkId;
        public TextView stDate;
        public TextView slash;
        public TextView dueDate;
        public ImageButton repNoteButton;
        public ImageView imageViewAlert;
        public ImageView imageViewDot;
        public ImageView imageViewTeam;
        public View itemView;

        public MyHolder(View convertView) {
            super(convertView);
            itemView = convertView;
            photoThumb = (ImageView) convertView.findViewById(R.id.jobImg);
            photoCount = (TextView) convertView.findViewById(R.id.photoCount);
            addr = (TextView) convertView.findViewById(R.id.addr);
            pkId = (TextView) convertView.findViewById(R.id.pkID);
            dueDate = (TextView) convertView.findViewById(R.id.dueDate);
            slash = (TextView) convertView.findViewById(R.id.slash);
            stDate = (TextView) convertView.findViewById(R.id.stDate);
            formName = (TextView) convertView.findViewById(R.id.textViewFormname);
            repNoteButton = (ImageButton) convertView.findViewById(R.id.imageButtonNote);
            imageViewDot = (ImageView) convertView.findViewById(R.id.imageViewDot);
            imageViewAlert = (ImageView) convertView.findViewById(R.id.imageViewAlert);
            imageViewTeam = (ImageView) convertView.findViewById(R.id.imageViewTeam);
        }
    }
}
