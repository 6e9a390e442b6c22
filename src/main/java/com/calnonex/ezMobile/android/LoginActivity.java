/*
 * Login screen that checks a user's login and password, first against inspectors stored on the
 * phone and, if none is stored, against the server. On success it fills the shared application
 * object with the user and saved settings, stores the login details and opens the job list. A
 * first run is sent to the intro tour instead. It also decodes the background image scaled down to
 * the screen size to limit memory use.
 */
package com.calnonex.ezMobile.android;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.Sync;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.Inspector;

import java.util.ArrayList;

public class LoginActivity extends AppCompatActivity {
    private EditText etLogin, etPassword;
    private CheckBox cbRemember;
    private TextView lblMessage;
    private AppVariable currApp;
    private SharedPreferences prefs;
    private String version = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "UserInfo" preferences hold the intro flag, the last login, the remember choice and,
        // when remembered, the password.
        prefs = getSharedPreferences("UserInfo", 0);
        // First run: the tour (and the quiz after it) come back to a new login screen.
        if (!prefs.getBoolean("intro", false)) {
            startActivity(new Intent(this, Intro1Activity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);

        ImageView BackgrondView = (ImageView)findViewById(R.id.imageView3);
        DisplayMetrics dp = this.getResources().getDisplayMetrics();
        int screenWidth = dp.widthPixels;
        int screenHeight = dp.heightPixels;
        // The background is decoded at about screen size, not full resolution, to keep the bitmap
        // small.
        Bitmap bmp = decodeSampledBitmapFromResource(this.getResources(), R.drawable.bg2, screenWidth, screenHeight);
        BackgrondView.setImageBitmap(bmp);

        currApp = (AppVariable) getApplicationContext();
        try {
            // The version name is shown on screen and sent to the server sync; if lookup fails it
            // stays an empty string.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.textViewVersion)).setText("v" + version);
        etLogin = (EditText) findViewById(R.id.editTextLogin);
        etPassword = (EditText) findViewById(R.id.editTextPassword);
        cbRemember = (CheckBox) findViewById(R.id.checkBoxRemember);
        lblMessage = (TextView) findViewById(R.id.textViewMessage);
        etLogin.setText(prefs.getString("login", ""));
        cbRemember.setChecked(prefs.getBoolean("cbRemember", false));
        if (cbRemember.isChecked()) etPassword.setText(prefs.getString("password", ""));
        Button btnLogin = (Button) findViewById(R.id.buttonLogin);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Login();
            }
        });
        // A remembered user goes straight in, unless they have just logged off or switched user.
        if (cbRemember.isChecked() && !currApp.FromLogOut) Login();
    }

    /**
     * Checks input on the UI thread, then hands the slow database and network work to LoginTask.
     * The login is trimmed but the password is used exactly as typed.
     */
    private void Login() {
        String login = etLogin.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (login.equals("") || password.equals("")) {
            lblMessage.setText(getResources().getText(R.string.msgLoginEmpty));
            return;
        }
        lblMessage.setText("");
        ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage(getResources().getText(R.string.msgLoggingIn));
        new LoginTask(login, password, progress).execute();
    }

    /**
     * Runs the login check off the UI thread; onPostExecute then updates the screen and app state
     * back on the UI thread.
     */
    public class LoginTask extends AsyncTask<Void, Void, Integer> {
        private String login, password, message;
        private ProgressDialog progress;

        public LoginTask(String login, String password, ProgressDialog progress) {
            this.login = login;
            this.password = password;
            this.progress = progress;
        }

        @Override
        public void onPreExecute() {
            progress.show();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // 0: nobody is stored on this phone yet, so the server checks the login;
            // -1: wrong login or password; else the stored inspector's id.
            ezMobileBL bl = new ezMobileBL(LoginActivity.this);
            // The local database is made ready before any inspector lookup.
            bl.PrepareDB();
            int id = bl.GetInspectorId(login, password);
            if (id != 0) return id;
            // A fresh sync is built with inspector id "0" because no local inspector id is known
            // yet.
            Sync sync = new Sync(LoginActivity.this, "0", login, password, currApp.LastSyncTime,
                    version, currApp.haveData, currApp.LastFormSyncTime, "");
            if (sync.SyncRepInfo(new StringBuilder(), new ArrayList<String>())) {
                currApp.CurrentUser.CompanyId = sync.mCompanyId;
                return Integer.parseInt(sync.mInspectorId);
            }
            // The server's own message is kept only when the failure came from the login step, so
            // onPostExecute can show it instead of the generic text.
            if (sync.mSyncLogin) message = sync.syncMessage;
            return -1;
        }

        @Override
        public void onPostExecute(Integer id) {
            progress.dismiss();
            // Any negative id means failure; the screen stays open so the user can try again.
            if (id < 0) {
                lblMessage.setText(message != null ? message : getResources().getText(R.string.msgLoginFailed));
                return;
            }
            currApp.CurrentUser.InspectorId = id;
            currApp.CurrentUser.CurrentLogin = login;
            currApp.CurrentUser.CurrentPassword = password;
            Inspector inspector = new ezMobileBL(LoginActivity.this).GetInspectorInfo(String.valueOf(id));
            // A blank InspectorId means no stored record was found, so the inspector settings and
            // auto focus are left as they were.
            if (inspector.InspectorId.length() >= 1) {
                currApp.LoadInspector(inspector);
                currApp.Settings.AutoFocus = inspector.AutoFocus;
            }
            currApp.CurrentAPKVersion = version;
            // Each auto flag is true only when its preference holds exactly 1; a missing value
            // counts as off.
            currApp.ServerUrl = getSharedPreferences("SyncUrl", 0).getString("url", CommonConstant.MASTER_SITE_DOMAIN);
            currApp.Auto_down = getSharedPreferences("AutoDownLoad", 0).getInt("flag", 0) == 1;
            currApp.Auto_up = getSharedPreferences("AutoUpload", 0).getInt("flag", 0) == 1;
            currApp.Auto_reminder_job = getSharedPreferences("AutoJobReminder", 0).getInt("flag", 0) == 1;
            currApp.Auto_Submit_Invoice = getSharedPreferences("AutoSubmitInvoice", 0).getInt("flag", 0) == 1;
            // The password is written as an empty string when remember is off, so a later screen
            // prefills only the login.
            prefs.edit().putString("login", login).putString("password", cbRemember.isChecked() ? password : "")
                    .putBoolean("cbRemember", cbRemember.isChecked()).commit();
            Intent intent = new Intent();
            intent.putExtra("fragment", "jobListFragment");
            intent.setClass(LoginActivity.this, JobSyncActivity.class);
            startActivity(intent);
            // The login screen is closed so going back does not return to it.
            finish();
        }
    }

    private static final int REQUEST_READ_CONTACTS = 0;
    /**
     * Returns the sample factor for decoding: the rounded ratio of actual to requested size,
     * taking the smaller of the height and width ratios. Example: a 3000x1500 (height x width)
     * image with a 1000x1000 request gives round(3.0)=3 and round(1.5)=2, so 2. Images no larger
     * than the request keep 1.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, final int reqWidth, final int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = Math.round((float) height / (float) reqHeight);
            final int halfWidth = Math.round((float) width / (float) reqWidth);

            inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
        }

        return inSampleSize;
    }
    /**
     * The first decode reads only the image bounds, without allocating pixels, so the sample
     * factor can be worked out before the real, smaller decode.
     */
    private Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeResource(res, resId, options);
    }
}
