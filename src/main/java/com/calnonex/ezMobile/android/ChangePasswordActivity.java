/*
 * Lets the signed-in user change their password on a portrait-only form. onCreate binds three text
 * fields and three buttons: save runs SavePassword, clear empties the fields, and back finishes
 * the activity. SavePassword checks the old password against the copy held on the application
 * object. It then requires the new and confirm fields to match before passing the new password to
 * the business layer, updating the in-memory user and rewriting the stored preference.
 */
package com.calnonex.ezMobile.android;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calnonex.ezMobile.businessLogic.ezMobileBL;

public class ChangePasswordActivity extends EzBaseActivity {
    private EditText etOldPwd, etNewPwd, etConfirmPwd;

    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.changepassword);
        etOldPwd = (EditText)findViewById(R.id.txOldPwd);
        etNewPwd = (EditText)findViewById(R.id.txNewPwd);
        etConfirmPwd = (EditText)findViewById(R.id.txConfrimPwd);
        Button btnSave = (Button)findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SavePassword();
            }
        });
        // The button with id btnClear only empties the three fields and stays on this screen.
        Button btnCancel = (Button)findViewById(R.id.btnClear);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                etOldPwd.setText("");
                etNewPwd.setText("");
                etConfirmPwd.setText("");
            }
        });
        Button btnBack= (Button)findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void SavePassword()
    {
        TextView lblWarning = (TextView)findViewById(R.id.lblfailed);
        AppVariable appVariable = (AppVariable)getApplicationContext();
        String oldPwd = appVariable.CurrentUser.CurrentPassword;
        // The old password is checked against the copy kept on the application object, and on a
        // mismatch nothing is saved.
        if (!oldPwd.equals(etOldPwd.getText().toString()))
        {
            lblWarning.setText(getResources().getText(R.string.msgPasswordNotMatch));
            return;
        }
        // Both failure paths show the same msgPasswordNotMatch text, so the message does not tell
        // the user which check failed.
        if (etNewPwd.getText().toString().equals(etConfirmPwd.getText().toString()))
        {
            ezMobileBL bl = new ezMobileBL(this);
            // The in-memory copy is updated after this call returns, so a second change in the
            // same session compares against the new value.
            bl.ChangePassword(((AppVariable)getApplicationContext()).CurrentUser.InspectorId,etNewPwd.getText().toString());
            ((AppVariable)getApplicationContext()).CurrentUser.CurrentPassword = etNewPwd.getText().toString();

            lblWarning.setText(getResources().getText(R.string.msgPasswordChanged));

            SharedPreferences prefs = getSharedPreferences("UserInfo",0);
            // When cbRemember is false, which is the default if it is unset, the stored password
            // is blanked rather than left at the old value. When it is true, the new password
            // replaces the old one.
            prefs.edit().putString("password", prefs.getBoolean("cbRemember", false) ? etNewPwd.getText().toString() : "").commit();
            return;
        }
        else {
            lblWarning.setText(getResources().getText(R.string.msgPasswordNotMatch));
            return;
        }
    }
}
