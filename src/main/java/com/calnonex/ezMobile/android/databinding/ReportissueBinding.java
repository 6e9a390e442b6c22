/*
 * Gives typed access to the nineteen views of the report layout, whose root is a ConstraintLayout.
 * Both inflate methods end in bind. bind looks the views up in a fixed order and throws on the
 * first one it cannot find. The root is not looked up; bind casts it and stores it twice, as
 * rootView and as relativeLayout2. Because the constructor is private and only bind calls it,
 * every field of a returned binding is non-null.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.customView.EzNumberPicker;

public final class ReportissueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnTakenPhoto;

  @NonNull
  public final Button buttonSendReport;

  @NonNull
  public final EditText editTextNote;

  @NonNull
  public final RecyclerView gallery2;

  /**
   * The two guidelines are looked up like the other views, so removing either from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageButton imageButtonHelp;

  @NonNull
  public final ImageView ivPoster;

  /**
   * The three EzNumberPicker fields require that class in the layout; a different widget under
   * these IDs throws ClassCastException at the lookup instead of the missing-view error.
   */
  @NonNull
  public final EzNumberPicker npDay;

  @NonNull
  public final EzNumberPicker npHour;

  @NonNull
  public final EzNumberPicker npMinute;

  /**
   * This is the layout root itself, not a child; it is never searched for by ID.
   */
  @NonNull
  public final ConstraintLayout relativeLayout2;

  /**
   * Unlike relativeLayout2, this ConstraintLayout is a nested view found by its own ID.
   */
  @NonNull
  public final ConstraintLayout relativeLayoutHeader;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvECT;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  /**
   * Private, so bind is the only way in and its checks guard every argument.
   */
  private ReportissueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnTakenPhoto, @NonNull Button buttonSendReport,
      @NonNull EditText editTextNote, @NonNull RecyclerView gallery2,
      @NonNull Guideline guideline6, @NonNull Guideline guideline7,
      @NonNull ImageButton imageButtonBack, @NonNull ImageButton imageButtonHelp,
      @NonNull ImageView ivPoster, @NonNull EzNumberPicker npDay, @NonNull EzNumberPicker npHour,
      @NonNull EzNumberPicker npMinute, @NonNull ConstraintLayout relativeLayout2,
      @NonNull ConstraintLayout relativeLayoutHeader, @NonNull TextView textView2,
      @NonNull TextView tvDay, @NonNull TextView tvECT, @NonNull TextView tvHour,
      @NonNull TextView tvMinute) {
    this.rootView = rootView;
    this.btnTakenPhoto = btnTakenPhoto;
    this.buttonSendReport = buttonSendReport;
    this.editTextNote = editTextNote;
    this.gallery2 = gallery2;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.imageButtonBack = imageButtonBack;
    this.imageButtonHelp = imageButtonHelp;
    this.ivPoster = ivPoster;
    this.npDay = npDay;
    this.npHour = npHour;
    this.npMinute = npMinute;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayoutHeader = relativeLayoutHeader;
    this.textView2 = textView2;
    this.tvDay = tvDay;
    this.tvECT = tvECT;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportissueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params apply and the screen stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportissueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated layout, not the parent, reaches bind; attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.reportissue, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportissueBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // The lookup order decides which ID is reported; for example, if both btnTakenPhoto and
      // tvMinute are missing, only btnTakenPhoto is named.
      id = R.id.btnTakenPhoto;
      ImageButton btnTakenPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakenPhoto == null) {
        break missingId;
      }

      id = R.id.buttonSendReport;
      Button buttonSendReport = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendReport == null) {
        break missingId;
      }

      id = R.id.editTextNote;
      EditText editTextNote = ViewBindings.findChildViewById(rootView, id);
      if (editTextNote == null) {
        break missingId;
      }

      id = R.id.gallery2;
      RecyclerView gallery2 = ViewBindings.findChildViewById(rootView, id);
      if (gallery2 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.imageButtonHelp;
      ImageButton imageButtonHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonHelp == null) {
        break missingId;
      }

      id = R.id.ivPoster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.npDay;
      // findChildViewById casts to the local's type, so this line is also where a type mismatch
      // for the picker would surface.
      EzNumberPicker npDay = ViewBindings.findChildViewById(rootView, id);
      if (npDay == null) {
        break missingId;
      }

      id = R.id.npHour;
      EzNumberPicker npHour = ViewBindings.findChildViewById(rootView, id);
      if (npHour == null) {
        break missingId;
      }

      id = R.id.npMinute;
      EzNumberPicker npMinute = ViewBindings.findChildViewById(rootView, id);
      if (npMinute == null) {
        break missingId;
      }

      // The search only covers views below the root, so the root's own ID would never be found;
      // the root is cast directly, and a root that is not a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout relativeLayout2 = (ConstraintLayout) rootView;

      id = R.id.relativeLayoutHeader;
      // Searched for because it lies below the root, unlike relativeLayout2 above.
      ConstraintLayout relativeLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutHeader == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvECT;
      TextView tvECT = ViewBindings.findChildViewById(rootView, id);
      if (tvECT == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvMinute;
      // The last check; reaching the constructor means all eighteen looked-up views were found.
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      // rootView and relativeLayout2 receive the same object, so getRoot and relativeLayout2
      // return the same view.
      return new ReportissueBinding((ConstraintLayout) rootView, btnTakenPhoto, buttonSendReport,
          editTextNote, gallery2, guideline6, guideline7, imageButtonBack, imageButtonHelp, ivPoster,
          npDay, npHour, npMinute, relativeLayout2, relativeLayoutHeader, textView2, tvDay, tvECT,
          tvHour, tvMinute);
    }
    // For example, a missing note field gives a message ending in
    // com.calnonex.ezMobile.android:id/editTextNote.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
