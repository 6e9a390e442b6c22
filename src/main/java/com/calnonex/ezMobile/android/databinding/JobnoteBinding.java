/*
 * Holds typed references to the root LinearLayout and fourteen named child views of the jobnote
 * layout, spanning a close ImageButton, images, two LinearLayout sections, a ListView, text views,
 * a Toolbar and two plain Views. Either inflate overload builds the tree and passes it to bind,
 * which resolves every child by ID and only then calls the private constructor. A missing child
 * throws rather than yielding a partial object, so every field of an instance is non-null and
 * fixed after construction.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class JobnoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout lineLayoutJobNote;

  @NonNull
  public final LinearLayout lineLayoutPropertyNote;

  @NonNull
  public final ListView listViewNote;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textViewJobNote;

  @NonNull
  public final TextView textViewPropertyNote;

  /**
   * The type is the androidx.appcompat Toolbar; a framework android.widget.Toolbar carrying this
   * ID would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar4;

  /**
   * Typed as plain View, so any kind of view with this ID satisfies bind; only its existence is
   * checked.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view11;

  /**
   * Private so that only bind creates instances, after all fourteen lookups succeeded on one tree.
   */
  private JobnoteBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull LinearLayout lineLayoutJobNote, @NonNull LinearLayout lineLayoutPropertyNote,
      @NonNull ListView listViewNote, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView5, @NonNull TextView textViewJobNote,
      @NonNull TextView textViewPropertyNote, @NonNull Toolbar toolbar4, @NonNull View view1,
      @NonNull View view11) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.lineLayoutJobNote = lineLayoutJobNote;
    this.lineLayoutPropertyNote = lineLayoutPropertyNote;
    this.listViewNote = listViewNote;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView5 = textView5;
    this.textViewJobNote = textViewJobNote;
    this.textViewPropertyNote = textViewPropertyNote;
    this.toolbar4 = toolbar4;
    this.view1 = view1;
    this.view11 = view11;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobnoteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobnoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here; parent only shapes the root's layout parameters, and the
    // conditional addView attaches it, throwing a NullPointerException when the flag is true and
    // parent is null.
    View root = inflater.inflate(R.layout.jobnote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobnoteBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    // Lookups run in field order, so with both textView5 and toolbar4 absent, only textView5 is
    // reported.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.lineLayoutJobNote;
      // A child with this ID must be a LinearLayout; another ViewGroup type causes a
      // ClassCastException on assignment rather than the missing-view message.
      LinearLayout lineLayoutJobNote = ViewBindings.findChildViewById(rootView, id);
      if (lineLayoutJobNote == null) {
        break missingId;
      }

      id = R.id.lineLayoutPropertyNote;
      LinearLayout lineLayoutPropertyNote = ViewBindings.findChildViewById(rootView, id);
      if (lineLayoutPropertyNote == null) {
        break missingId;
      }

      id = R.id.listViewNote;
      ListView listViewNote = ViewBindings.findChildViewById(rootView, id);
      if (listViewNote == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textViewJobNote;
      TextView textViewJobNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewJobNote == null) {
        break missingId;
      }

      id = R.id.textViewPropertyNote;
      TextView textViewPropertyNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewPropertyNote == null) {
        break missingId;
      }

      id = R.id.toolbar4;
      // Absence gives the missing-view message, but a present view of the wrong Toolbar class
      // gives a ClassCastException instead.
      Toolbar toolbar4 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar4 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException after all
      // children were found.
      return new JobnoteBinding((LinearLayout) rootView, btnClose, imageView1, imageView2,
          lineLayoutJobNote, lineLayoutPropertyNote, listViewNote, textView1, textView2, textView5,
          textViewJobNote, textViewPropertyNote, toolbar4, view1, view11);
    }
    // Example: a layout lacking view11 passes the thirteen earlier checks and breaks out with id
    // still R.id.view11, so the message ends in its full name of the form package:id/view11.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
