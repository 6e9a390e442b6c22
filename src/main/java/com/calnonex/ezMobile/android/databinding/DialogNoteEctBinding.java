/*
 * Binds the view tree inflated from R.layout.dialog_note_ect, whose root is a FrameLayout,
 * exposing a Button, a LinearLayout and a RecyclerView found beneath it. Each inflate overload
 * builds the tree and passes it to bind, and bind resolves the three children in order. It
 * constructs the binding only when none is null. The first missing child is named in a
 * NullPointerException, and the children after it are not looked up.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class DialogNoteEctBinding implements ViewBinding {
  /**
   * Unlike most of these dialog bindings, the root here is typed FrameLayout, and getRoot returns
   * it as such.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnDialogOk;

  /**
   * Declared and looked up as a LinearLayout, so the layout must give this id a LinearLayout or a
   * subclass; another type fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final LinearLayout constraintLayout1;

  @NonNull
  public final RecyclerView recyclerView1;

  /**
   * Private; only bind constructs instances, after all three lookups succeed.
   */
  private DialogNoteEctBinding(@NonNull FrameLayout rootView, @NonNull Button btnDialogOk,
      @NonNull LinearLayout constraintLayout1, @NonNull RecyclerView recyclerView1) {
    this.rootView = rootView;
    this.btnDialogOk = btnDialogOk;
    this.constraintLayout1 = constraintLayout1;
    this.recyclerView1 = recyclerView1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoteEctBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoteEctBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the FrameLayout root, not the parent, is what gets bound;
    // with attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.dialog_note_ect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoteEctBinding bind(@NonNull View rootView) {
    // Tracks which of the three ids is being resolved so that a failure can be reported by name.
    int id;
    missingId: {
      id = R.id.btnDialogOk;
      Button btnDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogOk == null) {
        break missingId;
      }

      id = R.id.constraintLayout1;
      LinearLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.recyclerView1;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the inflated root is some other type.
      return new DialogNoteEctBinding((FrameLayout) rootView, btnDialogOk, constraintLayout1,
          recyclerView1);
    }
    // Only reached via a break; for example, a missing recyclerView1 leaves id at
    // R.id.recyclerView1, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
