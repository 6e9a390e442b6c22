/*
 * Runs a ten-panel walkthrough in which panels one to seven each ask one single-choice question.
 * Checking the correct option reveals Continue, and checking a wrong one shows a warning dialog.
 * initControl binds the views and shows panel one, and initListener wires the answer checks and
 * navigation. showLayout moves between panels by finding the one that is currently visible and
 * swapping it for a neighbour, so the panels' visibility is the only record of progress. Finishing
 * through any of three controls calls GoToNewPage, which stores a completion flag in the
 * "UserInfo" preferences and routes to login, job sync or the job list; on later launches that
 * flag decides whether the Finish shortcut is shown from the start.
 */
package com.calnonex.ezMobile.android;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;

import java.util.HashMap;

public class QuizActivity extends EzBaseActivity {
    /**
     * The Back control is a TextView, not a Button. It is hidden whenever panel one is showing,
     * since panel one has no previous panel.
     */
    private TextView buttonBack;
    /**
     * Hidden until the current question's correct option is checked. It is hidden again on any
     * wrong answer and on every panel change except a move onto panel nine.
     */
    private Button buttonContinue;
    /**
     * Made visible only by the branch of showLayout that leaves panel seven; every showLayout call
     * hides it first.
     */
    private Button buttonFinish2;
    /**
     * Finish shortcut. It is visible from the start only when the stored quiz flag is true, and it
     * is hidden on reaching panel ten.
     */
    private TextView buttonFinsh;
    /**
     * Application object; GoToNewPage reads the signed-in user's InspectorId from it.
     */
    AppVariable currApp;
    /**
     * The ten panels. showLayout expects one of them to be VISIBLE at a time; it checks them in
     * order from 1 to 10 and acts on the first visible one.
     */
    private LinearLayout linearLayout1;
    private LinearLayout linearLayout10;
    private LinearLayout linearLayout2;
    private LinearLayout linearLayout3;
    private LinearLayout linearLayout4;
    private LinearLayout linearLayout5;
    private LinearLayout linearLayout6;
    private LinearLayout linearLayout7;
    private LinearLayout linearLayout8;
    private LinearLayout linearLayout9;
    /**
     * radioButtonNM is option M of question N. showLayout unchecks the options of panel N when
     * that panel is left, so a revisited question starts with no answer selected.
     */
    private RadioButton radioButton11;
    private RadioButton radioButton12;
    private RadioButton radioButton13;
    private RadioButton radioButton21;
    private RadioButton radioButton22;
    private RadioButton radioButton23;
    private RadioButton radioButton31;
    private RadioButton radioButton32;
    private RadioButton radioButton33;
    private RadioButton radioButton41;
    private RadioButton radioButton42;
    private RadioButton radioButton51;
    private RadioButton radioButton52;
    private RadioButton radioButton61;
    private RadioButton radioButton62;
    private RadioButton radioButton71;
    private RadioButton radioButton72;
    /**
     * radioGoupN holds the options of panel N; its listener compares the checked id against one
     * hard-coded correct option.
     */
    private RadioGroup radioGoup1;
    private RadioGroup radioGoup2;
    private RadioGroup radioGoup3;
    private RadioGroup radioGoup4;
    private RadioGroup radioGoup5;
    private RadioGroup radioGoup6;
    private RadioGroup radioGoup7;
    /**
     * textView1 is shown on question panels and blanked or collapsed on panels eight to ten;
     * textView2 appears only on panel nine.
     */
    private TextView textView1;
    private TextView textView2;
    /**
     * Underlined links: textViewStart ends the quiz the same way the Finish buttons do, and
     * textViewVideo opens videoActivity.
     */
    private TextView textViewStart;
    private TextView textViewVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initControl runs, because otherwise each findViewById
        // lookup there would return null.
        setContentView(R.layout.activity_quiz);
        // The cast requires the application object to be an AppVariable; otherwise a
        // ClassCastException is thrown here.
        this.currApp = (AppVariable) getApplicationContext();
        // initControl must run before initListener, because initListener dereferences the view
        // fields that initControl fills.
        initControl();
        initListener();
    }

    private void initControl() {
        // Binds each view and sets the starting state: panel one is visible, while panels two to
        // ten, textView2, Continue and buttonFinish2 are gone.
        this.textView1 = (TextView) findViewById(R.id.textView1);
        this.textView2 = (TextView) findViewById(R.id.textView2);
        this.textView2.setVisibility(View.GONE);
        this.linearLayout1 = (LinearLayout) findViewById(R.id.linearLayout1);
        this.linearLayout1.setVisibility(View.VISIBLE);
        this.radioGoup1 = (RadioGroup) findViewById(R.id.radioGoup1);
        this.radioButton11 = (RadioButton) findViewById(R.id.radioButton11);
        this.radioButton12 = (RadioButton) findViewById(R.id.radioButton12);
        this.radioButton13 = (RadioButton) findViewById(R.id.radioButton13);
        this.linearLayout2 = (LinearLayout) findViewById(R.id.linearLayout2);
        this.linearLayout2.setVisibility(View.GONE);
        this.radioGoup2 = (RadioGroup) findViewById(R.id.radioGoup2);
        this.radioButton21 = (RadioButton) findViewById(R.id.radioButton21);
        this.radioButton22 = (RadioButton) findViewById(R.id.radioButton22);
        this.radioButton23 = (RadioButton) findViewById(R.id.radioButton23);
        this.linearLayout3 = (LinearLayout) findViewById(R.id.linearLayout3);
        this.linearLayout3.setVisibility(View.GONE);
        this.radioGoup3 = (RadioGroup) findViewById(R.id.radioGoup3);
        this.radioButton31 = (RadioButton) findViewById(R.id.radioButton31);
        this.radioButton32 = (RadioButton) findViewById(R.id.radioButton32);
        this.radioButton33 = (RadioButton) findViewById(R.id.radioButton33);
        this.linearLayout4 = (LinearLayout) findViewById(R.id.linearLayout4);
        this.linearLayout4.setVisibility(View.GONE);
        this.radioGoup4 = (RadioGroup) findViewById(R.id.radioGoup4);
        this.radioButton41 = (RadioButton) findViewById(R.id.radioButton41);
        this.radioButton42 = (RadioButton) findViewById(R.id.radioButton42);
        this.linearLayout5 = (LinearLayout) findViewById(R.id.linearLayout5);
        this.linearLayout5.setVisibility(View.GONE);
        this.radioGoup5 = (RadioGroup) findViewById(R.id.radioGoup5);
        this.radioButton51 = (RadioButton) findViewById(R.id.radioButton51);
        this.radioButton52 = (RadioButton) findViewById(R.id.radioButton52);
        this.linearLayout6 = (LinearLayout) findViewById(R.id.linearLayout6);
        this.linearLayout6.setVisibility(View.GONE);
        this.radioGoup6 = (RadioGroup) findViewById(R.id.radioGoup6);
        this.radioButton61 = (RadioButton) findViewById(R.id.radioButton61);
        this.radioButton62 = (RadioButton) findViewById(R.id.radioButton62);
        this.linearLayout7 = (LinearLayout) findViewById(R.id.linearLayout7);
        this.linearLayout7.setVisibility(View.GONE);
        this.radioGoup7 = (RadioGroup) findViewById(R.id.radioGoup7);
        this.radioButton71 = (RadioButton) findViewById(R.id.radioButton71);
        this.radioButton72 = (RadioButton) findViewById(R.id.radioButton72);
        this.linearLayout8 = (LinearLayout) findViewById(R.id.linearLayout8);
        this.linearLayout8.setVisibility(View.GONE);
        this.linearLayout9 = (LinearLayout) findViewById(R.id.linearLayout9);
        this.linearLayout9.setVisibility(View.GONE);
        this.linearLayout10 = (LinearLayout) findViewById(R.id.linearLayout10);
        this.linearLayout10.setVisibility(View.GONE);
        this.textViewStart = (TextView) findViewById(R.id.textViewStart);
        // setFlags replaces the paint's whole flag set with this single value rather than adding
        // to it, so any flag set earlier on this paint is dropped.
        this.textViewStart.getPaint().setFlags(8);
        this.textViewVideo = (TextView) findViewById(R.id.textViewVideo);
        this.textViewVideo.getPaint().setFlags(8);
        this.buttonContinue = (Button) findViewById(R.id.buttonContinue);
        this.buttonContinue.setVisibility(View.GONE);
        this.buttonBack = (TextView) findViewById(R.id.buttonBack);
        // 0 is View.VISIBLE, and linearLayout1 was made visible above, so this always hides Back
        // at startup. It uses the same rule as the end of showLayout.
        this.buttonBack.setVisibility(this.linearLayout1.getVisibility() == 0 ? View.GONE : View.VISIBLE);
        this.buttonFinsh = (TextView) findViewById(R.id.buttonFinsh);
        this.buttonFinish2 = (Button) findViewById(R.id.buttonFinish2);
        this.buttonFinish2.setVisibility(View.GONE);
        // Mode 0 is MODE_PRIVATE, so this reads the same file that GoToNewPage writes. A missing
        // key counts as not finished, which hides the shortcut on a first run.
        if (getSharedPreferences("UserInfo", 0).getBoolean("quiz", false)) {
            this.buttonFinsh.setVisibility(View.VISIBLE);
        } else {
            this.buttonFinsh.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        // All seven listeners follow one pattern. The correct id reveals Continue, and any other
        // positive id calls showErrorMessage. A non-positive id, such as the -1 that RadioGroup
        // passes when its selection is cleared, is ignored. Question one accepts radioButton12.
        this.radioGoup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioButton12) {
                    QuizActivity.this.buttonContinue.setVisibility(View.VISIBLE);
                } else if (checkedId > 0) {
                    QuizActivity.this.showErrorMessage();
                }
            }
        });

        // Question two accepts radioButton23; the other two options trigger the warning.
        this.radioGoup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioButton23) {
                    QuizActivity.this.buttonContinue.setVisibility(View.VISIBLE);
                } else if (checkedId > 0) {
                    QuizActivity.this.showErrorMessage();
                }
            }
        });

        // Question three accepts radioButton33.
        this.radioGoup3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioButton33) {
                    QuizActivity.this.buttonContinue.setVisibility(View.VISIBLE);
                } else if (checkedId > 0) {
                    QuizActivity.this.showErrorMessage();
                }
            }
        });

        // Question four has two options and accepts radioButton42.
        this.radioGoup4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioButton42) {
                    QuizActivity.this.buttonContinue.setVisibility(View.VISIBLE);
                } else if (checkedId > 0) {
                    QuizActivity.this.showErrorMessage();
                }
            }
        });

        // Question five accepts radioButton51.
        this.radioGoup5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioButton51) {
                    QuizActivity.this.buttonContinue.setVisibility(View.VISIBLE);
                } else if (checkedId > 0) {
                    QuizActivity.this.showErrorMessage();
                }
            }
        });

        // Question six accepts radioButton62.
        this.radioGoup6.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioButton62) {
                    QuizActivity.this.buttonContinue.setVisibility(View.VISIBLE);
                } else if (checkedId > 0) {
                    QuizActivity.this.showErrorMessage();
                }
            }
        });

        // Question seven accepts radioButton71.
        this.radioGoup7.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioButton71) {
                    QuizActivity.this.buttonContinue.setVisibility(View.VISIBLE);
                } else if (checkedId > 0) {
                    QuizActivity.this.showErrorMessage();
                }
            }
        });

        // Lets the user leave the quiz at once, with the same stored flag and routing as the
        // Finish buttons.
        this.textViewStart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                QuizActivity.this.GoToNewPage();
            }
        });

        this.textViewVideo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens videoActivity on top of the quiz without finishing it, so coming back
                // returns to the panel that was showing.
                Intent intent = new Intent();
                intent.setClass(QuizActivity.this, videoActivity.class);
                QuizActivity.this.startActivity(intent);
            }
        });

        // Continue always moves forward one panel. It is visible only after a correct answer or
        // while panel nine is showing.
        this.buttonContinue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                QuizActivity.this.showLayout(1);
            }
        });

        // Back moves one panel backward. It is hidden on panel one and on panel ten, so it is
        // never used from either.
        this.buttonBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                QuizActivity.this.showLayout(0);
            }
        });

        // buttonFinsh, buttonFinish2 and textViewStart all share GoToNewPage, so changing the exit
        // route there changes it for all three.
        this.buttonFinsh.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                QuizActivity.this.GoToNewPage();
            }
        });

        this.buttonFinish2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                QuizActivity.this.GoToNewPage();
            }
        });
    }

    protected void showErrorMessage() {
        // Continue is hidden first, so a wrong choice made after a correct one on the same
        // question takes away the way forward.
        this.buttonContinue.setVisibility(View.GONE);
        // The warning button's callback is empty, so answering the dialog changes no quiz state;
        // the user then picks another option.
        new AwesomeWarningDialog(QuizActivity.this)
                .setTitle("Incorrect answer.")
                .setMessage(" Please try again.")
                .setButtonText("OK")
                .setWarningButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                }).show();
    }

    /* 0 steps back to the previous question, 1 continues to the next one */
    private void showLayout(int isContinue) {
        // Reset before the branches run. Only the panel-seven branch turns it back on, so it shows
        // only right after leaving panel seven.
        this.buttonFinish2.setVisibility(View.GONE);
        // The branches act on the first visible panel N: they hide it and show panel N-1 when
        // isContinue is 0, or panel N+1 when it is 1. From panels two to nine, any other value
        // hides the current panel and shows neither neighbour. For example, on panel three with
        // isContinue 1, panels two and three become GONE, panel four becomes VISIBLE, and options
        // 31 to 33 are unchecked.
        if (this.linearLayout1.getVisibility() == 0) {
            // Panel one has no previous panel, so this branch moves to panel two whatever
            // isContinue holds.
            this.linearLayout1.setVisibility(View.GONE);
            this.linearLayout2.setVisibility(View.VISIBLE);
            this.linearLayout3.setVisibility(View.GONE);
            this.linearLayout4.setVisibility(View.GONE);
            this.linearLayout5.setVisibility(View.GONE);
            this.linearLayout6.setVisibility(View.GONE);
            this.linearLayout7.setVisibility(View.GONE);
            this.linearLayout8.setVisibility(View.GONE);
            this.linearLayout9.setVisibility(View.GONE);
            this.linearLayout10.setVisibility(View.GONE);
            // Clears question one's options so a later visit starts with nothing selected.
            this.radioButton11.setChecked(false);
            this.radioButton12.setChecked(false);
            this.radioButton13.setChecked(false);
        } else if (this.linearLayout2.getVisibility() == 0) {
            this.linearLayout1.setVisibility(isContinue == 0 ? View.VISIBLE : View.GONE);
            this.linearLayout2.setVisibility(View.GONE);
            this.linearLayout3.setVisibility(isContinue == 1 ? View.VISIBLE : View.GONE);
            this.linearLayout4.setVisibility(View.GONE);
            this.linearLayout5.setVisibility(View.GONE);
            this.linearLayout6.setVisibility(View.GONE);
            this.linearLayout7.setVisibility(View.GONE);
            this.linearLayout8.setVisibility(View.GONE);
            this.linearLayout9.setVisibility(View.GONE);
            this.linearLayout10.setVisibility(View.GONE);
            this.radioButton21.setChecked(false);
            this.radioButton22.setChecked(false);
            this.radioButton23.setChecked(false);
        } else if (this.linearLayout3.getVisibility() == 0) {
            this.linearLayout1.setVisibility(View.GONE);
            this.linearLayout2.setVisibility(isContinue == 0 ? View.VISIBLE : View.GONE);
            this.linearLayout3.setVisibility(View.GONE);
            this.linearLayout4.setVisibility(isContinue == 1 ? View.VISIBLE : View.GONE);
            this.linearLayout5.setVisibility(View.GONE);
            this.linearLayout6.setVisibility(View.GONE);
            this.linearLayout7.setVisibility(View.GONE);
            this.linearLayout8.setVisibility(View.GONE);
            this.linearLayout9.setVisibility(View.GONE);
            this.linearLayout10.setVisibility(View.GONE);
            this.radioButton31.setChecked(false);
            this.radioButton32.setChecked(false);
            this.radioButton33.setChecked(false);
        } else if (this.linearLayout4.getVisibility() == 0) {
            this.linearLayout1.setVisibility(View.GONE);
            this.linearLayout2.setVisibility(View.GONE);
            this.linearLayout3.setVisibility(isContinue == 0 ? View.VISIBLE : View.GONE);
            this.linearLayout4.setVisibility(View.GONE);
            this.linearLayout5.setVisibility(isContinue == 1 ? View.VISIBLE : View.GONE);
            this.linearLayout6.setVisibility(View.GONE);
            this.linearLayout7.setVisibility(View.GONE);
            this.linearLayout8.setVisibility(View.GONE);
            this.linearLayout9.setVisibility(View.GONE);
            this.linearLayout10.setVisibility(View.GONE);
            // Questions four to seven have two options each, so only two buttons are unchecked in
            // these branches.
            this.radioButton41.setChecked(false);
            this.radioButton42.setChecked(false);
        } else if (this.linearLayout5.getVisibility() == 0) {
            this.linearLayout1.setVisibility(View.GONE);
            this.linearLayout2.setVisibility(View.GONE);
            this.linearLayout3.setVisibility(View.GONE);
            this.linearLayout4.setVisibility(isContinue == 0 ? View.VISIBLE : View.GONE);
            this.linearLayout5.setVisibility(View.GONE);
            this.linearLayout6.setVisibility(isContinue == 1 ? View.VISIBLE : View.GONE);
            this.linearLayout7.setVisibility(View.GONE);
            this.linearLayout8.setVisibility(View.GONE);
            this.linearLayout9.setVisibility(View.GONE);
            this.linearLayout10.setVisibility(View.GONE);
            this.radioButton51.setChecked(false);
            this.radioButton52.setChecked(false);
        } else if (this.linearLayout6.getVisibility() == 0) {
            this.linearLayout1.setVisibility(View.GONE);
            this.linearLayout2.setVisibility(View.GONE);
            this.linearLayout3.setVisibility(View.GONE);
            this.linearLayout4.setVisibility(View.GONE);
            this.linearLayout5.setVisibility(isContinue == 0 ? View.VISIBLE : View.GONE);
            this.linearLayout6.setVisibility(View.GONE);
            this.linearLayout7.setVisibility(isContinue == 1 ? View.VISIBLE : View.GONE);
            this.linearLayout8.setVisibility(View.GONE);
            this.linearLayout9.setVisibility(View.GONE);
            this.linearLayout10.setVisibility(View.GONE);
            this.radioButton61.setChecked(false);
            this.radioButton62.setChecked(false);
        } else if (this.linearLayout7.getVisibility() == 0) {
            this.linearLayout1.setVisibility(View.GONE);
            this.linearLayout2.setVisibility(View.GONE);
            this.linearLayout3.setVisibility(View.GONE);
            this.linearLayout4.setVisibility(View.GONE);
            this.linearLayout5.setVisibility(View.GONE);
            this.linearLayout6.setVisibility(isContinue == 0 ? View.VISIBLE : View.GONE);
            this.linearLayout7.setVisibility(View.GONE);
            this.linearLayout8.setVisibility(isContinue == 1 ? View.VISIBLE : View.GONE);
            this.linearLayout9.setVisibility(View.GONE);
            this.linearLayout10.setVisibility(View.GONE);
            this.radioButton71.setChecked(false);
            this.radioButton72.setChecked(false);
            // The only line that makes buttonFinish2 visible; the branch sets it whichever
            // direction is taken.
            this.buttonFinish2.setVisibility(View.VISIBLE);
        } else if (this.linearLayout8.getVisibility() == 0) {
            // Panels eight and nine have no options to clear, so their branches only change
            // visibility.
            this.linearLayout1.setVisibility(View.GONE);
            this.linearLayout2.setVisibility(View.GONE);
            this.linearLayout3.setVisibility(View.GONE);
            this.linearLayout4.setVisibility(View.GONE);
            this.linearLayout5.setVisibility(View.GONE);
            this.linearLayout6.setVisibility(View.GONE);
            this.linearLayout7.setVisibility(isContinue == 0 ? View.VISIBLE : View.GONE);
            this.linearLayout8.setVisibility(View.GONE);
            this.linearLayout9.setVisibility(isContinue == 1 ? View.VISIBLE : View.GONE);
            this.linearLayout10.setVisibility(View.GONE);
        } else if (this.linearLayout9.getVisibility() == 0) {
            this.linearLayout1.setVisibility(View.GONE);
            this.linearLayout2.setVisibility(View.GONE);
            this.linearLayout3.setVisibility(View.GONE);
            this.linearLayout4.setVisibility(View.GONE);
            this.linearLayout5.setVisibility(View.GONE);
            this.linearLayout6.setVisibility(View.GONE);
            this.linearLayout7.setVisibility(View.GONE);
            this.linearLayout8.setVisibility(isContinue == 0 ? View.VISIBLE : View.GONE);
            this.linearLayout9.setVisibility(View.GONE);
            this.linearLayout10.setVisibility(isContinue == 1 ? View.VISIBLE : View.GONE);
        } else if (this.linearLayout10.getVisibility() == 0) {
            // Panel ten hides one to nine but leaves itself visible, so a call made while it shows
            // keeps panel ten on screen.
            this.linearLayout1.setVisibility(View.GONE);
            this.linearLayout2.setVisibility(View.GONE);
            this.linearLayout3.setVisibility(View.GONE);
            this.linearLayout4.setVisibility(View.GONE);
            this.linearLayout5.setVisibility(View.GONE);
            this.linearLayout6.setVisibility(View.GONE);
            this.linearLayout7.setVisibility(View.GONE);
            this.linearLayout8.setVisibility(View.GONE);
            this.linearLayout9.setVisibility(View.GONE);
        }
        // Back follows the state of panel one after the move, by the same rule initControl
        // applied.
        this.buttonBack.setVisibility(this.linearLayout1.getVisibility() == 0 ? View.GONE : View.VISIBLE);
        // Hidden here, and shown again below only when panel nine is the new panel.
        this.textView2.setVisibility(View.GONE);
        // Panels eight and nine blank textView1 but keep its space. Continue is offered on panel
        // nine, where there is no question to answer, but not on panel eight.
        if (this.linearLayout8.getVisibility() == 0 || this.linearLayout9.getVisibility() == 0) {
            this.textView1.setVisibility(View.INVISIBLE);
            this.buttonContinue.setVisibility(View.VISIBLE);
            if (this.linearLayout8.getVisibility() == 0) {
                this.buttonContinue.setVisibility(View.GONE);
            }
            if (this.linearLayout9.getVisibility() == 0) {
                this.textView2.setVisibility(View.VISIBLE);
            }
        } else if (this.linearLayout10.getVisibility() == 0) {
            // Panel ten is the end point: Continue, Back and the Finish shortcut are all hidden
            // there.
            this.textView1.setVisibility(View.INVISIBLE);
            this.buttonContinue.setVisibility(View.GONE);
            this.buttonBack.setVisibility(View.GONE);
            this.buttonFinsh.setVisibility(View.GONE);
        } else {
            // Question panels one to seven show textView1 and keep Continue hidden until the new
            // question is answered correctly.
            this.textView1.setVisibility(View.VISIBLE);
            this.buttonContinue.setVisibility(View.GONE);
        }
        // 8 is View.GONE. A collapsed textView1 becomes INVISIBLE so it keeps its layout space,
        // and the check after this one collapses it again only on panel eight.
        if (this.textView1.getVisibility() == 8) {
            this.textView1.setVisibility(View.INVISIBLE);
        }
        if (this.linearLayout8.getVisibility() == 0) {
            this.textView1.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the quiz as done, then routes by account state. Every branch finishes this activity,
     * so Back from the next screen does not return to the quiz.
     */
    private void GoToNewPage() {
        SharedPreferences preferencesInfo = getSharedPreferences("UserInfo", MODE_PRIVATE);
        SharedPreferences.Editor ed = preferencesInfo.edit();
        ed.putBoolean("quiz", true);
        // commit writes synchronously, so the flag is stored before any navigation starts. The
        // next launch of this activity then shows the Finish shortcut.
        ed.commit();

        // An InspectorId of 0 sends the user to LoginActivity instead of the job screens.
        if (this.currApp.CurrentUser.InspectorId == 0) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);

            finish();
        } else if (new ezMobileBL(this).GetTotalJobCount() == 0) {
            Intent intent = new Intent();
            intent.setClass(this, JobSyncActivity.class);
            AppVariable app = ((AppVariable) getApplicationContext());
            app.rlLayoutVisible = false;
            app.Routes = new HashMap<>();
            startActivityForResult(intent, 0);
            finish();
        } else {
            // When jobs exist, the "fragment" extra with "jobListFragment" is passed to
            // JobSyncActivity; what that value selects is decided there.
            Intent intent = new Intent();
            intent.putExtra("fragment", "jobListFragment");
            intent.setClass(this, JobSyncActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
