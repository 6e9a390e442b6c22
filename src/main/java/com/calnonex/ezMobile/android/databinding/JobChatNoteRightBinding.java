/*
 * Binds the views of the job_chat_note_right layout to typed, non-null fields, so callers do not
 * repeat lookups. A caller uses one of the two inflate methods, which both end in bind, or passes
 * an already inflated root straight to bind. bind finds every required child by its id and builds
 * the instance only when all seven are found. Otherwise it throws, naming the first missing id.
 * The root must be a ConstraintLayout, since bind casts it.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class JobChatNoteRightBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; every public field below was found under this
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout10;

  /**
   * A Guideline only positions its siblings inside the ConstraintLayout, yet it is required like
   * the others, so bind fails if the layout drops it.
   */
  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final RecyclerView recyclerViewImg;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewMsg;

  @NonNull
  public final TextView textViewWriter;

  private JobChatNoteRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout10, @NonNull Guideline guideline8,
      @NonNull ImageView imageView9, @NonNull RecyclerView recyclerViewImg,
      @NonNull TextView textViewDate, @NonNull TextView textViewMsg,
      @NonNull TextView textViewWriter) {
    this.rootView = rootView;
    this.frameLayout10 = frameLayout10;
    this.guideline8 = guideline8;
    this.imageView9 = imageView9;
    this.recyclerViewImg = recyclerViewImg;
    this.textViewDate = textViewDate;
    this.textViewMsg = textViewMsg;
    this.textViewWriter = textViewWriter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobChatNoteRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the returned root is not attached and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobChatNoteRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, and the parent is used only to build layout
    // params. Attaching is done separately below, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.job_chat_note_right, parent, false);
    // A true attachToParent with a null parent fails on addView with a NullPointerException, so a
    // parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobChatNoteRightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and each one sets id before searching, so leaving the block
    // early leaves id on the first view not found. If frameLayout10 is found but guideline8 is
    // not, the exception names guideline8 and the later views are never searched.
    missingId: {
      id = R.id.frameLayout10;
      FrameLayout frameLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout10 == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.recyclerViewImg;
      RecyclerView recyclerViewImg = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewImg == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewMsg;
      TextView textViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (textViewMsg == null) {
        break missingId;
      }

      id = R.id.textViewWriter;
      TextView textViewWriter = ViewBindings.findChildViewById(rootView, id);
      if (textViewWriter == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new JobChatNoteRightBinding((ConstraintLayout) rootView, frameLayout10, guideline8,
          imageView9, recyclerViewImg, textViewDate, textViewMsg, textViewWriter);
    }
    // Turns the numeric id into its resource name, so the message shows which view is missing
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
