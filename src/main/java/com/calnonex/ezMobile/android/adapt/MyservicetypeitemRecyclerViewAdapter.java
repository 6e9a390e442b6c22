/*
 * Shows one row per service-type invoice item, with Start, Pause, Resume and Done controls, a note
 * box and optional issue photos. Each button tap first moves focus off the note box and redraws
 * the row through setStatus. It then calls saveRvroInvoiceItemsDetails, which writes a timestamped
 * detail record, stores the new status, may set the job's enter date, tells the listener and
 * starts a background sync. The single viewType set by setViewType picks the layout for every row.
 * The host must call setRVROInvoiceItems before the list is shown, and must call
 * setMultiServerTypeFragment before issue photos or addPhotoViewFragment can work.
 */
package com.calnonex.ezMobile.android.adapt;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.Sync;
import com.calnonex.ezMobile.android.AppVariable;
import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.customView.MyIconButton;
import com.calnonex.ezMobile.android.fragment.JobDataFragment;
import com.calnonex.ezMobile.android.fragment.PhotoViewForJobDataFragment;
import com.calnonex.ezMobile.android.fragment.ReadyOnlyPhotoView;
import com.calnonex.ezMobile.android.fragment.multiServerTypeFragment;
import com.calnonex.ezMobile.android.utlity.OnItemClickListener;
import com.calnonex.ezMobile.android.utlity.UtilityHelper;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.Header;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.calnonex.ezMobile.dataEntity.Option;
import com.calnonex.ezMobile.dataEntity.RVROInvoiceItems;
import com.calnonex.ezMobile.dataEntity.RVROInvoiceItemsDetails;
import com.calnonex.ezMobile.zjw.util.Constant;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

public class MyservicetypeitemRecyclerViewAdapter extends RecyclerView.Adapter<MyservicetypeitemRecyclerViewAdapter.ViewHolder> {

    /**
     * Rows in display order. The list is stored as given, and getItemCount and onBindViewHolder
     * read it directly, so it must be set before the adapter is bound.
     */
    private ArrayList<RVROInvoiceItems> mValues;

    multiServerTypeFragment multiServerTypeFragment;
    JobDataFragment fragment;
    private ezMobileBL mBL;
    private AppVariable mCurrApp;

    /**
     * Layout type shared by all rows: 1 gives item rows and 2 gives header rows. The default is 1.
     */
    private int viewType = 1;
    private Context context;
    private Sync sync;
    private OnItemClickListener onItemClickListener = null;
    /**
     * Stays true until a background sync run completes without throwing. While it is true, each
     * run also calls SyncRepInfo before the details form sync.
     */
    private boolean isFirstSync = true;
    /**
     * The Sync helper takes the current user's inspector id, login, password, last sync times,
     * version, data flag and company from the application object at the moment the adapter is
     * created.
     */
    public MyservicetypeitemRecyclerViewAdapter(Context c) {
        context = c;
        mBL = new ezMobileBL(c);
        mCurrApp = (AppVariable) c.getApplicationContext();

        sync = new Sync(c.getApplicationContext(), String.valueOf(mCurrApp.CurrentUser.InspectorId),
                mCurrApp.CurrentUser.CurrentLogin,
                mCurrApp.CurrentUser.CurrentPassword,
                mCurrApp.LastSyncTime,
                mCurrApp.CurrentAPKVersion, mCurrApp.haveData, mCurrApp.LastFormSyncTime, mCurrApp.CurrentUser.CompanyId);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setJobDataFragment(JobDataFragment f) {
        fragment = f;
    }

    public void setMultiServerTypeFragment(multiServerTypeFragment f) {
        multiServerTypeFragment = f;
    }


    public void setViewType(int type) {
        viewType = type;
    }

    public void setRVROInvoiceItems(ArrayList<RVROInvoiceItems> items) {
        mValues = items;
    }

    /**
     * The viewType argument is whatever getItemViewType returned, which is the field value. Only 1
     * and 2 inflate a layout; any other value passes a null view to the ViewHolder.
     */
    @Override
    public MyservicetypeitemRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        if (viewType == VIEW_TYPE_ITEM)
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_servicetypeitem, parent, false);
        else
        if (viewType == VIEW_TYPE_HEADER)
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_servicetypeitem_header, parent, false);

        return new MyservicetypeitemRecyclerViewAdapter.ViewHolder(view);
    }

    /**
     * Sets which controls show for a status. "" shows only Start; "S" and "R" show Pause and Done;
     * "P" shows only Resume; "D" hides all four buttons, shows the done mark and duration, and
     * locks the note. Any other status leaves visibility as the previous bind or the ViewHolder
     * constructor left it.
     */
    private void setStatus(String status,
                           final MyservicetypeitemRecyclerViewAdapter.ViewHolder holder,
                           final RVROInvoiceItems item) {
        switch (status) {
            case "S":
                holder.buttonStart.setVisibility(View.GONE);
                holder.buttonResume.setVisibility(View.GONE);
                holder.buttonPause.setVisibility(View.VISIBLE);
                holder.buttonDone.setVisibility(View.VISIBLE);

                holder.imageViewDone.setVisibility(View.GONE);
                setTextViewDoneTime(holder, View.GONE, item);

                if (holder.editTextNote != null) {
                    holder.editTextNote.setEnabled(true);
                }
                break;
            case "R":
                holder.buttonStart.setVisibility(View.GONE);
                holder.buttonResume.setVisibility(View.GONE);
                holder.buttonPause.setVisibility(View.VISIBLE);
                holder.buttonDone.setVisibility(View.VISIBLE);

                holder.imageViewDone.setVisibility(View.GONE);
                setTextViewDoneTime(holder, View.GONE, item);

                if (holder.editTextNote != null) {
                    holder.editTextNote.setEnabled(true);
                }
                break;
            case "P":
                holder.buttonStart.setVisibility(View.GONE);
                holder.buttonResume.setVisibility(View.VISIBLE);
                holder.buttonPause.setVisibility(View.GONE);
                holder.buttonDone.setVisibility(View.GONE);

                holder.imageViewDone.setVisibility(View.GONE);
                setTextViewDoneTime(holder, View.GONE, item);

                if (holder.editTextNote != null) {
                    holder.editTextNote.setEnabled(true);
                }
                break;
            case "D":
                holder.buttonStart.setVisibility(View.GONE);
                holder.buttonResume.setVisibility(View.GONE);
                holder.buttonPause.setVisibility(View.GONE);
                holder.buttonDone.setVisibility(View.GONE);

                holder.imageViewDone.setVisibility(View.VISIBLE);
                setTextViewDoneTime(holder, View.VISIBLE, item);

                if (holder.editTextNote != null) {
                    holder.editTextNote.setEnabled(false);
                    // The hidden button is cleared only in layouts that also have a note box.
                    holder.buttonHidden.setVisibility(View.GONE);
                }
                break;
            case "":
                holder.buttonStart.setVisibility(View.VISIBLE);
                holder.buttonResume.setVisibility(View.GONE);
                holder.buttonPause.setVisibility(View.GONE);
                holder.buttonDone.setVisibility(View.GONE);

                holder.imageViewDone.setVisibility(View.GONE);
                setTextViewDoneTime(holder, View.GONE, item);

                if (holder.editTextNote != null) {
                    holder.editTextNote.setEnabled(true);
                }
                break;
            default:
                break;
        }

        // Header rows never show Done, whatever the status. For example, status "S" on a header
        // row shows only Pause.
        if (viewType == VIEW_TYPE_HEADER) {
            holder.buttonDone.setVisibility(View.GONE);
        }
    }

    /**
     * Only the Done state shows the duration. In other states the text view is hidden and the
     * database is not read. Layouts without this view skip the method entirely.
     */
    private void setTextViewDoneTime(MyservicetypeitemRecyclerViewAdapter.ViewHolder holder, int visible, RVROInvoiceItems item) {
        //复用，，所以求null不共享
        if (holder.textViewDoneTime != null) {
            holder.textViewDoneTime.setVisibility(visible);

            if (visible == View.VISIBLE) {
                String durationText = "";
                ArrayList<RVROInvoiceItemsDetails> details = new ArrayList<>();
                // The query is keyed by inspection id and service type, not by item id.
                details = mBL.getRvroInvoiceItemsDetailsById(item.inspectionId, item.serviceType);
                durationText = UtilityHelper.getDuration(details);
                holder.textViewDoneTime.setText(durationText);
            }
        }
    }

    private void saveRvroInvoiceItemsDetails(String status, RVROInvoiceItems item) {

        Calendar calendar = Calendar.getInstance();

        RVROInvoiceItemsDetails details = new RVROInvoiceItemsDetails();
        details.inspectionId = item.inspectionId;
        details.itemId = item.itemId;
        // Each record gets a fresh random id. Records created here always have detailsId "-1" and
        // isSynced "0".
        details.id = UUID.randomUUID().toString();
        details.detailsId = "-1";
        details.isSynced = "0";

        details.serviceType = item.serviceType;
        details.duration = "";

        // Start and Resume stamp only startDate, and Pause and Done stamp only endDate. So a run
        // of S, P, R, D writes four rows that alternate start and end times. An empty status is
        // stored as "S", and any other status sets neither date.
        switch (status) {
            case "":
            case "S": {
                status = "S";
                details.startDate = CommonConstant.mLongDateFormat2.format(calendar.getTime());
                details.endDate = "";
                break;
            }
            case "P": {
                details.startDate = "";
                details.endDate = CommonConstant.mLongDateFormat2.format(calendar.getTime());
                break;
            }
            case "R": {
                details.startDate = CommonConstant.mLongDateFormat2.format(calendar.getTime());
                details.endDate = "";
                break;
            }
            case "D": {
                details.startDate = "";
                details.endDate = CommonConstant.mLongDateFormat2.format(calendar.getTime());
                break;
            }
        }

        // The status is changed on the shared item object as well as in the database, so a later
        // bind of this row reads the new value without reloading.
        item.status = status;
        mBL.addRvroInvoiceItemsDetails(details);
        mBL.updateRvroInvoiceItemsStatus(item);

        // on start, set EnterDate if it is still empty or the default date
        if(status.equals("S"))
        {
            // This uses the application's current inspection id, not item.inspectionId.
            Header header = mBL.GetHeaderInfo(mCurrApp.InspectionId);
            // A null date or the placeholder date string counts as unset. Once a date is written,
            // later Starts on the same job leave it unchanged.
            if(header.StrEnterDate==null||header.StrEnterDate.equals("0001/01/01 00:00:00")) {
                Calendar cal = Calendar.getInstance();
                mBL.UpdateEnterDate(mCurrApp.InspectionId, cal.getTime(), 1);
            }
        }

        // refresh parent views
        if (onItemClickListener != null) {
            // The listener gets a null holder and position 0 as a refresh signal, so its
            // onItemClick has to accept a null holder.
            onItemClickListener.onItemClick(null, 0);
        }

        // Every state change starts a new thread. The database writes above finish before that
        // thread starts.
        new Thread(syncRVROItemsDetailsFormRunnable).start();
    }
    /**
     * Runs off the UI thread. isFirstSync is cleared only after SyncRVROItemsDetailsForm returns,
     * so if either call throws, the next state change calls SyncRepInfo again. Exceptions are
     * logged and not rethrown.
     */
    private Runnable syncRVROItemsDetailsFormRunnable = new Runnable() {
        public void run() {
            try {

                StringBuilder sb = new StringBuilder();
                if (isFirstSync) {
                    sync.SyncRepInfo(sb, new ArrayList<>());
                }
                sync.SyncRVROItemsDetailsForm(sb);
                isFirstSync = false;
            } catch (Exception ex) {
                Log.d(CommonConstant.TAG, "Error : " + ex.getStackTrace().toString());
                CommonUtility.WriteLog("CustomCameraActivity Error: %s", ex);
            }
        }
    };

    // 收起键盘
    private void clearFocus(View view) {
        // Moving focus onto the tapped button takes it away from the note box. The note box's
        // focus listener then saves the note and hides the keyboard, which is why every state
        // button calls this first.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Override
    public void onBindViewHolder(final MyservicetypeitemRecyclerViewAdapter.ViewHolder holder, final int position) {
        // Listeners are set again on every bind so that each one captures the current item and
        // holder, because holders are reused for other positions.
        final RVROInvoiceItems item = mValues.get(position);

        holder.item_id.setText(item.itemId);
        holder.item_status.setText(item.status);

        holder.item_serviceType.setText(item.serviceType);
        // The tag is the service type with a fixed prefix. For example, service type "A1" gives
        // the tag "SERP;;@;;A1".
        holder.itemView.setTag("SERP;;@;;"+item.serviceType);
        holder.item_serviceType_description.setText(item.instructions);
        // no need to display an empty line
        if (item.instructions!=null && item.instructions.equals("")){
            // A null instructions value skips this branch and leaves the line visible.
            holder.item_serviceType_description.setVisibility(View.GONE);

        } else {
            holder.item_serviceType_description.setVisibility(View.VISIBLE);
        }

        // Only item layouts have a note box, so header rows skip this step.
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            holder.editTextNote.setText(item.serviceNote);
        }


        // The icon is hidden first because the holder may have shown an urgent row before. The
        // priority check ignores case.
        if (holder.imageViewUrgent != null) {
            holder.imageViewUrgent.setVisibility(View.GONE);
            if (item.priority != null && item.priority.equalsIgnoreCase("Urgent")) {
                holder.imageViewUrgent.setVisibility(View.VISIBLE);
            }
        }

        setStatus(item.status, holder, item);

        // Start
        holder.buttonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocus(view);
                setStatus("S", holder, item);
                saveRvroInvoiceItemsDetails("S", item);
            }
        });

        // Pause
        holder.buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocus(view);
                setStatus("P", holder, item);
                saveRvroInvoiceItemsDetails("P", item);
            }
        });

        // Resume
        holder.buttonResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocus(view);
                setStatus("R", holder, item);
                saveRvroInvoiceItemsDetails("R", item);
            }
        });

        // Done
        holder.buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocus(view);
                // Done saves before it redraws, because setStatus("D") reads the stored details to
                // show the duration and must see the end time just written. The other buttons
                // redraw first.
                saveRvroInvoiceItemsDetails("D", item);
                setStatus("D", holder, item);
            }
        });

        if (holder.buttonCamera != null) {
            holder.buttonCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // activity handle it
                    if (onItemClickListener != null) {
                        // The position passed here is always 0, so the listener has to use the
                        // holder to tell rows apart.
                        onItemClickListener.OnClick(holder, 0);
                    }
                }
            });
        }

        if (holder.editTextNote != null) {
            holder.editTextNote.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The note is saved only when focus leaves the box, not on each keystroke. A
                    // tap on a state button triggers this through clearFocus.
                    if (!hasFocus) {
                        item.serviceNote = holder.editTextNote.getText().toString();
                        mBL.updateRvroInvoiceItemsNote(item);
                        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            //隐藏软键盘
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0 );
                        }
                    }
                }
            });

            holder.editTextNote.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (fragment != null) {
                        // The counter update is posted to the JobDataFragment's handler and runs
                        // only when that fragment is set. For example, 57 characters shows
                        // "57/2000".
                        fragment.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (holder.textViewNumberLength != null) {
                                    String text = String.format("%s/2000", String.valueOf(holder.editTextNote.length()));
                                    holder.textViewNumberLength.setText(text);
                                }

                            }
                        });
                    }
                }
            });

            if (holder.frameLayoutPhoto != null) {
                if (fragment != null) {
                    // The photo frame is hidden whenever a JobDataFragment has been set.
                    holder.frameLayoutPhoto.setVisibility(View.GONE);
                }
            }

        }

        // Each bind gives the frame a new generated id. This keeps the child fragment transactions
        // for different rows from sharing one container id; the view anchored below the frame
        // follows the new id. Issue photos are read-only and need multiServerTypeFragment to be set.
        if (item.issueId != null && !item.issueId.equals("")) {
            if (holder.frameServicesPhoto != null) {
                if (multiServerTypeFragment != null) {

                    View view = multiServerTypeFragment.cureentView;
                    int viewId = View.generateViewId();
                    holder.frameServicesPhoto.setId(viewId);
                    ((ConstraintLayout.LayoutParams) holder.buttonCamera.getLayoutParams()).topToBottom = viewId;
                    // The read-only photo fragment is built from the issue's attachments, which
                    // are loaded from the database on every bind.
                    ReadyOnlyPhotoView photoView =  ReadyOnlyPhotoView.newInstance(mBL.GetIssueAtts(item.issueId), "");
                    FragmentManager fragmentManager = multiServerTypeFragment.getChildFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(holder.frameServicesPhoto.getId(), photoView);
                    transaction.commit();
                }
            }
        }
    }

    /**
     * Puts a job photo fragment into the container with the given id. multiServerTypeFragment must
     * already be set, and the id must belong to a view inside that fragment's hierarchy.
     */
    public void addPhotoViewFragment(int viewId, ArrayList<JobAttachment> jobAttachments, String serviceType) {
        PhotoViewForJobDataFragment photoView =  PhotoViewForJobDataFragment.newInstance(jobAttachments, serviceType);
        FragmentManager fragmentManager = multiServerTypeFragment.getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(viewId, photoView);
        transaction.commit();
    }

    /**
     * These match the values passed to setViewType.
     */
    private static final int VIEW_TYPE_HEADER  = 2;//声明一个header类型值
    private static final int VIEW_TYPE_ITEM    = 1;//声明一个内容类型值

    /**
     * Every position reports the same type, so one adapter never mixes header rows and item rows.
     */
    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    /**
     * setRVROInvoiceItems must have been called first, because a null list throws here.
     */
    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Looks up all row views once. Views missing from the inflated layout come back null, which is
     * why the bind code checks optional views such as the note box and the done time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView item_serviceType;
        public final MyIconButton buttonStart;
        public final MyIconButton buttonPause;
        public final MyIconButton buttonDone;
        public final MyIconButton buttonResume;
        public final ImageView imageViewDone;
        public final ImageButton buttonCamera;
        public final EditText editTextNote;

        public final MyIconButton buttonHidden;
        public final TextView textViewDoneTime;
        public final ImageView imageViewUrgent;

        public final TextView item_id, item_status;
        public final TextView item_serviceType_description;


        public final FrameLayout frameLayoutPhoto;
        public final TextView textViewNumberLength;

        public final FrameLayout frameServicesPhoto;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            item_serviceType = (TextView) view.findViewById(R.id.item_serviceType);
            buttonStart = (MyIconButton) view.findViewById(R.id.buttonStart);
            buttonPause = (MyIconButton) view.findViewById(R.id.buttonPause);
            buttonDone = (MyIconButton) view.findViewById(R.id.buttonDone);
            buttonResume = (MyIconButton) view.findViewById(R.id.buttonResume);
            imageViewDone = (ImageView) view.findViewById(R.id.imageViewDone);
            buttonCamera = (ImageButton) view.findViewById(R.id.imageButtonCamera);
            editTextNote = (EditText) view.findViewById(R.id.editeTextItemNote);

            buttonHidden = (MyIconButton) view.findViewById(R.id.buttonHidden);
            textViewDoneTime = (TextView) view.findViewById(R.id.textViewDoneTime);
            imageViewUrgent = (ImageView) view.findViewById(R.id.imageViewUrgent);

            // Only Start is visible until setStatus runs. These four views are used without a null
            // check, so both layouts need them.
            buttonPause.setVisibility(View.GONE);
            buttonDone.setVisibility(View.GONE);
            buttonResume.setVisibility(View.GONE);
            imageViewDone.setVisibility(View.GONE);

            textViewNumberLength = (TextView) view.findViewById(R.id.textViewNumberLength);
            if (textViewDoneTime != null)
                textViewDoneTime.setVisibility(View.GONE);
            if (imageViewUrgent != null)
                imageViewUrgent.setVisibility(View.GONE);

            item_id = (TextView) view.findViewById(R.id.textViewItemId);
            item_status = (TextView) view.findViewById(R.id.textViewStatus);
            item_serviceType_description=(TextView)view.findViewById(R.id.item_serviceType_description);

            // support multi language
            ArrayList<Option> options = mBL.GetOption(String.valueOf(mCurrApp.CurrentUser.InspectorId), "Language");
            // Runs one option query for each holder created. Button labels are translated only
            // when the inspector's first Language option is not "en" and the build version is not
            // DOWNLOAD; otherwise the layout text stays.
            if (options.size() > 0 && Constant.INSTANCE.getEZVERSION() != Constant.VERSION.DOWNLOAD) {
                Option option = options.get(0);
                if (!option.Value.equals("en")) {
                    buttonStart.setText(UtilityHelper.TranslationField("Start", option.Value));
                    buttonPause.setText(UtilityHelper.TranslationField("Pause", option.Value));
                    buttonResume.setText(UtilityHelper.TranslationField("Resume", option.Value));
                    buttonDone.setText(UtilityHelper.TranslationField("Done", option.Value));
                }
            }

            frameLayoutPhoto = (FrameLayout) view.findViewById(R.id.frameLayoutPhoto);

            frameServicesPhoto = (FrameLayout) view.findViewById(R.id.frameServicesPhoto);
        }
    }
}
