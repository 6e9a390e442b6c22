/*
 * Binds the job note layout's text input and its two text views to typed fields. inflate builds
 * the view tree and passes its root to bind. bind checks each required child by id and constructs
 * the binding only when all three exist; otherwise it throws, naming the first absent view.
 * getRoot exposes the top ConstraintLayout for the caller to place on screen.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class FragmentJobNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextNote;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textViewEdit;

  private FragmentJobNoteBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editTextNote,
      @NonNull TextView textView1, @NonNull TextView textViewEdit) {
    this.rootView = rootView;
    this.editTextNote = editTextNote;
    this.textView1 = textView1;
    this.textViewEdit = textViewEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJobNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation; attaching happens through
   * addView when attachToParent is true.
   */
  @NonNull
  public static FragmentJobNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_job_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJobNoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order editTextNote, textView1, textViewEdit, and the first null breaks
    // out, skipping the rest.
    missingId: {
      id = R.id.editTextNote;
      EditText editTextNote = ViewBindings.findChildViewById(rootView, id);
      if (editTextNote == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textViewEdit;
      TextView textViewEdit = ViewBindings.findChildViewById(rootView, id);
      if (textViewEdit == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose top element is not a ConstraintLayout fails with
      // ClassCastException even after all three lookups succeed.
      return new FragmentJobNoteBinding((ConstraintLayout) rootView, editTextNote, textView1,
          textViewEdit);
    }
    // id still holds the value set just before the failed lookup, for example R.id.textView1 if
    // only that view is absent, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
