/*
 * Drives the job list's action menu and its sync runs. buildPopupMenu fills a PopupMenu for one of
 * two app versions, and showPopup looks up its items and, in the non-download version, hides some
 * by stored options and user role. A click opens a web page, an activity or a notice, hands
 * "optionFragmet" to the fragment, or starts one of four sync runs. Each run shows a progress
 * dialog, starts two self-repeating handler loops for status text and bar animation, and does its
 * network stages on a worker thread that reports back only through handler messages. The handler
 * then closes the dialog and sends the fragment "sync_ok", or opens a route-batch popup when the
 * download left several routes to pick from.
 */
package com.calnonex.ezMobile.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.Sync;
import com.calnonex.ezMobile.android.AppVariable;
import com.calnonex.ezMobile.android.LastSyncInfoActivity;
import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.SearchJobsByAddrActivity;
import com.calnonex.ezMobile.android.SyncSummaryActivity2;
import com.calnonex.ezMobile.android.WebViewActivity;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.CommonHelper;
import com.calnonex.ezMobile.dataEntity.Option;
import com.calnonex.ezMobile.zjw.util.Constant;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.FullScreenPopupView;

import java.util.ArrayList;
import java.util.Date;

/**
 * Created with a JobListFragment and reports results back through that fragment's onButtonPressed.
 * The worker threads, the main-thread handler and the route popup share the sync object, the
 * status list and the progress target held in the fields below.
 */
public class JoblistUtility {
    /**
     * Replaced by each buildPopupMenu call. showPopup and the item lookups read it, so
     * buildPopupMenu must run before showPopup.
     */
    PopupMenu popupMenu;
    /**
     * Items looked up from the current popup by the two lookup methods. The click listener
     * compares against them by id, and an item that was never looked up stays null and matches no
     * click.
     */
    private MenuItem btnSync, btnDownload, btnUp, btnSync1, btnProperty, btnCreateJob, btnStock, btnInvoice, btnTimesheet, btnViewInvoice, btnViewTimesheet, btnResetForm, btnMore,
            btnSearch, btnActivies, btnGestures, btnLastSyncInfo, btnECT,btnBlockTime;


    //create Job Object
    JobListFragment jobListFragment;
    /**
     * Taken from the fragment at construction, so the fragment must already be attached. Later
     * dialogs, toasts and activity starts use these stored references.
     */
    Context context;
    Activity activity;
    /**
     * Reads the per-user options that decide which menu items stay visible.
     */
    ezMobileBL mBL;
    /**
     * Passed with the search activity. The result is delivered to the activity's onActivityResult,
     * not to the fragment's.
     */
    private final int mRequestCode_Search = 1;
    /**
     * Status lines for the progress dialog. Each run replaces it with a new list seeded with
     * firstSyncMessage, the sync stages append to it on the worker thread, and message 5 shows an
     * entry from it once a second.
     */
    private ArrayList<String> ss2 = new ArrayList<>();
    /**
     * Lets the first tick of message 5 show entry 0, the seeded first-sync text. Every later tick
     * shows the newest entry instead.
     */
    private boolean hasShowFirst = false;
    /**
     * Progress dialog of the current run. Every handler branch writes to it, so messages are only
     * expected after a begin method has created and shown one.
     */
    progressDialogFragment fragment;
    /**
     * Seeded into ss2 at the start of a run. The four sync menu items shorten it before starting,
     * so a run started from elsewhere keeps the longer text.
     */
    private String firstSyncMessage = "Initial sync - this may take a few minutes";
    /**
     * Target percentage set by sentMessage. The animation loop (message 6) climbs toward it, and
     * message 2 only finishes the run once it reaches 100.
     */
    int maxProgress = 0;
    /**
     * Written by the worker and read in the handler's completion step, hence volatile. When true,
     * the completion opens the route popup instead of sending "sync_ok", and it is cleared at that
     * point.
     */
    volatile boolean showRouteAfterSync = false;
    AppVariable mCurrApp;
    /**
     * Bound to the looper of the thread that constructs this object, which must therefore have
     * one. All dialog and progress updates from the worker threads go through it.
     */
    Handler handler;
    /**
     * Created anew by each run on its worker thread and then reused by the route popup, whose
     * DownloadJobs call depends on the last run having set it.
     */
    Sync sync;
    /**
     * The fragment must be attached: getContext() feeds the getApplicationContext() call below,
     * and the result must be the app's AppVariable instance.
     */
    public JoblistUtility(JobListFragment jobListFragment) {
        // The handler is built before the other fields are assigned. Its callback only reads them
        // when a message arrives, by which point the constructor has finished.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                // Message 1 sets the bar directly. No code in this class sends it.
                if (msg.what == 1) {
                    fragment.setProgress(msg.arg1);
                } else if (msg.what == 2) {
                    // A reported progress of 0 puts the first-sync text back in the dialog.
                    if (msg.arg1 == 0) {
                        fragment.setTextViewSyncMsg(firstSyncMessage);
                    }
                    // Only the final report finishes the run. Earlier reports only move
                    // maxProgress, which the animation loop follows.
                    if (maxProgress == 100) {
                        // Waits for the animated bar to catch up. With a target of 100 the bar
                        // climbs 10 ms per point, and this message re-sends itself every 100 ms
                        // until the bar reads 100. For example, from 81 it needs about 190 ms, so
                        // roughly two re-sends.
                        if (fragment.getProgress() <= 99) {
                            Message sentMsg = new Message();
                            sentMsg.what = 2;
                            sentMsg.arg1 = 100;
                            handler.sendMessageDelayed(sentMsg, 100);
                            return false;
                        }
                        // The close-down is posted rather than run inline, so it runs after the
                        // message that just reached 100 has been handled.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the close-down if the stored context is null.
                                if (context != null) {
                                    fragment.setProgress(0);
                                    fragment.dismiss();
                                    // Clears the loops of messages 5 and 6, which otherwise
                                    // reschedule themselves without end. It also clears any
                                    // pending re-sends of message 2.
                                    handler.removeCallbacksAndMessages(null);
                                    // Unless the download left route batches to pick, the sync is done. Otherwise the user
                                    // is asked which batch to download before the list refreshes.
                                    if (!showRouteAfterSync) {
                                        jobListFragment.onButtonPressed("sync_ok");
                                    } else {
                                        // Cleared before showing the popup so that the next run
                                        // starts from false.
                                        showRouteAfterSync = false;
                                        showRoute();
                                    }

                                }
                            }
                        });
                    }
                } else if (msg.what == 8) {
                    // Message 8 is a failed stage with the sync object's text. A null or empty
                    // text falls back to a fixed notice.
                    String showmsg = (String) msg.obj;
                    if (showmsg == null || showmsg.isEmpty()) {
                        showmsg = "Sync failed, please try again";
                    }
                    Toast.makeText(context, showmsg, Toast.LENGTH_SHORT).show();

                    fragment.setProgress(0);
                    // The self-repeating loops are cleared before the dialog closes, so no queued
                    // tick writes to the dismissed dialog afterwards.
                    handler.removeCallbacksAndMessages(null);
                    fragment.dismiss();
                } else if (msg.what == 3) {
                    // Message 3 is a failure without text. No code in this class sends it.
                    Toast.makeText(context, "Sync failed, please try again", Toast.LENGTH_SHORT).show();
                    fragment.setProgress(0);
                    handler.removeCallbacksAndMessages(null);
                    fragment.dismiss();
                } else if (msg.what == 4) {
                    // Message 4 sets the bar directly, like message 1.
                    fragment.setProgress(msg.arg1);
                } else if (msg.what == 5) {
                    // Message 5 is the status-text loop. After the first tick it always shows the
                    // last line the worker appended; with a single seeded line, index 0 and size -
                    // 1 are the same.
                    int index = ss2.size() - 1;
                    if (!hasShowFirst) {
                        index = 0;
                    }
                    hasShowFirst = true;
                    fragment.setTextViewSyncMsg(ss2.get(index));
                    // Repeats once a second until a finishing branch calls
                    // removeCallbacksAndMessages.
                    handler.sendEmptyMessageDelayed(5, 1000);
                } else if (msg.what == 6) {
                    // Message 6 is the bar animation. Each tick moves the bar at most one point
                    // toward maxProgress and reschedules itself; the interval depends on how far
                    // the target is.
                    int interval = 1000;
                    int current = fragment.getProgress();
                    // The interval is 10 ms when the target is 100 and the bar is below it, and
                    // 100 ms when the target is at least 90 and the bar is at 60 or less.
                    // Otherwise it is a second. For example, a target of 30 with the bar at 20
                    // takes about ten seconds.
                    if (maxProgress >= 100 && current < maxProgress) {
                        interval = 10;
                    } else if (maxProgress >= 90 && current <= 60) {
                        interval = 100;
                    }
                    // Holds at 99 until the final report arrives, so the bar never shows 100
                    // before the worker has finished.
                    if (current == 99 && maxProgress < 100) {
                        handler.sendEmptyMessageDelayed(6, interval);
                        return false;
                    }
                    // At 100 of 100 the loop ends by not rescheduling. Message 2 then sees 100 and
                    // closes the dialog.
                    if (current == 100 && maxProgress == 100) {
                        return false;
                    }
                    if (current == 90 && maxProgress == 90) {
                        //循环等待接口结束，然后再次更新进度条
                        handler.sendEmptyMessageDelayed(6, interval);
                        return false;
                    }
                    // A bar already past the target waits for the next report instead of moving
                    // back.
                    if (current > maxProgress) {
                        handler.sendEmptyMessageDelayed(6, interval);
                        return false;
                    }
                    // The equal case also steps. With a target of 30 and the bar at 30, it moves
                    // to 31 and then waits under the check above until the target rises.
                    current++;
                    fragment.setProgress(current);
                    handler.sendEmptyMessageDelayed(6, interval);
                } else if (msg.what == 7) {
                    // Message 7 ends a run at once, without waiting for the animation. It is sent
                    // by beginSync when the job stage reports isMorgian outside the download
                    // version.
                    fragment.setProgress(0);
                    fragment.dismiss();
                    handler.removeCallbacksAndMessages(null);
                    jobListFragment.onButtonPressed("sync_ok");
                }
                // Returning false lets the handler also run its own handleMessage, which does
                // nothing in a plain Handler.
                return false;
            }

        });
        this.jobListFragment = jobListFragment;
        this.context = jobListFragment.getContext();
        this.activity = jobListFragment.getActivity();
        // The cast requires the application class to be AppVariable. The business-logic object is
        // built once and reused for every option lookup.
        mCurrApp = (AppVariable) context.getApplicationContext();
        mBL = new ezMobileBL(context);
    }
    /**
     * Builds a fresh menu anchored to the view each time it is called. Item ids come from R.id,
     * and the third argument only sets the display order. showPopup must follow before any click
     * can match, because the listener compares against item fields filled by the lookup methods.
     */
    public void buildPopupMenu(View view) {
        popupMenu = new PopupMenu(context, view);
        Menu menu = popupMenu.getMenu();
        // The download version gets the sync-management items. Every other version gets the
        // field-work items plus a single Sync entry.
        if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.DOWNLOAD) {
            menu.add(Menu.NONE, R.id.btnSync1, 0, "Summary");
            menu.add(Menu.NONE, R.id.btnSync, 1, "Sync");
            menu.add(Menu.NONE, R.id.btnUp, 2, "Upload");
            menu.add(Menu.NONE, R.id.btnDownload, 3, "Download");
            menu.add(Menu.NONE, R.id.btnLastSyncInfo, 4, "Last Sync Info");
            menu.add(Menu.NONE, R.id.btnECT, 5, "Report ECT");
            menu.add(Menu.NONE, R.id.btnResetForm, 6, "Reset Forms");
        } else {
            menu.add(Menu.NONE, R.id.btnInvoice, 1, "Create Invoice");
            menu.add(Menu.NONE, R.id.btnViewInvoice, 2, "View Invoice");
            menu.add(Menu.NONE, R.id.btnTimesheet, 3, "Create Timesheet");
            menu.add(Menu.NONE, R.id.btnViewTimesheet, 4, "View Timesheet");
            menu.add(Menu.NONE, R.id.btnCreateJob, 5, "Create Job");
            menu.add(Menu.NONE, R.id.btnSearch, 6, "Search Jobs");
            menu.add(Menu.NONE, R.id.btnSync, 7, "Sync with Cloud");
            menu.add(Menu.NONE, R.id.btnGestures, 8, "Sync Gestures");
            menu.add(Menu.NONE, R.id.btnStock, 9, "Move Inventory");
            menu.add(Menu.NONE, R.id.btnProperty, 10, "Units");
            menu.add(Menu.NONE, R.id.btnBlockTime, 11, "Block Out Times");
            menu.add(Menu.NONE, R.id.btnActivies, 12, "Admin");
            menu.add(Menu.NONE, R.id.btnMore, 13, "Settings & More");
        }
        // Runs on the main thread. Each branch either starts a run, whose worker reports back
        // through the handler, or opens a screen.
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                 public boolean onMenuItemClick(MenuItem item) {
                                                     // The master site is read on every click, so a
                                                     // changed sync URL takes effect without rebuilding
                                                     // the menu. When no URL is stored,
                                                     // CommonConstant.MASTER_SITE_DOMAIN is used.
                                                     SharedPreferences sp = context.getSharedPreferences("SyncUrl",
                                                             Context.MODE_PRIVATE);
                                                     String masterSite = sp.getString("url",
                                                             CommonConstant.MASTER_SITE_DOMAIN);
                                                     // The four sync-type items shorten the first status
                                                     // line before starting, overriding the longer
                                                     // default text.
                                                     if (equalMenuItem(item, btnSync)) {
                                                         firstSyncMessage = "Initial sync...";
                                                         beginSync(false);
                                                     } else if (equalMenuItem(item, btnUp)) {
                                                         firstSyncMessage = "Initial sync...";
                                                         beginUpload();
                                                     } else if (equalMenuItem(item, btnDownload)) {
                                                         firstSyncMessage = "Initial sync...";
                                                         beginDownload();
                                                     } else if (equalMenuItem(item, btnResetForm)) {
                                                         firstSyncMessage = "Initial sync...";
                                                         beginResetform();
                                                     } else if (equalMenuItem(item, btnSync1)) {
                                                         // Summary and Last Sync Info open plain activities
                                                         // with no extras.
                                                         Intent intent1 = new Intent();
                                                         intent1.setClass(activity, SyncSummaryActivity2.class);
                                                         context.startActivity(intent1);
                                                     } else if (equalMenuItem(item, btnLastSyncInfo)) {
                                                         Intent intent1 = new Intent();
                                                         intent1.setClass(activity, LastSyncInfoActivity.class);
                                                         context.startActivity(intent1);
                                                     } else if (equalMenuItem(item, btnProperty)) {
                                                         // The site is joined to JOB_LINK_URL before
                                                         // formatting, so the combined string is the format
                                                         // pattern. Its placeholders receive the inspector id
                                                         // and a page name; the same shape repeats in every
                                                         // web-page branch below, with only the page name and
                                                         // title changing.
                                                         String targetUrl = String.format(masterSite + CommonConstant.JOB_LINK_URL,
                                                                 mCurrApp.CurrentUser.InspectorId, "property");
                                                         Intent i3 = new Intent();
                                                         i3.putExtra("url", targetUrl);
                                                         i3.putExtra("title", "Property");
                                                         i3.setClass(activity, WebViewActivity.class);
                                                         context.startActivity(i3);
                                                     } else if (equalMenuItem(item, btnECT)) {
                                                         String targetUrl = String.format(masterSite + CommonConstant.JOB_LINK_URL,
                                                                 mCurrApp.CurrentUser.InspectorId, "sendECTAll");
                                                         Intent i3 = new Intent();
                                                         i3.putExtra("url", targetUrl);
                                                         i3.putExtra("title", "Report ECT");
                                                         i3.setClass(activity, WebViewActivity.class);
                                                         context.startActivity(i3);
                                                     } else if (equalMenuItem(item, btnCreateJob)) {
                                                         String targetUrl = String.format(masterSite + CommonConstant.JOB_LINK_URL,
                                                                 mCurrApp.CurrentUser.InspectorId, "newjob");
                                                         Intent i3 = new Intent();
                                                         i3.putExtra("url", targetUrl);
                                                         i3.putExtra("title", "Create Job");
                                                         i3.setClass(activity, WebViewActivity.class);
                                                         context.startActivity(i3);
                                                     } else if (equalMenuItem(item, btnStock)) {
                                                         String targetUrl = String.format(masterSite + CommonConstant.JOB_LINK_URL,
                                                                 mCurrApp.CurrentUser.InspectorId, "inventory");
                                                         Intent i3 = new Intent();
                                                         i3.putExtra("url", targetUrl);
                                                         i3.putExtra("title", "Inventory");
                                                         i3.setClass(activity, WebViewActivity.class);
                                                         context.startActivity(i3);
                                                     } else if (equalMenuItem(item, btnGestures)) {
                                                         // A notice whose button closure does nothing;
                                                         // tapping it or cancelling only closes it.
                                                         new AwesomeNoticeDialog(context)
                                                                 .setTitle("Sync Gestures on the Jobs Page")
                                                                 .setMessage(R.string.gestures_sync)
                                                                 .setButtonText("Got it")
                                                                 .setCancelable(true)
                                                                 .setNoticeButtonClick(new Closure() {
                                                                     @Override
                                                                     public void exec() {
                                                                     }
                                                                 })
                                                                 .show();
                                                     } else if (equalMenuItem(item, btnInvoice)) {
                                                         String targetUrl = String.format(masterSite + CommonConstant.JOB_LINK_URL,
                                                                 mCurrApp.CurrentUser.InspectorId, "invoice");
                                                         Intent i3 = new Intent();
                                                         i3.putExtra("url", targetUrl);
                                                         i3.putExtra("title", "Create Invoice");
                                                         i3.setClass(activity, WebViewActivity.class);
                                                         context.startActivity(i3);
                                                     } else if (equalMenuItem(item, btnBlockTime)) {
                                                         String targetUrl = String.format(masterSite + CommonConstant.JOB_LINK_URL,
                                                                 mCurrApp.CurrentUser.InspectorId, "blockTime");
                                                         Intent i3 = new Intent();
                                                         i3.putExtra("url", targetUrl);
                                                         i3.putExtra("title", "Block Out Times");
                                                         i3.setClass(activity, WebViewActivity.class);
                                                         context.startActivity(i3);
                                                     } else if (equalMenuItem(item, btnViewInvoice)) {
                                                         String targetUrl = String.format(masterSite + CommonConstant.JOB_LINK_URL,
                                                                 mCurrApp.CurrentUser.InspectorId, "viewInvoice");
                                                         Intent i3 = new Intent();
                                                         i3.putExtra("url", targetUrl);
                                                         i3.putExtra("title", "View Invoice");
                                                         i3.setClass(activity, WebViewActivity.class);
                                                         context.startActivity(i3);
                                                     } else if (equalMenuItem(item, btnTimesheet)) {
                                                         String targetUrl = String.format(masterSite + CommonConstant.JOB_LINK_URL,
                                                                 mCurrApp.CurrentUser.InspectorId, "timesheet");
                                                         Intent i3 = new Intent();
                                                         i3.putExtra("url", targetUrl);
                                                         i3.putExtra("title", "Create Timesheet");
                                                         i3.setClass(activity, WebViewActivity.class);
                                                         context.startActivity(i3);
                                                     } else if (equalMenuItem(item, btnViewTimesheet)) {
                                                         String targetUrl = String.format(masterSite + CommonConstant.JOB_LINK_URL,
                                                                 mCurrApp.CurrentUser.InspectorId, "viewTimesheet");
                                                         Intent i3 = new Intent();
                                                         i3.putExtra("url", targetUrl);
                                                         i3.putExtra("title", "View Timesheet");
                                                         i3.setClass(activity, WebViewActivity.class);
                                                         context.startActivity(i3);
                                                     } else if (equalMenuItem(item, btnMore)) {
                                                         // Settings & More is handled by the fragment itself.
                                                         jobListFragment.onButtonPressed("optionFragmet");
                                                     } else if (equalMenuItem(item, btnSearch)) {
                                                         // Clears the current inspection id before searching.
                                                         // The result comes back to the activity under
                                                         // mRequestCode_Search.
                                                         mCurrApp.InspectionId = "";
                                                         Intent i = new Intent();
                                                         i.setClass(context, SearchJobsByAddrActivity.class);
                                                         activity.startActivityForResult(i, mRequestCode_Search);
                                                     } else if (equalMenuItem(item, btnActivies)) {
                                                         // Admin also clears the inspection id, then opens
                                                         // the Activities page the same way as the other web
                                                         // links.
                                                         mCurrApp.InspectionId = "";
                                                         String targetUrl = String.format(masterSite + CommonConstant.JOB_LINK_URL,
                                                                 mCurrApp.CurrentUser.InspectorId, "Activities");
                                                         Intent i3 = new Intent();
                                                         i3.putExtra("url", targetUrl);
                                                         i3.putExtra("title", "Activities");
                                                         i3.setClass(context, WebViewActivity.class);
                                                         activity.startActivity(i3);
                                                     }
                                                     // Returns false for every item, handled or not.
                                                     return false;
                                                 }
                                             }
        );
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {

            }
        });
    }

    /**
     * Looks up the non-download items and hides those the stored options and role exclude. It runs
     * on each show, and items on the same menu are hidden here but not shown again, apart from
     * Admin.
     */
    private void initButtonVisable() {
        Menu menu = this.popupMenu.getMenu();
        btnSync = menu.findItem(R.id.btnSync);
        btnProperty = menu.findItem(R.id.btnProperty);
        btnCreateJob = menu.findItem(R.id.btnCreateJob);
        btnStock = menu.findItem(R.id.btnStock);
        btnGestures = menu.findItem(R.id.btnGestures);
        btnInvoice = menu.findItem(R.id.btnInvoice);
        btnTimesheet = menu.findItem(R.id.btnTimesheet);
        btnViewInvoice = menu.findItem(R.id.btnViewInvoice);
        btnViewTimesheet = menu.findItem(R.id.btnViewTimesheet);
        btnMore = menu.findItem(R.id.btnMore);
        btnSearch = menu.findItem(R.id.btnSearch);
        btnActivies = menu.findItem(R.id.btnActivies);
        btnBlockTime = menu.findItem(R.id.btnBlockTime);

        // The Units item is hidden only when exactly one Properties option exists and its value is
        // not "1". No option, or several, leaves it visible.
        ArrayList<Option> propertyList = mBL.GetOption(String.valueOf(mCurrApp.CurrentUser.InspectorId), "Properties");
        if (propertyList.size() == 1) {
            if (!propertyList.get(0).Value.equals("1")) {
                btnProperty.setVisible(false);
            }
        }
        // The pay-type option decides which of the four invoice and timesheet items remain.
        ArrayList<Option> payList = mBL.GetOption(String.valueOf(mCurrApp.CurrentUser.InspectorId), "userPayType");

        if (payList.size() == 1) {
            Option payOption = payList.get(0);

            // Value "0" hides all four items. "1" keeps only the timesheet pair and "2" keeps only
            // the invoice pair; any other single value keeps all four.
            if (payOption.Value.equals("0")) {
                btnInvoice.setVisible(false);
                btnTimesheet.setVisible(false);
                btnViewInvoice.setVisible(false);
                btnViewTimesheet.setVisible(false);
            } else if (payOption.Value.equals("1")) {
                btnInvoice.setVisible(false);
                btnViewInvoice.setVisible(false);
            } else if (payOption.Value.equals("2")) {
                btnTimesheet.setVisible(false);
                btnViewTimesheet.setVisible(false);
            }
        } else {
            btnInvoice.setVisible(false);
            btnTimesheet.setVisible(false);
            btnViewInvoice.setVisible(false);
            btnViewTimesheet.setVisible(false);
        }
        // Admin is hidden first and shown again only for role "IA" or "ID". This covers a menu
        // left visible by an earlier show.
        btnActivies.setVisible(false);
        if (mCurrApp.CurrentUser.Role.equals("IA")
                || mCurrApp.CurrentUser.Role.equals("ID")) {
            btnActivies.setVisible(true);
        }
    }

    /**
     * The download-version lookup only fetches the items. Nothing is hidden, and btnSync is
     * fetched too so the shared Sync id still matches.
     */
    private void initButtonVisableForMorigan() {
        Menu menu = this.popupMenu.getMenu();
        btnSync = menu.findItem(R.id.btnSync);
        btnSync1 = menu.findItem(R.id.btnSync1);
        btnUp = menu.findItem(R.id.btnUp);
        btnDownload = menu.findItem(R.id.btnDownload);
        btnResetForm = menu.findItem(R.id.btnResetForm);
        btnLastSyncInfo = menu.findItem(R.id.btnLastSyncInfo);
        btnECT = menu.findItem(R.id.btnECT);
    }

    /**
     * A null on either side means no match. Items absent from the current menu version therefore
     * never fire.
     */
    private boolean equalMenuItem(MenuItem item1, MenuItem item2) {
        if (item1 != null && item2 != null && item1.getItemId() == item2.getItemId()) {
            return true;
        }
        return false;
    }

    /**
     * Looks up the items for the active version before showing, because click matching depends on
     * those fields. Passing false only dismisses the menu built last.
     */
    public void showPopup(boolean show) {
        if (show) {
            if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.DOWNLOAD) {
                initButtonVisableForMorigan();
            } else {
                initButtonVisable();
            }
            popupMenu.show();
        } else {
            popupMenu.dismiss();
        }
    }
    /**
     * Runs the full sync with the auto flag off.
     */
    public void beginSync(){
        beginSync(false);
    }
    //default full sync
    public void beginSync(boolean mIsAutoSync){
        // Full sync, with the flag on mCurrApp set first. The setup below, repeated in the other
        // begin methods, shows a new dialog, resets hasShowFirst, the target and the status list,
        // starts message loops 5 and 6, and only then starts the worker. The loops must run before
        // the worker's first report, because message 2 depends on the animation reaching 100.
        mCurrApp.doECTTask = true;
        FragmentManager fm = jobListFragment.getChildFragmentManager();
        fragment = progressDialogFragment.newInstance("", "");
        fragment.show(fm, "progress");
        hasShowFirst = false;
        maxProgress = 0;
        ss2 = new ArrayList<String>();
        ss2.add(firstSyncMessage);
        handler.sendEmptyMessage(5);
        handler.sendEmptyMessage(6);
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                // The text accumulated in ss is saved under "lastsyncinfo" whenever the run stops,
                // whether it failed or finished.
                SharedPreferences sp = activity.getSharedPreferences("lastsyncinfo", Context.MODE_PRIVATE);
                Date lastSyncTime = mCurrApp.LastSyncTime;
                Date lastFormSyncTime = mCurrApp.LastFormSyncTime;
                // Built on the worker from the app's current user and last sync times. Assigning
                // the field here lets the route popup reuse this object afterwards.
                sync = new Sync(context, String.valueOf(mCurrApp.CurrentUser.InspectorId),
                        mCurrApp.CurrentUser.CurrentLogin, mCurrApp.CurrentUser.CurrentPassword,
                        lastSyncTime, mCurrApp.CurrentAPKVersion, mCurrApp.haveData,
                        lastFormSyncTime, mCurrApp.CurrentUser.CompanyId);
                boolean success;
                StringBuilder ss = new StringBuilder();
                // The stages report 10, 20, 30, 60, 80 and 100. Each report raises the animation
                // target, and only 100 lets the handler finish.
                sentMessage(10);
                success = sync.SyncRepInfo(ss, ss2);
                sentMessage(20);
                // A failing stage sends its text as message 8, which clears the loops and closes
                // the dialog, saves the log, and ends the worker.
                if (!success) {
                    sendSyncMessage(sync.syncMessage);
                    sp.edit().putString("lastsyncinfo", ss.toString()).commit();
                    return;
                }

                success = sync.SyncLayoutFile(ss, ss2);
                sentMessage(30);
                if (!success) {
                    sendSyncMessage(sync.syncMessage);
                    sp.edit().putString("lastsyncinfo", ss.toString()).commit();
                    return;
                }else{
                    // After the layout stage succeeds, the sync object is marked as holding data
                    // for the later stages.
                    sync.mHaveData=true;
                }
                CommonHelper commonHelper = new CommonHelper();
                // The job stage gets needCheck set everywhere except the download version. Its
                // isMorgian result picks the branch below.
                if (Constant.INSTANCE.getEZVERSION() != Constant.VERSION.DOWNLOAD) {
                    commonHelper.needCheck = true;
                }
                success = sync.SyncJobs(ss, mCurrApp.LastFormSyncTime, ss2, commonHelper);
                if (!success) {
                    sendSyncMessage(sync.syncMessage);
                    sp.edit().putString("lastsyncinfo", ss.toString()).commit();
                    return;
                } else {
                    // The job stage returns the inspector and company ids, which replace the app's
                    // current user values. The id text must parse as an int.
                    mCurrApp.CurrentUser.InspectorId = Integer.parseInt(sync.mInspectorId);
                    mCurrApp.CurrentUser.CompanyId = sync.mCompanyId;
                }
                sentMessage(60);
                // In this case the run ends after the job stage: message 7 closes the dialog at
                // once and sends "sync_ok", with no form or job download.
                if (commonHelper.isMorgian && Constant.INSTANCE.getEZVERSION() != Constant.VERSION.DOWNLOAD) {
                    Message message = new Message();
                    message.what = 7;
                    handler.sendMessage(message);
                    sp.edit().putString("lastsyncinfo", ss.toString()).commit();
                } else {
                    // The layout stage runs again before the forms download; its outcome does not
                    // stop the run.
                    sync.SyncLayoutFile(ss, ss2);
                    // 下载fromdesign文件函数在此
                    ss2.add("Downloading forms started...");
                    success = sync.DownLoad(ss, mCurrApp.LastFormSyncTime);
                    sentMessage(80);
                    if (!success) {
                        sendSyncMessage(sync.syncMessage);
                        sp.edit().putString("lastsyncinfo", ss.toString()).commit();
                        return;
                    } else {
                        // The new form-sync time and the route list are stored app-wide; the route
                        // popup reads mCurrApp.Routes.
                        mCurrApp.LastFormSyncTime = sync.mLastFormSyncTime;
                        sync.mHaveData = true;
                        mCurrApp.Routes = sync.GetRoutes();
                        // All jobs are downloaded here unless this is the download version with
                        // two or more routes. For example, three routes in the download version
                        // give downloadAll false, so showRouteAfterSync becomes true and the user
                        // picks a batch after the dialog closes.
                        boolean downloadAll = mCurrApp.Routes.size() <= 1
                                || Constant.INSTANCE.getEZVERSION() != Constant.VERSION.DOWNLOAD;
                        showRouteAfterSync = !downloadAll;
                        if (!downloadAll) {
                            // stop
                        } else {//if download all
                            // An empty filter downloads every job. The popup path instead sends a
                            // tagged route id.
                            success = sync.DownloadJobs("", ss, ss2);
                            if (!success) {
                                sendSyncMessage(sync.syncMessage);
                                sp.edit().putString("lastsyncinfo", ss.toString()).commit();
                                return;
                            } else {
                                mCurrApp.LastSyncTime = sync.mLastSyncTime;
                                ss2.add("Sync successfully completed");
                            }
                        }
                        // Reached both after downloading all jobs and when the choice is left to
                        // the route popup. The handler's completion step then reads
                        // showRouteAfterSync.
                        sentMessage(100);
                        sp.edit().putString("lastsyncinfo", ss.toString()).commit();
                    }
                }
            }
        });

        thread.start();
    }

    /**
     * Like the full sync but skips the job stage: it runs user info, layout and forms, then jobs
     * or the route choice. A failure in the first three stages returns without saving the log.
     */
    public void beginDownload(){
        FragmentManager fm = jobListFragment.getChildFragmentManager();
        fragment = progressDialogFragment.newInstance("", "");
        fragment.show(fm, "progress");
        hasShowFirst = false;
        maxProgress = 0;
        ss2 = new ArrayList<String>();
        ss2.add(firstSyncMessage);
        handler.sendEmptyMessage(5);
        handler.sendEmptyMessage(6);
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                SharedPreferences sp = activity.getSharedPreferences("lastsyncinfo", Context.MODE_PRIVATE);
                Date lastSyncTime = mCurrApp.LastSyncTime;
                Date lastFormSyncTime = mCurrApp.LastFormSyncTime;
                sync = new Sync(context, String.valueOf(mCurrApp.CurrentUser.InspectorId),
                        mCurrApp.CurrentUser.CurrentLogin, mCurrApp.CurrentUser.CurrentPassword,
                        lastSyncTime, mCurrApp.CurrentAPKVersion, mCurrApp.haveData,
                        lastFormSyncTime, mCurrApp.CurrentUser.CompanyId);
                boolean success;
                StringBuilder ss = new StringBuilder();
                sentMessage(10);
                success = sync.SyncRepInfo(ss, ss2);
                sentMessage(20);
                if (!success) {
                    sendSyncMessage(sync.syncMessage);
                    return;
                }

                success = sync.SyncLayoutFile(ss, ss2);
                sentMessage(30);
                if (!success) {
                    sendSyncMessage(sync.syncMessage);
                    return;
                }
                ss2.add("Downloading forms started...");
                success = sync.DownLoad(ss, mCurrApp.LastFormSyncTime);
                sentMessage(60);
                if (!success) {
                    sendSyncMessage(sync.syncMessage);
                    return;
                }
                // Only the inspector id is taken back here; the company id is left as it was.
                mCurrApp.CurrentUser.InspectorId = Integer.parseInt(sync.mInspectorId);
                mCurrApp.LastFormSyncTime = sync.mLastFormSyncTime;
                sync.mHaveData = true;
                mCurrApp.Routes = sync.GetRoutes();
                boolean downloadAll = mCurrApp.Routes.size() <= 1
                        || Constant.INSTANCE.getEZVERSION() != Constant.VERSION.DOWNLOAD;
                showRouteAfterSync = !downloadAll;
                if (!downloadAll) {
                    // stop
                } else {//if download all
                    success = sync.DownloadJobs("", ss, ss2);
                    if (!success) {
                        sendSyncMessage(sync.syncMessage);
                        sp.edit().putString("lastsyncinfo", ss.toString()).commit();
                        return;
                    } else {
                        mCurrApp.LastSyncTime = sync.mLastSyncTime;
                        ss2.add("Sync successfully completed");
                    }
                }
                sentMessage(100);
                sp.edit().putString("lastsyncinfo", ss.toString()).commit();
            }
        });

        thread.start();
    }

    /**
     * Sends local work to the server after the user-info stage. There is no job or form download,
     * so the route popup never follows an upload.
     */
    public void beginUpload(){
        FragmentManager fm = jobListFragment.getChildFragmentManager();
        fragment = progressDialogFragment.newInstance("", "");
        fragment.show(fm, "progress");
        hasShowFirst = false;
        maxProgress = 0;
        ss2 = new ArrayList<String>();
        ss2.add(firstSyncMessage);
        handler.sendEmptyMessage(5);
        handler.sendEmptyMessage(6);

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                SharedPreferences sp = activity.getSharedPreferences("lastsyncinfo", Context.MODE_PRIVATE);
                Date lastSyncTime = mCurrApp.LastSyncTime;
                Date lastFormSyncTime = mCurrApp.LastFormSyncTime;
                sync = new Sync(context, String.valueOf(mCurrApp.CurrentUser.InspectorId),
                        mCurrApp.CurrentUser.CurrentLogin, mCurrApp.CurrentUser.CurrentPassword,
                        lastSyncTime, mCurrApp.CurrentAPKVersion, mCurrApp.haveData,
                        lastFormSyncTime, mCurrApp.CurrentUser.CompanyId);
                // Despite its name, true means the stage succeeded, the same as success in the
                // other runs.
                boolean exitTask = false;
                StringBuilder ss = new StringBuilder();

                sentMessage(10);
                exitTask = sync.SyncRepInfo(ss, ss2);
                sentMessage(20);
                if (!exitTask) {
                    sendSyncMessage(sync.syncMessage);
                    sp.edit().putString("lastsyncinfo", ss.toString()).commit();
                    return;
                }
                // Filled by Upload. An empty list after a successful call is treated as a failure
                // below.
                ArrayList<Integer> resultPrecentage = new ArrayList<Integer>();

                exitTask = sync.Upload(ss, resultPrecentage);
                if (!exitTask) {
                    sendSyncMessage(sync.syncMessage);
                    sp.edit().putString("lastsyncinfo", ss.toString()).commit();
                    return;
                }
                // With no entries the run ends through message 8 with whatever text the sync
                // object holds, or the fallback notice.
                if (resultPrecentage.size() <= 0) {
                    sendSyncMessage(sync.syncMessage);
                    sp.edit().putString("lastsyncinfo", ss.toString()).commit();
                } else {
                    ss2.add("Sync successfully completed");
                    sentMessage(100);
                    sp.edit().putString("lastsyncinfo", ss.toString()).commit();
                }
            }
        });

        thread.start();
    }

    /**
     * Runs the user-info stage, then ResetForm, reporting 10, 20, 50 and then 100 on success.
     */
    public void beginResetform(){
        FragmentManager fm = jobListFragment.getChildFragmentManager();
        fragment = progressDialogFragment.newInstance("", "");
        fragment.show(fm, "progress");
        hasShowFirst = false;
        maxProgress = 0;
        ss2 = new ArrayList<String>();
        ss2.add(firstSyncMessage);
        handler.sendEmptyMessage(5);
        handler.sendEmptyMessage(6);
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                SharedPreferences sp = activity.getSharedPreferences("lastsyncinfo", Context.MODE_PRIVATE);
                Date lastSyncTime = mCurrApp.LastSyncTime;
                Date lastFormSyncTime = mCurrApp.LastFormSyncTime;
                sync = new Sync(context, String.valueOf(mCurrApp.CurrentUser.InspectorId),
                        mCurrApp.CurrentUser.CurrentLogin, mCurrApp.CurrentUser.CurrentPassword,
                        lastSyncTime, mCurrApp.CurrentAPKVersion, mCurrApp.haveData,
                        lastFormSyncTime, mCurrApp.CurrentUser.CompanyId);
                boolean success = false;
                StringBuilder ss = new StringBuilder();
                sentMessage(10);
                success = sync.SyncRepInfo(ss, ss2);
                sentMessage(20);
                if (!success) {
                    sendSyncMessage(sync.syncMessage);
                    sp.edit().putString("lastsyncinfo", ss.toString()).commit();
                    return;
                }
                // 下载fromdesign文件函数在此
                ss2.add("Downloading forms started...");
                // Uses the stored form-sync time and, on success, replaces it with the one the
                // sync object returns.
                success = sync.ResetForm(ss, mCurrApp.LastFormSyncTime);
                sentMessage(50);
                if (!success) {
                    sendSyncMessage(sync.syncMessage);
                    sp.edit().putString("lastsyncinfo", ss.toString()).commit();
                } else if (success) {
                    mCurrApp.CurrentUser.InspectorId = Integer.parseInt(sync.mInspectorId);
                    mCurrApp.LastFormSyncTime = sync.mLastFormSyncTime;
                    sync.mHaveData = true;
                    ss2.add("Reset Forms Succeeded...");
                    // The success text is shown as a toast on the main thread; the bar then closes normally.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "Reset Forms Succeeded.", Toast.LENGTH_SHORT).show();
                        }
                    });
                    sentMessage(100);
                    sp.edit().putString("lastsyncinfo", ss.toString()).commit();
                } else {
                    sendSyncMessage(sync.syncMessage);
                    sp.edit().putString("lastsyncinfo", ss.toString()).commit();
                }
            }
        });

        thread.start();
    }

    /**
     * Reports a failure. The handler shows the text, or its fallback when the text is null or
     * empty, stops both loops and closes the dialog.
     */
    private void sendSyncMessage(String message) {
        Message sentMsg = new Message();
        sentMsg.what = 8;
        sentMsg.obj = message;
        handler.sendMessage(sentMsg);
    }

    /**
     * Sets the animation target before posting, so message 2 at 100 already sees a maxProgress of
     * 100 when it arrives.
     */
    private void sentMessage(int progress) {
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = progress;
        maxProgress = progress;
        handler.sendMessage(msg);
    }


    /**
     * Called only from the handler's completion step, after the progress dialog is closed and the
     * handler queue is cleared.
     */
    private void showRoute() {
        // Lets the user pick a route batch to download
        new XPopup.Builder(context).asCustom(new CustomFullScreenPopup(context)).show();
    }
    /**
     * Full-screen popup that downloads one chosen route batch with the sync object from the last
     * run. The click's worker thread and the task runnable on the handler communicate through the
     * flags and the ss builder below.
     */
    public class CustomFullScreenPopup extends FullScreenPopupView {
        /**
         * True while a batch download runs; the task runnable keeps rescheduling itself only while
         * this holds.
         */
        private boolean run = false;
        /**
         * Log shown in the popup, appended to by the download thread and displayed by the task.
         */
        private StringBuilder ss = new StringBuilder();
        Button btnDownload2;
        /**
         * Set by the download thread when it ends. The task does the final screen update and
         * clears it.
         */
        private boolean mDownLoadJobFinished = false;
        private boolean mNewJobDownloaded = false;
        private boolean runSync=false;
        private boolean runSync2=false;
        private boolean mSyncFinished = false;
        ScrollView linearSyncResult;
        private TextView mResult;


        /**
         * Runs before the popup's layout exists; views are bound in onCreate.
         */
        public CustomFullScreenPopup(Context context) {
            super(context);
        }

        @Override
        protected void onCreate() {
            // BindRoutes looks up its own views, then the log views are bound. The task reads
            // mResult and linearSyncResult, which are only set after this runs.
            super.onCreate();
            BindRoutes();
            linearSyncResult = (ScrollView) findViewById(R.id.linearSyncResult);
            mResult = (TextView) findViewById(R.id.syncResult);
            // Closing sends "sync_ok" whether or not a batch was downloaded.
            findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    jobListFragment.onButtonPressed("sync_ok");
                }
            });
        }
        /**
         * Fills the spinner with "-All-" followed by the route names, and wires the download
         * button. Any exception while binding is logged and leaves the popup without a working
         * button.
         */
        private void BindRoutes() {
            try {
                final Spinner mRoute = (Spinner) findViewById(R.id.ddlRoute);
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        getContext(), android.R.layout.simple_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // Names and ids come from the values and keys of the same map, so index i pairs a
                // name with its id as long as both views iterate in the same order.
                final Object[] mArrayRouteNames = mCurrApp.Routes.values().toArray();
                final Object[] mArrayRouteIDs = mCurrApp.Routes.keySet().toArray();
                for (int i = 0; i < mArrayRouteNames.length; i++) {
                    adapter.add(String.valueOf(mArrayRouteNames[i]));
                }
                // Inserted at position 0 after the names, so spinner position p shows route name p
                // - 1.
                adapter.insert("-All-", 0);
                mRoute.setAdapter(adapter);
                mRoute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        // Colours the selected text red. The catch covers a view that is null or
                        // not a TextView.
                        try {
                            ((TextView) view).setTextColor(Color.parseColor("#FF0000"));
                        } catch (Exception e) {

                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                btnDownload2 = (Button) findViewById(R.id.btnDownload);

                btnDownload2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Disabled until the task sees the download finish, so a second click
                        // cannot start a parallel download.
                        btnDownload2.setEnabled(false);
                        run = true;
                        // Starts the once-a-second screen refresh before the worker begins.
                        handler.post(task);
                        try {
                            new Thread() {
                                public void run() {
                                    // "-All-" matches no route name, so it keeps id "0".
                                    String ajobLot = "0";
                                    String mFName = "-All-";
                                    // Case-insensitive match on the spinner's text. If two routes
                                    // share a name, the last one wins.
                                    for (int i = 0; i < mArrayRouteNames.length; i++) {
                                        if (String.valueOf(mArrayRouteNames[i]).equalsIgnoreCase(
                                                mRoute.getSelectedItem().toString())) {
                                            ajobLot = String.valueOf(mArrayRouteIDs[i]);
                                            mFName = String.valueOf(mArrayRouteNames[i]);
                                        }
                                    }
                                    ss.append("\nRoute batch " + mFName + " has been selected.");
                                    boolean success;
                                    // The chosen id is sent wrapped in r tags. Progress lines go
                                    // to a throwaway list, since only ss is shown here.
                                    success = sync.DownloadJobs("<r>" + ajobLot + "</r>", ss, new ArrayList<String>());
                                    if (runSync){
                                        mSyncFinished = true;
                                    }
                                    // The last-sync time moves forward only on success. The flags
                                    // below are set whether or not it succeeded.
                                    if (success)
                                        mCurrApp.LastSyncTime = sync.mLastSyncTime;
                                    // Kept true once set, so a later batch with nothing new does
                                    // not clear a pending list refresh.
                                    if (!mNewJobDownloaded)
                                        mNewJobDownloaded  = sync.mNewJobDownloaded;
                                    Log.v("a", String.valueOf(mNewJobDownloaded));
                                    // The finished flag is set before run is cleared. The tick
                                    // already queued, which stops rescheduling once run is false,
                                    // therefore still sees the flag and re-enables the button.
                                    mDownLoadJobFinished = true;
                                    sync.mFinished = true;
                                    run = false;
                                }
                            }.start();
                        } catch (Exception ex) {
                        }
                    }
                });
            } catch (Exception ex) {
                CommonUtility.WriteLog("bind route", ex);
            }
        }

        /**
         * Runs on the main thread through the handler. It refreshes the log while run is true,
         * does a last update when the download ends, and marks the job list for refresh when new
         * jobs arrived.
         */
        private Runnable task = new Runnable() {
            @Override
            public void run() {
                if (run) {
                    // Reposted first so the refresh continues once a second while the download
                    // runs.
                    handler.postDelayed(this, 1000);
                    mResult.setText(ss.toString());
                    // Scrolling is posted so it runs after the new text has been laid out;
                    // otherwise it would stop short of the end.
                    linearSyncResult.post(new Runnable() {
                        @Override
                        public void run() {
                            linearSyncResult.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }
                // Handles the end of a download once. It pauses the main thread for a second
                // before the final text update, then clears the flag so later ticks skip this.
                if (mDownLoadJobFinished) {
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        CommonUtility.WriteLog("taskSync Error: %s", e);
                    }
                    mResult.setText(ss.toString());
                    linearSyncResult.post(new Runnable() {
                        @Override
                        public void run() {
                            linearSyncResult.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                    mDownLoadJobFinished = false;
                    btnDownload2.setEnabled(true);
                }
                // Hands the new-jobs result to the app once and then clears it, so the list is
                // refreshed once per download that found new jobs.
                if (sync != null && mNewJobDownloaded ) {
                    mCurrApp.RefreshJobList = true;
                    mNewJobDownloaded = false;
                }
            }
        };

        @Override
        protected int getImplLayoutId() {
            // Layout holding the route spinner, the download and close buttons, and the scrollable
            // result text.
            return R.layout.fragment_sync_route;
        }
    }
}
