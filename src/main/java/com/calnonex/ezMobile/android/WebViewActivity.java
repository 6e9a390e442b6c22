/*
 * Hosts a web page in a WebView and bridges its page state back to native screens. The page URL
 * and title come from the launching intent; after each page load, injected scripts read hidden
 * inputs and pass their values to InJavaScriptLocalObj, which decides whether to finish with a
 * result code or open the scanner, job list or notes screens. Page file inputs open the system
 * image picker, and the result is returned through whichever WebView callback is pending. Scanner
 * text is pushed back into the page by calling its javaCallJsWithMessage function.
 */
package com.calnonex.ezMobile.android;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.PhotoStage;
import com.calnonex.ezMobile.dataEntity.PropertyPhoto;

import org.json.JSONObject;

import java.util.ArrayList;

public class WebViewActivity extends EzBaseActivity {

    private LinearLayout listGroup;

    private ArrayList<PhotoStage> photoStageList = new ArrayList<PhotoStage>();
    private ezMobileBL mBL = new ezMobileBL(WebViewActivity.this);

    private ArrayList<PropertyPhoto> propertyPhotoList = new ArrayList<PropertyPhoto>();

    public ArrayList<String> allPhotoList = new ArrayList<String>();

    private AppVariable mCurrApp;

    private WebView webView;

    private View downloadView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.propertyphotolist);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        downloadView = findViewById(R.id.downloadView);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String https = "https://api.";
        String http = "http://api.";
        url = url.replace(https, "https://www.").replace(http, "http://www.");

        String title = intent.getStringExtra("title");

        TextView textViewTitle = (TextView) findViewById(R.id.textViewTitle);
        textViewTitle.setText(title);

        webView = (WebView) findViewById(R.id.webView1);

        MyWebViewClient webViewClient = new MyWebViewClient();
        webView.setWebViewClient(webViewClient);

        webView.setWebChromeClient(new MyChromeClient());
        // JavaScript must be on for the injected calls in onPageFinished and for the local_obj
        // bridge added next.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        webView.getSettings().setDomStorageEnabled(true);
        // Cookies are cleared before the first load, so every visit starts without any earlier
        // session cookies.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        webView.loadUrl(url);

        ImageButton buttonBack = (ImageButton) findViewById(R.id.imageButtonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // For these three page titles the native top bar is hidden; onReceivedError shows it again
        // so the user can still go back.
        if (title.equals("Create Timesheet") || title.equals("Create Invoice") || title.equals("Activities")) {
            findViewById(R.id.relativeLayoutTop).setVisibility(View.GONE);
        }
    }

    public class WebAppInterface {
        private String mStr;

        @JavascriptInterface
        public void setString(String str) {
            mStr = str;
        }

        @JavascriptInterface
        public String getString() {
            return mStr;
        }

        @JavascriptInterface
        public void backToApp() {
            Intent intent = new Intent();
            intent.setClass(WebViewActivity.this, SimpleScannerActivity.class);
            startActivityForResult(intent, 200);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {

            // Neither callback pending means the picker result has nowhere to go.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // A cancelled pick or missing data yields null, which still has to be delivered so the
            // page's file input stops waiting.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else {
            // a cancelled activity returns no data
            if (data == null) return;
            String str = data.getStringExtra("text");
            Toast.makeText(WebViewActivity.this, str, 1);
            javaCallJsWithMessage(str);
        }
    }

    /**
     * Collects the picked URIs for the array-style callback, delivers them and clears the callback
     * so a later chooser can be opened.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    // When several images are picked, each ClipData item's URI is added to the
                    // array.
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A non-null data string replaces the clip results with a single URI.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // A cancel delivers null, which ends the WebView's pending file request.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;

    }


    public class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            downloadView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            downloadView.setVisibility(View.GONE);

            // Each injected script reads the first hidden input whose id contains the given text,
            // using the page's jQuery $, and passes the id label and value to getValueById.
            view.loadUrl("javascript:window.local_obj.getValueById('hiddenSyncFlag', " + "$(\"input:hidden[id *='hiddenSyncFlag' ]\").first().val()" + ")");
            view.loadUrl("javascript:window.local_obj.getValueById('hiddenSubmitToList', " + "$(\"input:hidden[id *='hiddenSubmitToList' ]\").first().val()" + ")");
            view.loadUrl("javascript:window.local_obj.getValueById('hiddenBackToList', " + "$(\"input:hidden[id *='hiddenBackToList' ]\").first().val()" + ")");
            view.loadUrl("javascript:window.local_obj.getValueById('hiddenBackToListFromECT', " + "$(\"input:hidden[id *='hiddenBackToListFromECT' ]\").first().val()" + ")");
            // The selector looks for ids containing "ScanButton" while the label passed on is
            // "scanButton", which is the label getValueById checks for.
            view.loadUrl("javascript:window.local_obj.getValueById('scanButton', $(\"input:hidden[id *='ScanButton' ]\").first().val())");
            view.loadUrl("javascript:window.local_obj.getValueById('hiddenGoToMessage', $(\"input:hidden[id *='hiddenGoToMessage' ]\").first().val())");
            view.loadUrl("javascript:window.local_obj.getValueById('hiddenValue', $(\"input:hidden[id *='hiddenValue' ]\").first().val())");
            view.loadUrl("javascript:window.local_obj.getValueById('hiddenGoBack', $(\"input:hidden[id *='hiddenGoBack' ]\").first().val())");
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            WebViewActivity.this.findViewById(R.id.relativeLayoutTop).setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);

        }
    }

    ValueCallback<Uri> uploadMessage;

    /**
     * Only one of uploadMessage and uploadMessageAboveL is set for a given chooser request,
     * depending on which WebChromeClient entry point opened it.
     */
    ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * 300 keeps picker results apart from the scanner's request code 200 in onActivityResult.
     */
    int FILE_CHOOSER_RESULT_CODE = 300;

    public class MyChromeClient extends WebChromeClient {

        /**
         * These overloads store the single-URI callback that onActivityResult fills in.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            uploadMessage = valueCallback;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            uploadMessage = valueCallback;
            openImageChooserActivity();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            uploadMessageAboveL = filePathCallback;
            openImageChooserActivity();
            // Returning true means this client takes charge of the request and must call
            // filePathCallback later, which onActivityResultAboveL does.
            return true;
        }

        private void openImageChooserActivity() {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            // Opens the chooser for openable images only, under request code 300.
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
        }
    }

    private void javaCallJsWithMessage(final String value) {
        // Posted to the WebView's thread because loadUrl has to run there, while this may be
        // reached from elsewhere.
        webView.post(new Runnable() {
            @Override
            public void run() {
                // JSONObject.quote turns the text into a quoted, escaped string literal, so quotes
                // or backslashes in scanned text do not break the script.
                webView.loadUrl("javascript:javaCallJsWithMessage(" + JSONObject.quote(value) + ")");
            }
        });
    }

    /**
     * needSync records whether this page signalled a save or submit, and hiddenValue keeps the
     * last non-empty hiddenValue input; both are read when the page asks to leave.
     */
    boolean needSync = false;
    String hiddenValue = "";

    final class InJavaScriptLocalObj {
        private String value = "";

        /**
         * Called from the injected scripts with a label and the hidden input's value, and acts
         * only on the label and value pairs checked below.
         */
        @JavascriptInterface
        public void getValueById(String id, String value) {
            Log.d("HTML", value);
            this.value = value;
            // Either a sync flag of "1" or a submit marker of "Y" means the caller must sync.
            if (id.equals("hiddenSyncFlag") && value.equals("1")) {
                needSync = true;
            } else if (id.equals("hiddenSubmitToList") && value.equals("Y")) {
                needSync = true;
            } else if (id.equals("hiddenBackToList") && value.equals("Y")) {
                if (needSync) {
                    // Result 10 tells the caller a sync is needed and result 11 that none is.
                    setResult(10);
                } else {
                    setResult(11);
                }
                finish();
            } else if (id.equals("hiddenBackToListFromECT") && value.equals("Y")) {
                Intent intent = new Intent();
                intent.putExtra("fragment", "jobListFragment");
                intent.setClass(WebViewActivity.this, JobSyncActivity.class);
                startActivity(intent);
            } else if (id.equals("scanButton") && value.equals("scanMobile")) {
                Intent intent = new Intent();
                intent.setClass(WebViewActivity.this, SimpleScannerActivity.class);
                startActivityForResult(intent, 200);
            } else if (id.equals("hiddenGoToMessage") && value.equals("Y")) {

                Intent intentMsg = getIntent();
                Intent intent = new Intent();
                intent.setClass(WebViewActivity.this, JobNotesActivity.class);
                intent.putExtra("from", "header");
                intent.putExtra("inspectionId", intentMsg.getStringExtra("inspectionId"));
                intent.putExtra("topicId", "0");
                intent.putExtra("topic", intentMsg.getStringExtra("Description"));
                intent.putExtra("topicLocalId", "0");
                startActivityForResult(intent, 102);
                // The notes screen is started and this activity finishes at once, so this activity
                // never receives its result.
                finish();
            } else if (id.equals("hiddenGoBack") && value.equals("Y")) {
                Intent intent = new Intent();
                intent.putExtra("due", hiddenValue);
                // Result 12 returns the stored hiddenValue under "due".
                setResult(12, intent);
                finish();
            } else if (id.equals("hiddenValue") && !value.equals("")) {
                hiddenValue = value;
            }
        }
    }
}
