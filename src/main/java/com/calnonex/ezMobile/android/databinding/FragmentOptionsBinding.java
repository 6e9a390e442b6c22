/*
 * Binds the options-screen layout to typed view references so callers can reach its controls
 * without repeated id lookups. Control runs inflate, then bind, then the private constructor:
 * inflate builds the view tree from R.layout.fragment_options and may attach it to a parent, and
 * bind then finds each required child by id in a fixed order. If any lookup fails, bind stops and
 * throws a NullPointerException naming that id; otherwise it passes every view to the constructor,
 * which stores each in a final field. An instance holds no mutable state after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

/**
 * Holds one final reference per required view in the options layout, plus the root. A successfully
 * built instance has every field non-null, because bind is the only caller of the constructor and
 * returns only after every lookup has succeeded.
 */
public final class FragmentOptionsBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy, returned by getRoot. bind casts the view it receives to
   * FrameLayout, so a layout whose root is another type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below is filled from the lookup of the same name in bind and never
   * reassigned, so it stays tied to this one inflated tree for the life of the binding.
   */
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button buttonAutoDownload;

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
  public final Button buttonLanding;

  @NonNull
  public final Button buttonLogOff;

  @NonNull
  public final Button buttonLogReset;

  @NonNull
  public final Button buttonMileage;

  @NonNull
  public final Button buttonMileage2;

  @NonNull
  public final Button buttonNotification;

  @NonNull
  public final Button buttonRemindUpload;

  @NonNull
  public final Button buttonSaveToAlbum;

  @NonNull
  public final Button buttonSendDB;

  @NonNull
  public final Button buttonSendLog;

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

  @NonNull
  public final CheckBox checkBoxAlbum;

  @NonNull
  public final CheckBox checkBoxAutoDownload;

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

  @NonNull
  public final ConstraintLayout constrainLayout1;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and rootView always
   * refer to the same object.
   */
  @NonNull
  public final FrameLayout frameLayout4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final RadioButton radioJobList;

  @NonNull
  public final RadioButton radioPortrait;

  @NonNull
  public final RadioButton radioSummary;

  @NonNull
  public final RadioButton radiolandscape;

  @NonNull
  public final RadioButton rdb24;

  /**
   * The three groups are held separately from the radio buttons, and nothing in this class records
   * which button sits in which group; code that reads a group's checked id must compare it against
   * the button ids itself.
   */
  @NonNull
  public final RadioGroup rdbGp1;

  @NonNull
  public final RadioGroup rdbGp2;

  @NonNull
  public final RadioGroup rdbGp3;

  @NonNull
  public final RadioButton rdbOff;

  @NonNull
  public final RadioButton rdbOn;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final Toolbar toolbar2;

  /**
   * Private so that instances come only from bind, which has already proven each argument
   * non-null; the constructor itself performs no checks and only copies references.
   */
  private FragmentOptionsBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnClose,
      @NonNull Button buttonAutoDownload, @NonNull Button buttonAutoUpload,
      @NonNull Button buttonCamera, @NonNull Button buttonCameraModel,
      @NonNull Button buttonChangePassword, @NonNull Button buttonCheckUpdate,
      @NonNull Button buttonDeleteAllJob, @NonNull Button buttonFaq, @NonNull Button buttonGeocode,
      @NonNull Button buttonLanding, @NonNull Button buttonLogOff, @NonNull Button buttonLogReset,
      @NonNull Button buttonMileage, @NonNull Button buttonMileage2,
      @NonNull Button buttonNotification, @NonNull Button buttonRemindUpload,
      @NonNull Button buttonSaveToAlbum, @NonNull Button buttonSendDB, @NonNull Button buttonSendLog,
      @NonNull Button buttonSubmitInvoice, @NonNull Button buttonSwitchUser,
      @NonNull Button buttonTakeTour, @NonNull Button buttonValidation, @NonNull Button buttonVideo,
      @NonNull CheckBox checkBoxAlbum, @NonNull CheckBox checkBoxAutoDownload,
      @NonNull CheckBox checkBoxAutoUpload, @NonNull CheckBox checkBoxCamera,
      @NonNull CheckBox checkBoxGeoCode, @NonNull CheckBox checkBoxReminder,
      @NonNull CheckBox checkBoxSubmitInvoice, @NonNull CheckBox checkBoxValidation,
      @NonNull ConstraintLayout constrainLayout1, @NonNull FrameLayout frameLayout4,
      @NonNull ImageView imageView5, @NonNull RadioButton radioJobList,
      @NonNull RadioButton radioPortrait, @NonNull RadioButton radioSummary,
      @NonNull RadioButton radiolandscape, @NonNull RadioButton rdb24, @NonNull RadioGroup rdbGp1,
      @NonNull RadioGroup rdbGp2, @NonNull RadioGroup rdbGp3, @NonNull RadioButton rdbOff,
      @NonNull RadioButton rdbOn, @NonNull NestedScrollView scrollView,
      @NonNull TextView textView9, @NonNull Toolbar toolbar2) {
    // Root is stored apart from frameLayout4 even though both receive the same view, because
    // getRoot reads only this field.
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.buttonAutoDownload = buttonAutoDownload;
    this.buttonAutoUpload = buttonAutoUpload;
    this.buttonCamera = buttonCamera;
    this.buttonCameraModel = buttonCameraModel;
    this.buttonChangePassword = buttonChangePassword;
    this.buttonCheckUpdate = buttonCheckUpdate;
    this.buttonDeleteAllJob = buttonDeleteAllJob;
    this.buttonFaq = buttonFaq;
    this.buttonGeocode = buttonGeocode;
    this.buttonLanding = buttonLanding;
    this.buttonLogOff = buttonLogOff;
    this.buttonLogReset = buttonLogReset;
    this.buttonMileage = buttonMileage;
    this.buttonMileage2 = buttonMileage2;
    this.buttonNotification = buttonNotification;
    this.buttonRemindUpload = buttonRemindUpload;
    this.buttonSaveToAlbum = buttonSaveToAlbum;
    this.buttonSendDB = buttonSendDB;
    this.buttonSendLog = buttonSendLog;
    this.buttonSubmitInvoice = buttonSubmitInvoice;
    this.buttonSwitchUser = buttonSwitchUser;
    this.buttonTakeTour = buttonTakeTour;
    this.buttonValidation = buttonValidation;
    this.buttonVideo = buttonVideo;
    this.checkBoxAlbum = checkBoxAlbum;
    this.checkBoxAutoDownload = checkBoxAutoDownload;
    this.checkBoxAutoUpload = checkBoxAutoUpload;
    this.checkBoxCamera = checkBoxCamera;
    this.checkBoxGeoCode = checkBoxGeoCode;
    this.checkBoxReminder = checkBoxReminder;
    this.checkBoxSubmitInvoice = checkBoxSubmitInvoice;
    this.checkBoxValidation = checkBoxValidation;
    this.constrainLayout1 = constrainLayout1;
    this.frameLayout4 = frameLayout4;
    this.imageView5 = imageView5;
    this.radioJobList = radioJobList;
    this.radioPortrait = radioPortrait;
    this.radioSummary = radioSummary;
    this.radiolandscape = radiolandscape;
    this.rdb24 = rdb24;
    this.rdbGp1 = rdbGp1;
    this.rdbGp2 = rdbGp2;
    this.rdbGp3 = rdbGp3;
    this.rdbOff = rdbOff;
    this.rdbOn = rdbOn;
    this.scrollView = scrollView;
    this.textView9 = textView9;
    this.toolbar2 = toolbar2;
  }

  /**
   * Returns the view to hand to a fragment or to setContentView. Its type is FrameLayout rather
   * than View because bind guarantees that cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attach. When the root is null, LayoutInflater skips
   * creating layout params from the XML root attributes, so the returned root carries none until
   * something adds it to a container.
   */
  @NonNull
  public static FragmentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, because false is always passed here. A non-null parent
    // is still used, so the inflater can build layout params for the root that suit that parent's
    // type.
    View root = inflater.inflate(R.layout.fragment_options, parent, false);
    // Attaching happens only on request. A caller that passes true must also pass a non-null
    // parent; with null, the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required id is missing the root has already been
    // added to the parent when bind throws.
    return bind(root);
  }

  /**
   * Turns an already inflated tree into a binding. Each lookup searches the descendants of
   * rootView and tolerates no missing view. The checks run in field order and stop at the first
   * absent id. For example, if both buttonFaq and toolbar2 were absent, only buttonFaq would
   * appear in the error message.
   */
  @NonNull
  public static FragmentOptionsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed, which the error path turns into a readable name.
    int id;
    // Leaving this block normally is impossible, because it ends in a return. A break is the only
    // way out, so the code after the block runs only when a view is missing.
    missingId: {
      // ViewBindings.findChildViewById is generic and casts its result to the declared local type.
      // A view that exists under this id but has another class causes a ClassCastException here
      // rather than the missing-id message.
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The same pattern repeats for every view: set id first, then look up, then break on null.
      // Setting id before the lookup is what keeps the error message pointing at the right view.
      id = R.id.buttonAutoDownload;
      Button buttonAutoDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonAutoDownload == null) {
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

      id = R.id.buttonLanding;
      Button buttonLanding = ViewBindings.findChildViewById(rootView, id);
      if (buttonLanding == null) {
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

      id = R.id.buttonNotification;
      Button buttonNotification = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotification == null) {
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

      // The checkbox lookups follow the buttons. Their relative order matters only for which id
      // gets reported when several are missing at once.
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

      // Being found here does not prove that the view sits directly under the root. The lookup
      // searches the whole subtree, so nesting depth does not matter to bind.
      id = R.id.constrainLayout1;
      ConstraintLayout constrainLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayout1 == null) {
        break missingId;
      }

      // Root is reused instead of looked up, and id is not updated. If rootView is not a
      // FrameLayout, the cast throws ClassCastException at this point, before the remaining
      // lookups run.
      FrameLayout frameLayout4 = (FrameLayout) rootView;

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      // A radio button is accepted regardless of which RadioGroup holds it. Only its id and class
      // are checked.
      id = R.id.radioJobList;
      RadioButton radioJobList = ViewBindings.findChildViewById(rootView, id);
      if (radioJobList == null) {
        break missingId;
      }

      id = R.id.radioPortrait;
      RadioButton radioPortrait = ViewBindings.findChildViewById(rootView, id);
      if (radioPortrait == null) {
        break missingId;
      }

      id = R.id.radioSummary;
      RadioButton radioSummary = ViewBindings.findChildViewById(rootView, id);
      if (radioSummary == null) {
        break missingId;
      }

      id = R.id.radiolandscape;
      RadioButton radiolandscape = ViewBindings.findChildViewById(rootView, id);
      if (radiolandscape == null) {
        break missingId;
      }

      id = R.id.rdb24;
      RadioButton rdb24 = ViewBindings.findChildViewById(rootView, id);
      if (rdb24 == null) {
        break missingId;
      }

      // Groups are looked up after their buttons. Because each lookup is independent, this order
      // changes nothing except which id is reported first when views are missing.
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

      id = R.id.rdbGp3;
      RadioGroup rdbGp3 = ViewBindings.findChildViewById(rootView, id);
      if (rdbGp3 == null) {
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

      // The scroll container is found like any other child. Views inside it are found by the
      // earlier lookups because the search is recursive.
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

      // This is the last check. Reaching the return below means all the lookups succeeded, and the
      // frameLayout4 cast did too.
      id = R.id.toolbar2;
      Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      // The root is cast to FrameLayout again. It is the same object already cast into
      // frameLayout4, so this second cast cannot fail once the first has succeeded.
      return new FragmentOptionsBinding((FrameLayout) rootView, btnClose, buttonAutoDownload,
          buttonAutoUpload, buttonCamera, buttonCameraModel, buttonChangePassword, buttonCheckUpdate,
          buttonDeleteAllJob, buttonFaq, buttonGeocode, buttonLanding, buttonLogOff, buttonLogReset,
          buttonMileage, buttonMileage2, buttonNotification, buttonRemindUpload, buttonSaveToAlbum,
          buttonSendDB, buttonSendLog, buttonSubmitInvoice, buttonSwitchUser, buttonTakeTour,
          buttonValidation, buttonVideo, checkBoxAlbum, checkBoxAutoDownload, checkBoxAutoUpload,
          checkBoxCamera, checkBoxGeoCode, checkBoxReminder, checkBoxSubmitInvoice,
          checkBoxValidation, constrainLayout1, frameLayout4, imageView5, radioJobList, radioPortrait,
          radioSummary, radiolandscape, rdb24, rdbGp1, rdbGp2, rdbGp3, rdbOff, rdbOn, scrollView,
          textView9, toolbar2);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so a missing toolbar2 gives a message ending in id/toolbar2. If the
    // id itself were unknown to the resources, this call would throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so inflate, bind and their callers need no throws clause. A layout
    // without one of these views therefore fails fast at bind time instead of later at the first
    // use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
