/*
 * Binds the views of the fragment_options_renter layout to typed, final fields, so callers can
 * reach each control without their own findViewById calls. Either inflate method builds the layout
 * through a LayoutInflater and hands its root to bind. bind looks up each required child by id in
 * a fixed order and passes the results to the private constructor. The root must be a FrameLayout,
 * and it fills both rootView and frameLayout4. If any looked-up child is absent, bind stops at the
 * first one and throws a NullPointerException naming that id's resource, so a returned binding
 * never holds a null field.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the inflated layout
 * through getRoot. Instances come only from inflate or bind, because the constructor is private.
 */
public final class FragmentOptionsRenterBinding implements ViewBinding {
    /**
     * The view bind was given, kept private and exposed through getRoot; it is the same object as
     * frameLayout4.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * A ConstraintLayout helper view, looked up by id like any other child, so bind fails if the
     * layout drops it.
     */
    @NonNull
    public final Barrier barrier2;

    /**
     * Declared as ImageButton, unlike the Button fields that follow. The view with id btnClose
     * must therefore be an ImageButton or a subclass, or the typed assignment in bind fails with a
     * ClassCastException.
     */
    @NonNull
    public final ImageButton btnClose;

    /**
     * Each Button field from here to buttonVideo matches an id of the same name, and bind resolves
     * them in this same order. Removing any one of them from the layout makes bind throw for that
     * id.
     */
    @NonNull
    public final Button buttonAutoDownload;

    @NonNull
    public final Button buttonAutoFocus;

    @NonNull
    public final Button buttonAutoUpload;

    @NonNull
    public final Button buttonCamera;

    @NonNull
    public final Button buttonCameraModel;

    @NonNull
    public final Button buttonChangePassword;

    @NonNull
    public final Button buttonCheckUpdate;

    @NonNull
    public final Button buttonDeleteAllJob;

    @NonNull
    public final Button buttonFaq;

    @NonNull
    public final Button buttonGeocode;

    @NonNull
    public final Button buttonHelper;

    @NonNull
    public final Button buttonLogOff;

    @NonNull
    public final Button buttonLogReset;

    @NonNull
    public final Button buttonMileage;

    /**
     * A separate id from buttonMileage; both are required and are looked up independently.
     */
    @NonNull
    public final Button buttonMileage2;

    @NonNull
    public final Button buttonMore;

    @NonNull
    public final Button buttonNotification;

    @NonNull
    public final Button buttonRefreshData;

    @NonNull
    public final Button buttonRemindUpload;

    @NonNull
    public final Button buttonSaveToAlbum;

    @NonNull
    public final Button buttonSendDB;

    @NonNull
    public final Button buttonSendLog;

    @NonNull
    public final Button buttonSetting;

    @NonNull
    public final Button buttonSubmitInvoice;

    @NonNull
    public final Button buttonSwitchUser;

    @NonNull
    public final Button buttonTakeTour;

    @NonNull
    public final Button buttonValidation;

    @NonNull
    public final Button buttonVideo;

    /**
     * The CheckBox fields hold only the views; their checked state is read or written by callers,
     * and nothing in this class saves or restores it.
     */
    @NonNull
    public final CheckBox checkBoxAlbum;

    @NonNull
    public final CheckBox checkBoxAutoDownload;

    @NonNull
    public final CheckBox checkBoxAutoFocus;

    @NonNull
    public final CheckBox checkBoxAutoUpload;

    @NonNull
    public final CheckBox checkBoxCamera;

    @NonNull
    public final CheckBox checkBoxGeoCode;

    @NonNull
    public final CheckBox checkBoxReminder;

    @NonNull
    public final CheckBox checkBoxSubmitInvoice;

    @NonNull
    public final CheckBox checkBoxValidation;

    /**
     * The field name, the lookup in bind and the layout id constrainLayout1 have to stay spelled
     * the same, or the lookup no longer refers to an existing id.
     */
    @NonNull
    public final ConstraintLayout constrainLayout1;

    /**
     * Not looked up by id: bind fills it by casting the root itself, so it and getRoot return the
     * same FrameLayout.
     */
    @NonNull
    public final FrameLayout frameLayout4;

    @NonNull
    public final ImageView imageView5;

    /**
     * radioPortrait and radiolandscape are bound by ids with exactly this casing, so the layout
     * must declare radiolandscape in lower case, not a capitalised form.
     */
    @NonNull
    public final RadioButton radioPortrait;

    @NonNull
    public final RadioButton radiolandscape;

    /**
     * rdb24, rdbOff and rdbOn are plain RadioButtons here; the layout decides which RadioGroup
     * each sits in, not this class.
     */
    @NonNull
    public final RadioButton rdb24;

    /**
     * rdbGp1 and rdbGp2 are bound as RadioGroup, so their layout views must be RadioGroup or a
     * subclass for the typed assignment in bind to succeed.
     */
    @NonNull
    public final RadioGroup rdbGp1;

    @NonNull
    public final RadioGroup rdbGp2;

    @NonNull
    public final RadioButton rdbOff;

    @NonNull
    public final RadioButton rdbOn;

    /**
     * A NestedScrollView from androidx, so the layout must use that class rather than the
     * framework ScrollView, or the typed assignment in bind fails.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView textView9;

    /**
     * Typed as the androidx.appcompat Toolbar, not android.widget.Toolbar; the layout's view must
     * be that class for bind to succeed.
     */
    @NonNull
    public final Toolbar toolbar2;

    /**
     * Private and reached only from bind, which passes a non-null view for every parameter. The
     * argument order must match bind's call exactly: many neighbouring parameters share the type
     * Button, so a swap would still compile but wire the wrong view to a field.
     */
    private FragmentOptionsRenterBinding(@NonNull FrameLayout rootView, @NonNull Barrier barrier2,
            @NonNull ImageButton btnClose, @NonNull Button buttonAutoDownload,
            @NonNull Button buttonAutoFocus, @NonNull Button buttonAutoUpload,
            @NonNull Button buttonCamera, @NonNull Button buttonCameraModel,
            @NonNull Button buttonChangePassword, @NonNull Button buttonCheckUpdate,
            @NonNull Button buttonDeleteAllJob, @NonNull Button buttonFaq,
            @NonNull Button buttonGeocode, @NonNull Button buttonHelper,
            @NonNull Button buttonLogOff, @NonNull Button buttonLogReset,
            @NonNull Button buttonMileage, @NonNull Button buttonMileage2,
            @NonNull Button buttonMore, @NonNull Button buttonNotification,
            @NonNull Button buttonRefreshData, @NonNull Button buttonRemindUpload,
            @NonNull Button buttonSaveToAlbum, @NonNull Button buttonSendDB,
            @NonNull Button buttonSendLog, @NonNull Button buttonSetting,
            @NonNull Button buttonSubmitInvoice, @NonNull Button buttonSwitchUser,
            @NonNull Button buttonTakeTour, @NonNull Button buttonValidation,
            @NonNull Button buttonVideo, @NonNull CheckBox checkBoxAlbum,
            @NonNull CheckBox checkBoxAutoDownload, @NonNull CheckBox checkBoxAutoFocus,
            @NonNull CheckBox checkBoxAutoUpload, @NonNull CheckBox checkBoxCamera,
            @NonNull CheckBox checkBoxGeoCode, @NonNull CheckBox checkBoxReminder,
            @NonNull CheckBox checkBoxSubmitInvoice, @NonNull CheckBox checkBoxValidation,
            @NonNull ConstraintLayout constrainLayout1, @NonNull FrameLayout frameLayout4,
            @NonNull ImageView imageView5, @NonNull RadioButton radioPortrait,
            @NonNull RadioButton radiolandscape, @NonNull RadioButton rdb24,
            @NonNull RadioGroup rdbGp1, @NonNull RadioGroup rdbGp2,
            @NonNull RadioButton rdbOff, @NonNull RadioButton rdbOn,
            @NonNull NestedScrollView scrollView, @NonNull TextView textView9,
            @NonNull Toolbar toolbar2) {
        // Every field is final and set once here, so a binding keeps the views it was built with
        // even if the layout's children are later replaced.
        this.rootView = rootView;
        this.barrier2 = barrier2;
        this.btnClose = btnClose;
        this.buttonAutoDownload = buttonAutoDownload;
        this.buttonAutoFocus = buttonAutoFocus;
        this.buttonAutoUpload = buttonAutoUpload;
        this.buttonCamera = buttonCamera;
        this.buttonCameraModel = buttonCameraModel;
        this.buttonChangePassword = buttonChangePassword;
        this.buttonCheckUpdate = buttonCheckUpdate;
        this.buttonDeleteAllJob = buttonDeleteAllJob;
        this.buttonFaq = buttonFaq;
        this.buttonGeocode = buttonGeocode;
        this.buttonHelper = buttonHelper;
        this.buttonLogOff = buttonLogOff;
        this.buttonLogReset = buttonLogReset;
        this.buttonMileage = buttonMileage;
        this.buttonMileage2 = buttonMileage2;
        this.buttonMore = buttonMore;
        this.buttonNotification = buttonNotification;
        this.buttonRefreshData = buttonRefreshData;
        this.buttonRemindUpload = buttonRemindUpload;
        this.buttonSaveToAlbum = buttonSaveToAlbum;
        this.buttonSendDB = buttonSendDB;
        this.buttonSendLog = buttonSendLog;
        this.buttonSetting = buttonSetting;
        this.buttonSubmitInvoice = buttonSubmitInvoice;
        this.buttonSwitchUser = buttonSwitchUser;
        this.buttonTakeTour = buttonTakeTour;
        this.buttonValidation = buttonValidation;
        this.buttonVideo = buttonVideo;
        this.checkBoxAlbum = checkBoxAlbum;
        this.checkBoxAutoDownload = checkBoxAutoDownload;
        this.checkBoxAutoFocus = checkBoxAutoFocus;
        this.checkBoxAutoUpload = checkBoxAutoUpload;
        this.checkBoxCamera = checkBoxCamera;
        this.checkBoxGeoCode = checkBoxGeoCode;
        this.checkBoxReminder = checkBoxReminder;
        this.checkBoxSubmitInvoice = checkBoxSubmitInvoice;
        this.checkBoxValidation = checkBoxValidation;
        this.constrainLayout1 = constrainLayout1;
        this.frameLayout4 = frameLayout4;
        this.imageView5 = imageView5;
        this.radioPortrait = radioPortrait;
        this.radiolandscape = radiolandscape;
        this.rdb24 = rdb24;
        this.rdbGp1 = rdbGp1;
        this.rdbGp2 = rdbGp2;
        this.rdbOff = rdbOff;
        this.rdbOn = rdbOn;
        this.scrollView = scrollView;
        this.textView9 = textView9;
        this.toolbar2 = toolbar2;
    }

    /**
     * Returns the FrameLayout passed to bind. When the three-argument inflate ran with
     * attachToParent true, this view has already been added to that parent.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent. No layout params are generated from a parent and the root
     * is not attached, so the caller must add getRoot to a hierarchy itself.
     */
    @NonNull
    public static FragmentOptionsRenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the addView branch is never
        // reached on this path.
        return inflate(inflater, null, false);
    }

    /**
     * When a parent is given, it only supplies layout params during inflation. Attaching is done
     * separately below, so that bind always receives the layout's own root view rather than the
     * parent.
     */
    @NonNull
    public static FragmentOptionsRenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false here. With true, the inflater would return parent instead
        // of the inflated FrameLayout, and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.fragment_options_renter, parent, false);
        // Passing attachToParent true with a null parent throws a NullPointerException at addView,
        // after inflation has already happened.
        if (attachToParent) {
            parent.addView(root);
        }
        // Freshly inflated views go through the same checks as any root handed to bind directly.
        return bind(root);
    }

    /**
     * Accepts an already inflated root, which must be a FrameLayout whose descendants include
     * every id checked below.
     */
    @NonNull
    public static FragmentOptionsRenterBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each step writes id before its lookup. When a break leaves this block, id still holds
        // the resource that was not found, and no later step runs.
        missingId: {
            id = R.id.barrier2;
            // findChildViewById searches the root's descendants but not the root itself, and its
            // generic result is cast to the declared type. A view with the right id but the wrong
            // class therefore throws ClassCastException here rather than yielding null.
            Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
            if (barrier2 == null) {
                // Breaking out skips all later lookups, so only the first missing id in this order
                // is reported, even when several are absent.
                break missingId;
            }

            // The lookups follow the field order. Reordering them changes which id is named when
            // more than one is missing, but has no effect when all are present.
            id = R.id.btnClose;
            ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.buttonAutoDownload;
            Button buttonAutoDownload = ViewBindings.findChildViewById(rootView, id);
            if (buttonAutoDownload == null) {
                break missingId;
            }

            id = R.id.buttonAutoFocus;
            Button buttonAutoFocus = ViewBindings.findChildViewById(rootView, id);
            if (buttonAutoFocus == null) {
                break missingId;
            }

            id = R.id.buttonAutoUpload;
            Button buttonAutoUpload = ViewBindings.findChildViewById(rootView, id);
            if (buttonAutoUpload == null) {
                break missingId;
            }

            id = R.id.buttonCamera;
            Button buttonCamera = ViewBindings.findChildViewById(rootView, id);
            if (buttonCamera == null) {
                break missingId;
            }

            id = R.id.buttonCameraModel;
            Button buttonCameraModel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCameraModel == null) {
                break missingId;
            }

            id = R.id.buttonChangePassword;
            Button buttonChangePassword = ViewBindings.findChildViewById(rootView, id);
            if (buttonChangePassword == null) {
                break missingId;
            }

            id = R.id.buttonCheckUpdate;
            Button buttonCheckUpdate = ViewBindings.findChildViewById(rootView, id);
            if (buttonCheckUpdate == null) {
                break missingId;
            }

            id = R.id.buttonDeleteAllJob;
            Button buttonDeleteAllJob = ViewBindings.findChildViewById(rootView, id);
            if (buttonDeleteAllJob == null) {
                break missingId;
            }

            id = R.id.buttonFaq;
            Button buttonFaq = ViewBindings.findChildViewById(rootView, id);
            if (buttonFaq == null) {
                break missingId;
            }

            id = R.id.buttonGeocode;
            Button buttonGeocode = ViewBindings.findChildViewById(rootView, id);
            if (buttonGeocode == null) {
                break missingId;
            }

            id = R.id.buttonHelper;
            Button buttonHelper = ViewBindings.findChildViewById(rootView, id);
            if (buttonHelper == null) {
                break missingId;
            }

            id = R.id.buttonLogOff;
            Button buttonLogOff = ViewBindings.findChildViewById(rootView, id);
            if (buttonLogOff == null) {
                break missingId;
            }

            id = R.id.buttonLogReset;
            Button buttonLogReset = ViewBindings.findChildViewById(rootView, id);
            if (buttonLogReset == null) {
                break missingId;
            }

            id = R.id.buttonMileage;
            Button buttonMileage = ViewBindings.findChildViewById(rootView, id);
            if (buttonMileage == null) {
                break missingId;
            }

            id = R.id.buttonMileage2;
            Button buttonMileage2 = ViewBindings.findChildViewById(rootView, id);
            if (buttonMileage2 == null) {
                break missingId;
            }

            id = R.id.buttonMore;
            Button buttonMore = ViewBindings.findChildViewById(rootView, id);
            if (buttonMore == null) {
                break missingId;
            }

            id = R.id.buttonNotification;
            Button buttonNotification = ViewBindings.findChildViewById(rootView, id);
            if (buttonNotification == null) {
                break missingId;
            }

            id = R.id.buttonRefreshData;
            Button buttonRefreshData = ViewBindings.findChildViewById(rootView, id);
            if (buttonRefreshData == null) {
                break missingId;
            }

            id = R.id.buttonRemindUpload;
            Button buttonRemindUpload = ViewBindings.findChildViewById(rootView, id);
            if (buttonRemindUpload == null) {
                break missingId;
            }

            id = R.id.buttonSaveToAlbum;
            Button buttonSaveToAlbum = ViewBindings.findChildViewById(rootView, id);
            if (buttonSaveToAlbum == null) {
                break missingId;
            }

            id = R.id.buttonSendDB;
            Button buttonSendDB = ViewBindings.findChildViewById(rootView, id);
            if (buttonSendDB == null) {
                break missingId;
            }

            id = R.id.buttonSendLog;
            Button buttonSendLog = ViewBindings.findChildViewById(rootView, id);
            if (buttonSendLog == null) {
                break missingId;
            }

            id = R.id.buttonSetting;
            Button buttonSetting = ViewBindings.findChildViewById(rootView, id);
            if (buttonSetting == null) {
                break missingId;
            }

            id = R.id.buttonSubmitInvoice;
            Button buttonSubmitInvoice = ViewBindings.findChildViewById(rootView, id);
            if (buttonSubmitInvoice == null) {
                break missingId;
            }

            id = R.id.buttonSwitchUser;
            Button buttonSwitchUser = ViewBindings.findChildViewById(rootView, id);
            if (buttonSwitchUser == null) {
                break missingId;
            }

            id = R.id.buttonTakeTour;
            Button buttonTakeTour = ViewBindings.findChildViewById(rootView, id);
            if (buttonTakeTour == null) {
                break missingId;
            }

            id = R.id.buttonValidation;
            Button buttonValidation = ViewBindings.findChildViewById(rootView, id);
            if (buttonValidation == null) {
                break missingId;
            }

            id = R.id.buttonVideo;
            Button buttonVideo = ViewBindings.findChildViewById(rootView, id);
            if (buttonVideo == null) {
                break missingId;
            }

            // CheckBox lookups start here. As with the buttons, a view of any other class under
            // one of these ids makes the assignment fail.
            id = R.id.checkBoxAlbum;
            CheckBox checkBoxAlbum = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxAlbum == null) {
                break missingId;
            }

            id = R.id.checkBoxAutoDownload;
            CheckBox checkBoxAutoDownload = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxAutoDownload == null) {
                break missingId;
            }

            id = R.id.checkBoxAutoFocus;
            CheckBox checkBoxAutoFocus = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxAutoFocus == null) {
                break missingId;
            }

            id = R.id.checkBoxAutoUpload;
            CheckBox checkBoxAutoUpload = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxAutoUpload == null) {
                break missingId;
            }

            id = R.id.checkBoxCamera;
            CheckBox checkBoxCamera = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxCamera == null) {
                break missingId;
            }

            id = R.id.checkBoxGeoCode;
            CheckBox checkBoxGeoCode = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxGeoCode == null) {
                break missingId;
            }

            id = R.id.checkBoxReminder;
            CheckBox checkBoxReminder = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxReminder == null) {
                break missingId;
            }

            id = R.id.checkBoxSubmitInvoice;
            CheckBox checkBoxSubmitInvoice = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxSubmitInvoice == null) {
                break missingId;
            }

            id = R.id.checkBoxValidation;
            CheckBox checkBoxValidation = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxValidation == null) {
                break missingId;
            }

            // Nesting does not matter to the search: views inside this ConstraintLayout are found
            // from the root just as well as the layout itself.
            id = R.id.constrainLayout1;
            ConstraintLayout constrainLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (constrainLayout1 == null) {
                break missingId;
            }

            // The root itself fills frameLayout4, because the child search never matches it. This
            // cast throws ClassCastException for a root that is not a FrameLayout, but only once
            // every earlier lookup has succeeded.
            FrameLayout frameLayout4 = (FrameLayout) rootView;

            id = R.id.imageView5;
            ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }

            id = R.id.radioPortrait;
            RadioButton radioPortrait = ViewBindings.findChildViewById(rootView, id);
            if (radioPortrait == null) {
                break missingId;
            }

            id = R.id.radiolandscape;
            RadioButton radiolandscape = ViewBindings.findChildViewById(rootView, id);
            if (radiolandscape == null) {
                break missingId;
            }

            // Radio lookups are checked one by one like the others, so a missing rdb24 is reported
            // before either group is examined.
            id = R.id.rdb24;
            RadioButton rdb24 = ViewBindings.findChildViewById(rootView, id);
            if (rdb24 == null) {
                break missingId;
            }

            id = R.id.rdbGp1;
            RadioGroup rdbGp1 = ViewBindings.findChildViewById(rootView, id);
            if (rdbGp1 == null) {
                break missingId;
            }

            id = R.id.rdbGp2;
            RadioGroup rdbGp2 = ViewBindings.findChildViewById(rootView, id);
            if (rdbGp2 == null) {
                break missingId;
            }

            id = R.id.rdbOff;
            RadioButton rdbOff = ViewBindings.findChildViewById(rootView, id);
            if (rdbOff == null) {
                break missingId;
            }

            id = R.id.rdbOn;
            RadioButton rdbOn = ViewBindings.findChildViewById(rootView, id);
            if (rdbOn == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.textView9;
            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            // toolbar2 is the last check; reaching the constructor below means every lookup
            // returned non-null.
            id = R.id.toolbar2;
            Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
            if (toolbar2 == null) {
                break missingId;
            }

            // The root is cast again for rootView, so rootView and frameLayout4 end up as the same
            // object. The arguments follow the constructor's parameter order one for one.
            return new FragmentOptionsRenterBinding((FrameLayout) rootView, barrier2, btnClose,
                    buttonAutoDownload, buttonAutoFocus, buttonAutoUpload, buttonCamera,
                    buttonCameraModel, buttonChangePassword, buttonCheckUpdate, buttonDeleteAllJob,
                    buttonFaq, buttonGeocode, buttonHelper, buttonLogOff, buttonLogReset,
                    buttonMileage, buttonMileage2, buttonMore, buttonNotification,
                    buttonRefreshData, buttonRemindUpload, buttonSaveToAlbum, buttonSendDB,
                    buttonSendLog, buttonSetting, buttonSubmitInvoice, buttonSwitchUser,
                    buttonTakeTour, buttonValidation, buttonVideo, checkBoxAlbum,
                    checkBoxAutoDownload, checkBoxAutoFocus, checkBoxAutoUpload, checkBoxCamera,
                    checkBoxGeoCode, checkBoxReminder, checkBoxSubmitInvoice, checkBoxValidation,
                    constrainLayout1, frameLayout4, imageView5, radioPortrait, radiolandscape,
                    rdb24, rdbGp1, rdbGp2, rdbOff, rdbOn, scrollView, textView9, toolbar2);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/name form, so the message names the missing view instead of showing an
        // opaque number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of inflate or bind get either a fully
        // populated binding or an exception, never a partial one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
