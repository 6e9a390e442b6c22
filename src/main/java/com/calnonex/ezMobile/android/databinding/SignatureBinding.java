/*
 * Gives typed, final references to the views of the signature layout so screen code can reach them
 * without its own lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated tree to bind. bind looks up
 * fifteen required children in a fixed order. It builds the binding only when all are found, and
 * otherwise throws with the resource name of the first missing id.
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

/**
 * The constructor is private, so every instance comes from bind and holds views that passed its
 * null checks; the root is reached through getRoot and each child through a public field.
 */
public final class SignatureBinding implements ViewBinding {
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

  /**
   * Typed as the CalendarView from the app's own package, not the platform widget, so the view
   * with this id in the layout must be of that class.
   */
  @NonNull
  public final CalendarView calendarView1;

  @NonNull
  public final EditText editTextSignedBy;

  @NonNull
  public final ImageView imgSignature;

  @NonNull
  public final LinearLayout linearLayoutSignedBy;

  /**
   * Filled from the view with id signature_pad; the field name and the id differ, so search for
   * the id when editing the layout.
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
   * Only bind calls this, after checking that each child is non-null, which is what keeps the
   * NonNull marks true.
   */
  private SignatureBinding(@NonNull LinearLayout rootView,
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

  /**
   * Returns the same LinearLayout that bind received, which the inflate methods create from the
   * layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the root gets no layout params from a
   * container until something adds it.
   */
  @NonNull
  public static SignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater give the root layout params
    // that suit that parent, while the actual add is left to the step below.
    View root = inflater.inflate(R.layout.signature, parent, false);
    // With attachToParent true the parent must not be null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so a missing child throws only once the root is already in the
    // parent.
    return bind(root);
  }

  /**
   * findChildViewById searches the children of rootView, not rootView itself, so every id below
   * must sit on a descendant; rootView must also be a LinearLayout for the cast in the final step.
   */
  @NonNull
  public static SignatureBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so if tvBy and txtDisclosure were
      // both absent the error would name tvBy.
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

      // Reached only when all fifteen lookups returned a view; the cast root becomes what getRoot
      // returns.
      return new SignatureBinding((LinearLayout) rootView, SignatureButtonGroup, SignatureGroup,
          btnAcceptSignature, btnResetSignature, btnSkipSignature, calendarView1, editTextSignedBy,
          imgSignature, linearLayoutSignedBy, signaturePad, tvBy, tvDate, tvDesc, tvSignThisForm,
          txtDisclosure);
    }
    // Each step sets id before its lookup, so the value here belongs to the failed one;
    // getResourceName turns it into a package:type/name string rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
