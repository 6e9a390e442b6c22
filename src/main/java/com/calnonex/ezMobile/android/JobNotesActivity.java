/*
 * Shows a chat-style message history for one inspection or topic and lets the user pick
 * recipients, write a note and, optionally, set an estimated completion time (ECT) with photos.
 * onCreate resolves the inspection and topic ids from the intent, then calls initNoteHistory,
 * initRecipient and initForm in that order: the history fills inspectorList, which initRecipient
 * uses to pre-check recipients, and initForm's setTextViewTo reads the resulting recipients2. The
 * send button saves everything locally through mBL, appends the note to the list and starts
 * syncJobNoteRunnable on a new thread. That runnable uploads through Sync and posts message 0 to
 * handler, which shows a toast. An "action.updateUI" broadcast reloads the history.
 */
package com.calnonex.ezMobile.android;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dinus.com.loadingdrawable.LoadingView;
import app.dinus.com.loadingdrawable.render.circle.rotate.GearLoadingRenderer;

import cn.qqtheme.framework.picker.TimePicker;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.Sync;
import com.calnonex.ezMobile.android.customView.AwesomeNoteAndECTDialog;
import com.calnonex.ezMobile.android.customView.Recycler.BaseRecyclerAdapter;
import com.calnonex.ezMobile.android.customView.Recycler.BaseViewHolder;
import com.calnonex.ezMobile.android.customView.Recycler.ConmonItemType;
import com.calnonex.ezMobile.android.customView.Recycler.MultiItemCommonAdapter;
import com.calnonex.ezMobile.android.fragment.photoViewFragment;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.Header;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.calnonex.ezMobile.dataEntity.Recipient;
import com.calnonex.ezMobile.dataEntity.RepNote;
import com.calnonex.ezMobile.dataEntity.RepNote_Recipient;
import com.calnonex.ezMobile.dataEntity.ReportIssue;
import com.calnonex.ezMobile.dataEntity.TopicNote;
import com.calnonex.ezMobile.zjw.util.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * note and ectDate are written by the send click on the UI thread and read by the background sync
 * runnable and then by handler, so together they describe the most recent send.
 */
public class JobNotesActivity extends EzBaseActivity implements OnFragmentInteractionListener {
    TextView textViewTo, textViewTitle, textViewEST, editTextTopic, editTextNote;
    ezMobileBL mBL;
    Header header;
    photoViewFragment photoFragment;
    LoadingView frameLayout;
    RecyclerView recyclerView;
    /**
     * Flat list of role header rows (ItemType 1) and recipient rows; the Checked flags on these
     * objects drive the To line, the recipient rows saved on send and the recipient dialog.
     */
    ArrayList<Recipient> recipients2 = new ArrayList<>();
    /**
     * Inspector ids taken from the recipients of the last qualifying note in the history;
     * initRecipient pre-checks recipients found here.
     */
    ArrayList<String> inspectorList = new ArrayList<>();
    /**
     * Backing list of the history adapter; an itemType of 1 selects the right-hand (own message)
     * layout.
     */
    ArrayList<RepNote> repNoteList = new ArrayList<>();
    MultiItemCommonAdapter<RepNote> adapter;
    private Sync sync;
    /**
     * Picker values kept as decimal strings; while all three are "0" no estimate is created on
     * send.
     */
    String day = "0";
    String hour = "0";
    String minute = "0";
    /**
     * Both are cleared at the start of each send; a non-empty value decides which sync steps run
     * and which toast handler shows.
     */
    String note = "";
    String ectDate = "";
    public UpdateUIBroadcastReceiver broadcastReceiver;
    /**
     * SyncRepInfo runs only on the first sync pass of this activity instance; the flag is cleared
     * only after a pass reaches its end without an exception.
     */
    private boolean isFirstSync = true;
    String defaultInspectorId = "0";
    /**
     * Receives message 0 after a sync pass: with an estimate it toasts "Estimate sent." and closes
     * the screen, with only a note it toasts and stays open; either way it hides the loading view.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 0) {
                if (!ectDate.equals("")) {
                    Toast.makeText(JobNotesActivity.this, "Estimate sent.", Toast.LENGTH_LONG).show();
                    frameLayout.setVisibility(View.GONE);
                    finish();
                } else if (!note.equals("")) {
                    Toast.makeText(JobNotesActivity.this, "Message sent.", Toast.LENGTH_LONG).show();
                    frameLayout.setVisibility(View.GONE);
                }
            }
            return false;
        }
    });

    /**
     * Runs on a worker thread; the send button is disabled through runOnUiThread so no second send
     * can start while uploading, and the finally block re-enables it even when a sync step throws.
     */
    private Runnable syncJobNoteRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.imageButtonSend).setEnabled(false);
                    }
                });
                StringBuilder errorMsg = new StringBuilder();
                if (isFirstSync)
                    sync.SyncRepInfo(errorMsg, new ArrayList<>());
                if (!note.equals(""))
                    sync.SyncJobNote(errorMsg);
                // An estimate uploads both the report issue and its photos saved by the send
                // click.
                if (!ectDate.equals("")) {
                    sync.SyncReportIssue(errorMsg);
                    sync.SyncReportIssuePhoto(errorMsg);
                }
                // Posted only when every sync call returned without throwing; an exception skips
                // it and goes to the catch block.
                handler.sendEmptyMessage(0);
                isFirstSync = false;
            } catch (Exception ex) {
                Log.d(CommonConstant.TAG, "Error : " + ex.getStackTrace().toString());
                String ostErrorMessage = "CustomCameraActivity Error: %s";
                CommonUtility.WriteLog(ostErrorMessage, ex);
            } finally {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.imageButtonSend).setEnabled(true);
                    }
                });
            }
        }
    };
    /**
     * "0" means no inspection; topicId is the topic key used by queries, and topLocalId is the
     * local row id of that topic.
     */
    String currentInspectionId = "0";
    String topicId = "0";
    private AppVariable mCurrApp;
    /**
     * True when the screen opened without a topic; the first successful send creates the topic and
     * clears it.
     */
    boolean isNewMessage = false;
    Intent myIntent = null;
    int topLocalId = 0;

    /**
     * Request code for the camera activity; onActivityResult forwards any result whose resultCode
     * is 1 to the photo fragment without checking this code.
     */
    public static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_notes);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mBL = new ezMobileBL(this);
        mCurrApp = ((AppVariable) getApplicationContext());
        // Sync is built once with the current user's credentials and the app's sync state and is
        // reused by every sync pass.
        sync = new Sync(JobNotesActivity.this, String.valueOf(mCurrApp.CurrentUser.InspectorId), mCurrApp.CurrentUser.CurrentLogin,
                mCurrApp.CurrentUser.CurrentPassword, mCurrApp.LastSyncTime, mCurrApp.CurrentAPKVersion, mCurrApp.haveData, mCurrApp.LastFormSyncTime, mCurrApp.CurrentUser.CompanyId);
        myIntent = getIntent();
        try {
            String from = myIntent.getStringExtra("from");
            // For "note" launches by IA or ID users, a web view of the activities page opens on
            // top, built from the stored sync URL (or the master domain) and JOB_LINK_URL with the
            // inspector id and "Activities"; this activity keeps initializing beneath it and any
            // exception here is ignored.
            if (from != null && from.equals("note") && (mCurrApp.CurrentUser.Role.equals("IA") || mCurrApp.CurrentUser.Role.equals("ID"))) {
                SharedPreferences syncUrlPreferences = getApplicationContext().getSharedPreferences("SyncUrl", 0);
                String syncUrl = syncUrlPreferences.getString("url", CommonConstant.MASTER_SITE_DOMAIN);
                String url = String.format(syncUrl + CommonConstant.JOB_LINK_URL, mCurrApp.CurrentUser.InspectorId, "Activities");
                Intent intent = new Intent();
                intent.putExtra("url", url);
                intent.putExtra("title", "Activities");
                intent.setClass(this, WebViewActivity.class);
                startActivity(intent);
            }
        } catch (Exception ex) {

        }
        // Inspection id falls back from the intent extra to the app's current id and then to "0",
        // and is written back so the app tracks this inspection.
        currentInspectionId = myIntent.getStringExtra("inspectionId");
        if (currentInspectionId == null || currentInspectionId.equals(""))
            currentInspectionId = mCurrApp.InspectionId;
        if (currentInspectionId.equals("")) currentInspectionId = "0";
        mCurrApp.InspectionId = currentInspectionId;
        topicId = myIntent.getStringExtra("topicId");
        // Integer.valueOf requires the "topicLocalId" extra to be a decimal string; a missing or
        // non-numeric extra throws here.
        topLocalId = Integer.valueOf(myIntent.getStringExtra("topicLocalId"));
        // When only the topic key is known, the local row id is looked up so later sends can
        // attach notes to it.
        if (!topicId.equals("0") && topLocalId == 0) {
            topLocalId = mBL.getTopicByTopicId(topicId).id;
        }
        // The header is read by initRecipient (onTeam, teamMember), initForm (PlicyNumber) and
        // send (RiskId), so it must be loaded before those calls.
        header = mBL.GetHeaderInfo(currentInspectionId);
        initNoteHistory();
        initRecipient();
        initForm();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.updateUI");
        broadcastReceiver = new UpdateUIBroadcastReceiver();
        // Registered here and unregistered in onDestroy; each broadcast rebuilds the history list.
        registerReceiver(broadcastReceiver, filter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            photoFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onStop() {
        Log.d("test", "onStop");
        try {
            frameLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            CommonUtility.WriteLog("job list handel", e);
        }
        // Drops pending handler messages so no toast or finish runs after the screen stops; a sync
        // thread that is still running keeps going and can post again later.
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    private void initForm() {
        frameLayout = findViewById(R.id.downloadView);
        frameLayout.setVisibility(View.GONE);
        ImageButton button = (ImageButton) findViewById(R.id.imageButtonCamera);
        TextView textViewTitle = findViewById(R.id.textViewTitle);

        // The DOWNLOAD build hides the estimate controls and the camera button.
        if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.DOWNLOAD) {
            findViewById(R.id.imageViewTime).setVisibility(View.GONE);
            findViewById(R.id.textViewTime).setVisibility(View.GONE);
            findViewById(R.id.textViewEST).setVisibility(View.GONE);
            button.setVisibility(View.GONE);
        }
        GearLoadingRenderer.Builder builder = new GearLoadingRenderer.Builder(this);
        builder.setColor(ContextCompat.getColor(this, R.color.colorLabelBackground));
        frameLayout.setLoadingRenderer(builder.build());
        editTextTopic = findViewById(R.id.editTextTopic);
        String topic = myIntent.getStringExtra("topic");
        // With a real inspection the title ignores the intent's topic and uses the policy number
        // (DOWNLOAD) or the fixed "Messages & ECT" text.
        if (!currentInspectionId.equals("0")) {
            if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.DOWNLOAD) {
                topic = header.PlicyNumber;
            } else {
                topic = "Messages & ECT";
            }
        }
        // An empty topic starts a new conversation: the topic input is shown and the first send
        // must create the topic.
        if (topic.equals("")) {
            editTextTopic.setVisibility(View.VISIBLE);
            textViewTitle.setText("Messages");
            isNewMessage = true;
        } else if (!topic.equals("")) {
            textViewTitle.setText(topic);
        }
        // Estimates and photos are offered only on an inspection screen that has no local topic
        // and is not a new message.
        if (topLocalId > 0 || isNewMessage) {
            button.setVisibility(View.GONE);
            findViewById(R.id.imageViewTime).setVisibility(View.GONE);
            findViewById(R.id.textViewTime).setVisibility(View.GONE);
            findViewById(R.id.textViewEST).setVisibility(View.GONE);
        }
        textViewTo = findViewById(R.id.textViewTo);
        setTextViewTo();
        textViewEST = findViewById(R.id.textViewEST);
        editTextNote = findViewById(R.id.editTextNote);
        // Hides the soft keyboard when the note field loses focus.
        editTextNote.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (mInputMethodManager.isActive()) {
                        mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }
        });
        ImageButton btnRecipient = findViewById(R.id.imageButtonAdd);
        btnRecipient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog gets the recipients2 list itself; its OK callback rebuilds the To
                // line from the Checked flags.
                AwesomeNoteAndECTDialog dialog = new AwesomeNoteAndECTDialog(JobNotesActivity.this, recipients2);
                dialog.setTitle(R.string.app_name)
                        .setMessage(R.string.app_name)
                        .setOKButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                setTextViewTo();
                            }
                        })
                        .setCancelable(true)
                        .show();
            }
        });
        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Result code 1 is returned to the caller on close.
                setResult(1);
                finish();
            }
        });

        findViewById(R.id.imageViewTime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popTimePicker();
            }
        });

        findViewById(R.id.textViewTime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popTimePicker();
            }
        });

        findViewById(R.id.imageButtonSend).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (mInputMethodManager.isActive()) {
                    mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // setTextViewTo writes an empty To line when nothing is checked; on a match the
                // user gets an alert and nothing is saved.
                if (textViewTo.getText().equals("")) {
                    new AlertDialog.Builder(JobNotesActivity.this)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("Please choose a recipient")
                            .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                }
                            }).show();
                    return;
                }
                note = "";
                ectDate = "";
                // One GUID links the note, its recipient rows and any ECT photos saved in this
                // send.
                String inspLogId = CommonUtility.GUID();
                note = editTextNote.getText().toString().trim();
                // Example: day "1", hour "2", minute "0" gives ectDate equal to now plus 26 hours,
                // formatted by calculateECT.
                if (!day.equals("0") || !hour.equals("0") || !minute.equals("0")) {
                    ectDate = calculateECT(Integer.parseInt(day), Integer.parseInt(hour), Integer.parseInt(minute));
                    ReportIssue reportIssue = new ReportIssue(Integer.parseInt(currentInspectionId), 0, editTextNote.getText().toString(), ectDate, "1");
                    // Attachments are saved once, the report issue is saved to get its id, and
                    // then the attachments are saved again carrying that report id, status "P",
                    // inspection "0" and the shared log id.
                    ArrayList<JobAttachment> jobAttachments = photoFragment.getJobAttachment();
                    mBL.SaveInspAtt(jobAttachments);
                    int reportId = mBL.SaveReportIssue(reportIssue);

                    for (JobAttachment attachment : jobAttachments) {
                        attachment.ReportId = String.valueOf(reportId);
                        attachment.ReportStatus = "P";
                        attachment.InspectionId = "0";
                        attachment.InspLogId = inspLogId;
                        // An empty note with at least one attachment becomes "Photo only", so a
                        // history row is still created and the adapter hides its text bubble.
                        if (note.equals("")) note = "Photo only";
                    }
                    mBL.SaveInspAtt(jobAttachments);
                    mBL.UpdateECT(String.valueOf(reportIssue.OriInspectionId), ectDate);
                }

                // Creates the topic on the first send of a new conversation; an empty topic text
                // aborts the send, and because the estimate controls are hidden for new messages
                // nothing has been saved at that point.
                if (isNewMessage) {
                    topicId = CommonUtility.GUID();
                    TopicNote topic = new TopicNote();
                    topic.topicId = topicId;
                    topic.type = "0";
                    topic.topicNote = editTextTopic.getText().toString().trim();
                    topic.wTimeStamp = CommonUtility.CurrentDate2();
                    if (topic.topicNote.equals("")) {
                        return;
                    }
                    topLocalId = mBL.SaveTopicNotes(topic);
                    textViewTitle.setText(topic.topicNote);
                }
                // A local topic id of 0 from SaveTopicNotes is treated as a failed save, so no
                // note is written.
                if (isNewMessage && topLocalId == 0) {
                    return;
                }
                if (!note.equals("")) {
                    // A non-numeric topicId is replaced by the key stored on the local topic row
                    // for topLocalId.
                    if (!isNewMessage && topLocalId != 0 && !CommonUtility.isNumeric(topicId)) {
                        topicId = mBL.getTopicById(topLocalId).topicId;
                    }
                    RepNote repNote = new RepNote();
                    repNote.InspectionId = currentInspectionId;
                    repNote.Log = note;
                    repNote.Writer = mCurrApp.CurrentUser.GetFullName();
                    // Type "10" is the default; checking the "Property Note" pseudo-recipient,
                    // which is added only in the DOWNLOAD build, changes it to "12".
                    repNote.Type = "10";
                    repNote.TimeStamp = CommonUtility.CurrentDate2();
                    repNote.InspLogId = inspLogId;
                    repNote.InspectorId = String.valueOf(mCurrApp.CurrentUser.InspectorId);
                    repNote.RiskId = header.RiskId;
                    // An empty RiskId from the header is stored as "0".
                    if (repNote.RiskId.equals("")) repNote.RiskId = "0";
                    repNote.isReader = 1;
                    repNote.topicId = topicId;
                    repNote.topicLocalId = String.valueOf(topLocalId);
                    ArrayList<RepNote_Recipient> recipientArrayList = new ArrayList<>();
                    for (Recipient recipient : recipients2) {
                        if (recipient.Checked) {
                            RepNote_Recipient repNote_Recipient = new RepNote_Recipient();
                            repNote_Recipient.InspLogId = inspLogId;
                            repNote_Recipient.InspectorId = recipient.InspectorId;
                            repNote_Recipient.InspectionId = repNote.InspectionId;
                            if (recipient.getFullName().equals("Property Note")) {
                                repNote.Type = "12";
                            }
                            recipientArrayList.add(repNote_Recipient);
                        }
                    }

                    mBL.SaveRepNote(repNote, false);
                    mBL.SaveRepNoteRecipient(recipientArrayList);

                    // Own notes use itemType 1 (right-hand layout); the note is appended to the
                    // list and scrolled into view without reloading the history.
                    repNote.itemType = 1;
                    repNoteList.add(repNote);
                    adapter.notifyItemInserted(repNoteList.size() - 1);
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);

                    editTextNote.setText("");
                    // Later sends reuse the topic just created because isNewMessage is now false.
                    isNewMessage = false;
                    editTextTopic.setVisibility(View.GONE);
                }

                // A sync thread starts only when there is an estimate or a note to upload; each
                // send starts its own thread.
                if (!ectDate.equals("")) {
                    frameLayout.setVisibility(View.VISIBLE);
                    new Thread(syncJobNoteRunnable).start();
                } else if (!note.equals("")) {
                    frameLayout.setVisibility(View.VISIBLE);
                    new Thread(syncJobNoteRunnable).start();
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String photosdirPath = CommonConstant.PHOTO_PATH;
                File photosdir = new File(photosdirPath);
                // mkdir creates a single directory level; if it fails the camera does not open.
                if (!photosdir.exists()) {
                    if (!photosdir.mkdir()) {
                        Toast.makeText(JobNotesActivity.this, "No sdcard found.", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // App-wide state read by the camera flow: stage "NAE" and no last photo.
                mCurrApp.SelectedStage = "NAE";
                mCurrApp.LastPhotoPath = "";
                Intent intent = new Intent();
                intent.putExtra("required", 0);
                intent.putExtra("returnJobData", false);
                intent.putExtra("fromReportIssue", true);
                // SelPhotoStage 2 selects the CameraX screen; any other value selects
                // CustomCameraActivity2.
                if (mCurrApp.Settings.SelPhotoStage == 2)
                    intent.setClass(JobNotesActivity.this, CameraxActivity.class);
                else
                    intent.setClass(JobNotesActivity.this, CustomCameraActivity2.class);

                startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
            }
        });
        // The fragment holds the photos for the current inspection; send reads its attachments
        // through getJobAttachment.
        photoFragment = photoViewFragment.newInstance(currentInspectionId, "");
        // Add Fragment to Activity at runtime
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frameLayoutPhotoView, photoFragment);
        transaction.commit();
    }

    /**
     * Builds recipients2 by inserting a header row (ItemType 1) each time the role differs from
     * the previous recipient's, so the input needs to be grouped by role to get one header per
     * role.
     */
    private void initRecipient() {
        int hasChecked = 0;
        ArrayList<Recipient> recipients = mBL.GetRecipient();
        ArrayList<Recipient> tempUsers = new ArrayList<>();
        if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.DOWNLOAD) {
            Recipient recipient1 = new Recipient();
            recipient1.FirstName = "Property";
            recipient1.LastName = "Note";
            recipient1.Checked = false;
            recipients2.add(recipient1);
            String role = "";
            for (Recipient recipient : recipients) {
                // DOWNLOAD build: temp users are skipped, and the continue statements for "IN" and
                // unknown roles skip the whole loop iteration, so those recipients are never added
                // and role keeps its previous value.
                if (recipient.TempUser.equals("1")) continue;
                if (!recipient.Role.equals(role)) {
                    Recipient recipient3 = new Recipient();
                    switch (recipient.Role) {
                        case "IA":
                            recipient3.FirstName = "Admin";
                            recipient3.LastName = "";
                            break;
                        case "IN":
                            recipient3.FirstName = "Field";
                            recipient3.LastName = "Staff";
                            continue;
                        case "ID":
                            recipient3.FirstName = "Dispatcher";
                            recipient3.LastName = "";
                            break;
                        default:
                            continue;
                    }
                    role = recipient.Role;
                    recipient3.ItemType = 1;
                    recipients2.add(recipient3);
                }
                if (inspectorList.contains(recipient.InspectorId)) {
                    hasChecked = 1;
                    recipient.Checked = true;
                }
                recipients2.add(recipient);
            }
        } else {
            String role = "";
            Recipient recipient1 = new Recipient();
            for (Recipient recipient : recipients) {
                // Other builds: temp users are held back and appended at the end under a single
                // "Temp User" header, and an unknown role still gets a header row with no name
                // set.
                if (recipient.TempUser.equals("1")) {
                    tempUsers.add(recipient);
                    continue;
                }
                if (!recipient.Role.equals(role)) {
                    Recipient recipient3 = new Recipient();
                    switch (recipient.Role) {
                        case "IA":
                            recipient3.FirstName = "Admin";
                            recipient3.LastName = "";
                            break;
                        case "IN":
                            recipient3.FirstName = "Field";
                            recipient3.LastName = "Staff";
                            break;
                        case "ID":
                            recipient3.FirstName = "Dispatcher";
                            recipient3.LastName = "";
                            break;
                        case "TEMP":
                            recipient3.FirstName = "Temp";
                            recipient3.LastName = "User";
                            break;
                        default:
                            break;
                    }
                    role = recipient.Role;
                    recipient3.ItemType = 1;
                    recipients2.add(recipient3);
                }
                // Recipients of the last qualifying history note start out checked.
                if (inspectorList.contains(recipient.InspectorId)) {
                    hasChecked = 1;
                    recipient.Checked = true;
                }
                recipients2.add(recipient);
            }
            if (tempUsers.size() > 0) {
                Recipient recipient3 = new Recipient();
                recipient3.FirstName = "Temp";
                recipient3.LastName = "User";
                recipient3.ItemType = 1;
                recipients2.add(recipient3);
                for (Recipient tempUser : tempUsers) {
                    recipients2.add(tempUser);
                }
            }
        }
        // When nothing was pre-checked and the inspection is on a team, every team member is
        // checked. Example: teamMember "12,34" becomes ",12,34,"; id 34 matches ",34," while id 3
        // gives ",3," and does not match, which is why both sides are wrapped in commas.
        if (hasChecked == 0 && header.onTeam.equalsIgnoreCase("1")) {
            String allUser = String.format(",%s,", header.teamMember);

            for (Recipient recipient : recipients2) {
                String userStr = String.format(",%s,", recipient.InspectorId);
                if (allUser.contains(userStr)) {
                    recipient.Checked = true;
                }
            }
        }
    }

    /**
     * Reloads notes for the inspection and topic, marks them read and rebuilds the adapter; it is
     * called from onCreate and from every update broadcast.
     */
    private void initNoteHistory() {
        repNoteList.clear();
        ArrayList<RepNote> repNotes = mBL.getMessages(currentInspectionId, topicId);
        mBL.UpdateRepNotesReader(currentInspectionId);
        String usrId = String.valueOf(mCurrApp.CurrentUser.InspectorId);
        String inspectionId = "";
        for (RepNote note : repNotes) {
            // Outside the DOWNLOAD build, notes of type "2" are left out of the history.
            if (Constant.INSTANCE.getEZVERSION() != Constant.VERSION.DOWNLOAD) {
                if (note.Type != null && note.Type.equals("2")) {
                    continue;
                }
            }
            // Notes by others use the left layout; own notes, and notes with a null InspectorId,
            // get itemType 1 and the right layout.
            if (note.InspectorId != null && !note.InspectorId.equals(usrId)) {
                //left, that's the message from other people
            } else {
                //on the right, that's your message
                note.itemType = 1;
            }
            ArrayList<RepNote_Recipient> noteRecipients = mBL.GetRepNotesRecipient(note.InspLogId);
            // A note from someone else with no recipient rows sets inspectorList to just its
            // sender; otherwise the list is cleared once per new InspLogId and refilled with that
            // note's recipients, so after the loop it reflects the last such note.
            if (noteRecipients.size() == 0 && note.InspectorId != null && !note.InspectorId.equals(String.valueOf(mCurrApp.CurrentUser.InspectorId))) {
                inspectorList.clear();
                inspectorList.add(note.InspectorId);
            } else {
                for (RepNote_Recipient noteRecipient : noteRecipients) {
                    if (!inspectionId.equals(note.InspLogId)) {
                        inspectionId = note.InspLogId;
                        inspectorList.clear();
                    }
                    inspectorList.add(noteRecipient.InspectorId);
                }
            }
            repNoteList.add(note);
        }
        recyclerView = findViewById(R.id.recyclerViewNoteHistory);
        ConmonItemType type = new ConmonItemType<RepNote>(){
            @Override
            public int getItemViewType(int position, RepNote repNote) {
                return repNote.itemType;
            }

            @Override
            public int getLayoutId(int itemViewType) {
                if(itemViewType == 1)
                    return R.layout.job_chat_note_right;
                return R.layout.job_chat_note_left;
            }
        };
        adapter = new MultiItemCommonAdapter<RepNote>(this, repNoteList, type) {
            @Override
            public void convert(BaseViewHolder holder, RepNote repNote) {
                holder.setText(R.id.textViewWriter, repNote.Writer);
                String dateStr = repNote.GetShortTimeStamp(mCurrApp.CurrentUser.Country);
                // Type "2" notes get a "Property Note" or "Unit Note" suffix depending on the
                // build.
                if (repNote.Type != null && repNote.Type.equals("2")) {
                    if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.DOWNLOAD) {
                        dateStr = dateStr + " " + "(Property Note)";
                    } else {
                        dateStr = dateStr + " " + "(Unit Note)";
                    }
                }
                holder.setText(R.id.textViewDate, dateStr);
                holder.setText(R.id.textViewMsg, repNote.Log);
                // "Photo only" notes hide the text bubble and show only their images.
                if (repNote.Log.equals("Photo only")) {
                    holder.setVisibility(R.id.imageView9, View.GONE);
                    holder.setVisibility(R.id.frameLayout10, View.GONE);
                } else {
                    holder.setVisibility(R.id.imageView9, View.VISIBLE);
                    holder.setVisibility(R.id.frameLayout10, View.VISIBLE);
                }
                // Notes with attachments get a nested list built by bindImage.
                if (repNote.jobAttachments.size() > 0) {
                    holder.setVisibility(R.id.recyclerViewImg, View.VISIBLE);
                    RecyclerView recyclerViewImg = (RecyclerView) holder.getView(R.id.recyclerViewImg);
                    bindImage(repNote.jobAttachments, recyclerViewImg);
                } else {
                    holder.setVisibility(R.id.recyclerViewImg, View.GONE);
                }
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Binds a vertical list of images loaded from the photo directory by each attachment's Name.
     */
    private void bindImage(ArrayList<JobAttachment> jobAttachments, RecyclerView recyclerViewImg) {
        BaseRecyclerAdapter<JobAttachment> adapter = new BaseRecyclerAdapter<JobAttachment>(this, R.layout.photoadapter, jobAttachments) {
            @Override
            public void convert(BaseViewHolder holder, JobAttachment item) {
                holder.setImageView(R.id.img, CommonConstant.PHOTO_PATH + "/" + item.Name);
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewImg.setLayoutManager(manager);
        recyclerViewImg.setAdapter(adapter);
    }

    /**
     * Joins the full names of checked entries with ", " and cuts the last two characters. Example:
     * "A B" and "C D" give "A B, C D, ", shown as "A B, C D".
     */
    private void setTextViewTo() {
        StringBuilder sb = new StringBuilder();
        for (Recipient recipient : recipients2) {
            if (recipient.Checked) {
                sb.append(recipient.getFullName() + ", ");
            }
        }
        if (sb.toString().equals("")) {
            textViewTo.setText("");
        } else {
            textViewTo.setText(sb.substring(0, sb.length() - 2));
        }
    }

    /**
     * Runs on the main thread and rebuilds the history whenever "action.updateUI" is broadcast.
     */
    private class UpdateUIBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            initNoteHistory();
        }
    }

    /**
     * Offers 0 to 7 days plus hours and minutes; the picked strings are stored in day, hour and
     * minute for send to parse and are shown in the estimate label.
     */
    private void popTimePicker() {

        TimePicker picker = new TimePicker(this, 5);
        picker.setSubmitTextSize(20);
        picker.setCancelTextSize(20);
        picker.setLabelTextSize(18);
        picker.setUseWeight(false);
        picker.setCycleDisable(false);
        picker.setLabel("Day", "Hour", "Minute");
        picker.setDayRangeStart(0);
        picker.setDayRangeEnd(7);
        picker.setTopLineVisible(false);
        picker.setTextPadding(20);
        picker.setTextSize(30);

        picker.setOnDayTimePickListener(new TimePicker.OnDayTimePickListener() {
            @Override
            public void onDayTimePicked(String day, String hour, String min) {
                JobNotesActivity.this.day = day;
                JobNotesActivity.this.hour = hour;
                JobNotesActivity.this.minute = min;
                textViewEST.setText(day + " day " + hour + " hour " + min + " minute");
            }

        });

        picker.show();
    }

    /**
     * Adds the offsets to the current time, and Calendar carries overflow forward. Example: at
     * 10:40, day 0, hour 1, minute 30 gives 12:10 the same day, formatted with mLongDateFormat2.
     */
    private String calculateECT(int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, day);
        calendar.add(Calendar.HOUR_OF_DAY, hour);
        calendar.add(Calendar.MINUTE, minute);
        Date date = calendar.getTime();
        return CommonConstant.mLongDateFormat2.format(date);
    }

    /**
     * Fragment callbacks are accepted and ignored.
     */
    @Override
    public void onFragmentInteraction(String id) {

    }
}
