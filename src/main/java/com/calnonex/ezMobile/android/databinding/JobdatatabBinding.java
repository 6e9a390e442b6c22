/*
 * Binds the eleven required children of the jobdatatab layout to public final fields. Its
 * LinearLayout root holds three TextViews, three Buttons, nested LinearLayouts, a ScrollView, an
 * EditText and a MyViewGroup2. Callers get an instance through inflate, which hands off to bind,
 * or call bind on a root they already hold. bind finds each child by id in a fixed order and
 * builds the binding only if every one exists; the first missing id becomes the text of a
 * NullPointerException. Nothing is cached between calls, so each bind searches the tree again and
 * returns a new instance.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.MyViewGroup2;
import com.calnonex.ezMobile.android.R;

public final class JobdatatabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow the view ids, so Icon and Icon1 keep the capital letter of their ids.
   */
  @NonNull
  public final TextView Icon;

  @NonNull
  public final TextView Icon1;

  @NonNull
  public final Button btnOcc;

  @NonNull
  public final Button btnVac;

  @NonNull
  public final Button buttonGen;

  @NonNull
  public final LinearLayout lrComments;

  @NonNull
  public final LinearLayout lrCommentsDetail;

  /**
   * Typed as MyViewGroup2, so the view under this id in the layout must be that class or a
   * subclass.
   */
  @NonNull
  public final MyViewGroup2 myViewGroup1;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final EditText txtCommentDetail;

  private JobdatatabBinding(@NonNull LinearLayout rootView, @NonNull TextView Icon,
      @NonNull TextView Icon1, @NonNull Button btnOcc, @NonNull Button btnVac,
      @NonNull Button buttonGen, @NonNull LinearLayout lrComments,
      @NonNull LinearLayout lrCommentsDetail, @NonNull MyViewGroup2 myViewGroup1,
      @NonNull ScrollView scrollView1, @NonNull TextView textView2,
      @NonNull EditText txtCommentDetail) {
    this.rootView = rootView;
    this.Icon = Icon;
    this.Icon1 = Icon1;
    this.btnOcc = btnOcc;
    this.btnVac = btnVac;
    this.buttonGen = buttonGen;
    this.lrComments = lrComments;
    this.lrCommentsDetail = lrCommentsDetail;
    this.myViewGroup1 = myViewGroup1;
    this.scrollView1 = scrollView1;
    this.textView2 = textView2;
    this.txtCommentDetail = txtCommentDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobdatatabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, then binds.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobdatatabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jobdatatab, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobdatatabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so breaking out leaves id on the first view that was not
    // found. If Icon, Icon1 and btnOcc are found but btnVac is not, the exception names btnVac and
    // the other seven ids are never checked.
    missingId: {
      id = R.id.Icon;
      TextView Icon = ViewBindings.findChildViewById(rootView, id);
      if (Icon == null) {
        break missingId;
      }

      id = R.id.Icon1;
      TextView Icon1 = ViewBindings.findChildViewById(rootView, id);
      if (Icon1 == null) {
        break missingId;
      }

      id = R.id.btnOcc;
      Button btnOcc = ViewBindings.findChildViewById(rootView, id);
      if (btnOcc == null) {
        break missingId;
      }

      id = R.id.btnVac;
      Button btnVac = ViewBindings.findChildViewById(rootView, id);
      if (btnVac == null) {
        break missingId;
      }

      id = R.id.buttonGen;
      Button buttonGen = ViewBindings.findChildViewById(rootView, id);
      if (buttonGen == null) {
        break missingId;
      }

      id = R.id.lrComments;
      LinearLayout lrComments = ViewBindings.findChildViewById(rootView, id);
      if (lrComments == null) {
        break missingId;
      }

      id = R.id.lrCommentsDetail;
      LinearLayout lrCommentsDetail = ViewBindings.findChildViewById(rootView, id);
      if (lrCommentsDetail == null) {
        break missingId;
      }

      id = R.id.myViewGroup1;
      // The lookup returns whatever view carries this id, and assigning it to a MyViewGroup2
      // variable casts it. A view of another class under this id therefore throws
      // ClassCastException here, not the missing-view exception.
      MyViewGroup2 myViewGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (myViewGroup1 == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.txtCommentDetail;
      EditText txtCommentDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtCommentDetail == null) {
        break missingId;
      }

      // Every lookup has passed by this point. The root itself is cast to LinearLayout, not
      // searched for.
      return new JobdatatabBinding((LinearLayout) rootView, Icon, Icon1, btnOcc, btnVac, buttonGen,
          lrComments, lrCommentsDetail, myViewGroup1, scrollView1, textView2, txtCommentDetail);
    }
    // Reached only through a break, with id naming the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
