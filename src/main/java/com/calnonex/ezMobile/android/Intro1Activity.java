/*
 * Runs the app's intro slideshow and then routes the user to the next screen. In onCreate it asks
 * for several runtime permissions, picks one of two slide sets depending on the app version, and
 * records in preferences that the intro has been shown. Permission results are passed to
 * PermissionUtils, which reports each grant through mPermissionGrant. Skip, Done and a "done"
 * message from a slide fragment all lead to GoToNewPage. That method chooses between the quiz,
 * login and job sync screens based on the version, the login state and the stored job count.
 */
package com.calnonex.ezMobile.android;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;
import com.calnonex.ezMobile.android.fragment.DefaultIntroFragment;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.zjw.util.Constant;

import java.util.HashMap;

public class Intro1Activity  extends AppIntro implements OnFragmentInteractionListener {

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
	}

	private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
		@Override
		public void onPermissionGranted(int requestCode) {
			// Request codes 0 to 8 each show a toast naming the permission that was granted; any
			// other code is ignored.
			switch (requestCode) {
				case 0:
					Toast.makeText(Intro1Activity.this, "Result Permission Grant CODE_RECORD_AUDIO", Toast.LENGTH_SHORT).show();
					break;
				case 1:
					Toast.makeText(Intro1Activity.this, "Result Permission Grant CODE_GET_ACCOUNTS", Toast.LENGTH_SHORT).show();
					break;
				case 2:
					Toast.makeText(Intro1Activity.this, "Result Permission Grant CODE_READ_PHONE_STATE", Toast.LENGTH_SHORT).show();
					break;
				case 3:
					Toast.makeText(Intro1Activity.this, "Result Permission Grant CODE_CALL_PHONE", Toast.LENGTH_SHORT).show();
					break;
				case 4:
					Toast.makeText(Intro1Activity.this, "Result Permission Grant CODE_CAMERA", Toast.LENGTH_SHORT).show();
					break;
				case 5:
					Toast.makeText(Intro1Activity.this, "Result Permission Grant CODE_ACCESS_FINE_LOCATION", Toast.LENGTH_SHORT).show();
					break;
				case 6:
					Toast.makeText(Intro1Activity.this, "Result Permission Grant CODE_ACCESS_COARSE_LOCATION", Toast.LENGTH_SHORT).show();
					break;
				case 7:
					Toast.makeText(Intro1Activity.this, "Result Permission Grant CODE_READ_EXTERNAL_STORAGE", Toast.LENGTH_SHORT).show();
					break;
				case 8:
					Toast.makeText(Intro1Activity.this, "Result Permission Grant CODE_WRITE_EXTERNAL_STORAGE", Toast.LENGTH_SHORT).show();
					break;

				default:
					break;
			}
		}
	};


	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		// currApp must be set here, before any navigation, because GoToNewPage reads the current
		// user from it.
		currApp= (AppVariable) getApplicationContext();

		PermissionUtils.requestMultiPermissions(this, mPermissionGrant);
		// The DOWNLOAD version shows seven slides; the other version shows six, with no
		// counterpart for layout 6.
		if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.DOWNLOAD) {
			addSlide(DefaultIntroFragment.newInstance(R.layout.intro_custom_layout1));
			addSlide(DefaultIntroFragment.newInstance(R.layout.intro_custom_layout2));
			addSlide(DefaultIntroFragment.newInstance(R.layout.intro_custom_layout3));
			addSlide(DefaultIntroFragment.newInstance(R.layout.intro_custom_layout4));
			addSlide(DefaultIntroFragment.newInstance(R.layout.intro_custom_layout5));
			addSlide(DefaultIntroFragment.newInstance(R.layout.intro_custom_layout6));
			addSlide(DefaultIntroFragment.newInstance(R.layout.intro_custom_layout7));
		}
		else{
			addSlide(DefaultIntroFragment.newInstance(R.layout.intro_custom_layout1_1));
			addSlide(DefaultIntroFragment.newInstance(R.layout.intro_custom_layout2_1));
			addSlide(DefaultIntroFragment.newInstance(R.layout.intro_custom_layout3_1));
			addSlide(DefaultIntroFragment.newInstance(R.layout.intro_custom_layout4_1));
			addSlide(DefaultIntroFragment.newInstance(R.layout.intro_custom_layout5_1));
			addSlide(DefaultIntroFragment.newInstance(R.layout.intro_custom_layout7_1));
		}

        setWizardMode(true);


		// Mode 0 is private mode; the "intro" flag is written as soon as the activity is created,
		// not when the slides are finished.
		SharedPreferences contactInfoPreference = getSharedPreferences("UserInfo", 0);

		contactInfoPreference.edit().putBoolean("intro",true).commit();
    }


    AppVariable currApp;
    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);

		    GoToNewPage();

    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);

			GoToNewPage();
    }
	@Override
	public void onFragmentInteraction(String s) {
			// Only the exact message "done" triggers navigation; other messages are ignored.
			if (s.equals("done")) {
				GoToNewPage();
			}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.intro_layout;
	}

	private void GoToNewPage(){
		Intent intent= new Intent();
		// Every branch calls finish() after starting the next screen, so pressing Back does not
		// return to the intro.
		if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.DOWNLOAD) {
			intent.setClass(Intro1Activity.this, QuizActivity.class);
			startActivity(intent);

			finish();
		}
		else {
			// An InspectorId of 0 means no user is signed in.
			if (currApp.CurrentUser.InspectorId == 0) //not login
			{

				intent.setClass(Intro1Activity.this, LoginActivity.class);
				startActivity(intent);

				finish();

			} else { //login

				ezMobileBL mBL = new ezMobileBL(this);
				// With no stored jobs, the sync screen opens with the route state reset and no
				// "fragment" extra; otherwise it opens straight on the job list fragment.
				if (mBL.GetTotalJobCount() == 0) //no job download from server
				{
					intent.setClass(Intro1Activity.this, JobSyncActivity.class);
					AppVariable currApp = (AppVariable) getApplicationContext();
					currApp.rlLayoutVisible = false;
					currApp.Routes = new HashMap<>();
					startActivityForResult(intent, 0);
					finish();
				} else {
					intent.putExtra("fragment", "jobListFragment");
					intent.setClass(Intro1Activity.this, JobSyncActivity.class);

					startActivity(intent);

					finish();
				}
			}
		}
	}

}
