/*
 * Holds typed references to the views of the fragment_signature layout, whose root is a
 * LinearLayout. The two inflate methods build the view tree and hand its root to bind. bind can
 * also be called on its own for a tree inflated elsewhere. It looks up fifteen child views by id
 * and passes them, with the root, to the private constructor. Every field is final and set once,
 * so a binding stays tied to the single view tree it was built from. A child that cannot be found
 * stops bind with a NullPointerException that names its id.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.CalendarView;
import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.SignaturePad;

public final class FragmentSignatureBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout SignatureButtonGroup;

  @NonNull
  public final LinearLayout SignatureGroup;

  @NonNull
  public final Button btnAcceptSignature;

  @NonNull
  public final Button btnResetSignature;

  @NonNull
  public final Button btnSkipSignature;

  @NonNull
  public final CalendarView calendarView1;

  @NonNull
  public final EditText editTextSignedBy;

  @NonNull
  public final ImageView imgSignature;

  @NonNull
  public final LinearLayout linearLayoutSignedBy;

  /**
   * Looked up under the id signature_pad, which differs in form from the field name.
   */
  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final TextView tvBy;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSignThisForm;

  @NonNull
  public final EditText txtDisclosure;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentSignatureBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout SignatureButtonGroup, @NonNull LinearLayout SignatureGroup,
      @NonNull Button btnAcceptSignature, @NonNull Button btnResetSignature,
      @NonNull Button btnSkipSignature, @NonNull CalendarView calendarView1,
      @NonNull EditText editTextSignedBy, @NonNull ImageView imgSignature,
      @NonNull LinearLayout linearLayoutSignedBy, @NonNull SignaturePad signaturePad,
      @NonNull TextView tvBy, @NonNull TextView tvDate, @NonNull TextView tvDesc,
      @NonNull TextView tvSignThisForm, @NonNull EditText txtDisclosure) {
    this.rootView = rootView;
    this.SignatureButtonGroup = SignatureButtonGroup;
    this.SignatureGroup = SignatureGroup;
    this.btnAcceptSignature = btnAcceptSignature;
    this.btnResetSignature = btnResetSignature;
    this.btnSkipSignature = btnSkipSignature;
    this.calendarView1 = calendarView1;
    this.editTextSignedBy = editTextSignedBy;
    this.imgSignature = imgSignature;
    this.linearLayoutSignedBy = linearLayoutSignedBy;
    this.signaturePad = signaturePad;
    this.tvBy = tvBy;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvSignThisForm = tvSignThisForm;
    this.txtDisclosure = txtDisclosure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout's root layout attributes have no container to resolve against
   * and the view is left unattached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added through
   * parent.addView.
   */
  @NonNull
  public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the call returns the layout's own root rather
    // than parent. If it returned parent, bind would search and cast the wrong view. parent still
    // supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in a fixed order, the same order as the fields. Only the first missing id is
   * reported, even when several are absent.
   */
  @NonNull
  public static FragmentSignatureBinding bind(@NonNull View rootView) {
    // Written before each lookup, so that after a failed lookup leaves the block it still holds
    // the id that was not found.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below. The block cannot
    // end normally, because its last statement returns.
    missingId: {
      id = R.id.SignatureButtonGroup;
      LinearLayout SignatureButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (SignatureButtonGroup == null) {
        break missingId;
      }

      id = R.id.SignatureGroup;
      LinearLayout SignatureGroup = ViewBindings.findChildViewById(rootView, id);
      if (SignatureGroup == null) {
        break missingId;
      }

      id = R.id.btnAcceptSignature;
      Button btnAcceptSignature = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptSignature == null) {
        break missingId;
      }

      id = R.id.btnResetSignature;
      Button btnResetSignature = ViewBindings.findChildViewById(rootView, id);
      if (btnResetSignature == null) {
        break missingId;
      }

      id = R.id.btnSkipSignature;
      Button btnSkipSignature = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipSignature == null) {
        break missingId;
      }

      id = R.id.calendarView1;
      CalendarView calendarView1 = ViewBindings.findChildViewById(rootView, id);
      if (calendarView1 == null) {
        break missingId;
      }

      id = R.id.editTextSignedBy;
      EditText editTextSignedBy = ViewBindings.findChildViewById(rootView, id);
      if (editTextSignedBy == null) {
        break missingId;
      }

      id = R.id.imgSignature;
      ImageView imgSignature = ViewBindings.findChildViewById(rootView, id);
      if (imgSignature == null) {
        break missingId;
      }

      id = R.id.linearLayoutSignedBy;
      LinearLayout linearLayoutSignedBy = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSignedBy == null) {
        break missingId;
      }

      id = R.id.signature_pad;
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.tvBy;
      TextView tvBy = ViewBindings.findChildViewById(rootView, id);
      if (tvBy == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvSignThisForm;
      TextView tvSignThisForm = ViewBindings.findChildViewById(rootView, id);
      if (tvSignThisForm == null) {
        break missingId;
      }

      id = R.id.txtDisclosure;
      EditText txtDisclosure = ViewBindings.findChildViewById(rootView, id);
      if (txtDisclosure == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all fifteen lookups succeed. A tree with
      // another root type therefore fails with ClassCastException rather than the missing-view
      // error.
      return new FragmentSignatureBinding((LinearLayout) rootView, SignatureButtonGroup,
          SignatureGroup, btnAcceptSignature, btnResetSignature, btnSkipSignature, calendarView1,
          editTextSignedBy, imgSignature, linearLayoutSignedBy, signaturePad, tvBy, tvDate, tvDesc,
          tvSignThisForm, txtDisclosure);
    }
    // getResourceName turns the numeric id into its full resource name, one ending in id/tvDate
    // for the tvDate view, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
