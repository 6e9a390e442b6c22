/*
 * Holds typed references to the views of the fragment_header layout, so callers reach each widget
 * through a field instead of looking it up by id. A binding comes either from one of the inflate
 * overloads, which build the layout, or from bind, which wraps a view that already holds it. Both
 * routes go through the data binding library with a component, and the non-deprecated overloads
 * pass DataBindingUtil.getDefaultComponent(). A concrete subclass hands the views to the
 * constructor, which stores each in a final field, so the references stay fixed for the life of
 * the binding.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.customView.MyIconButton;

/**
 * Abstract so the layout-specific subclass can own the dirty-flag bookkeeping and binding
 * execution, while this level holds only the view fields and the static factory methods.
 */
public abstract class FragmentHeaderBinding extends ViewDataBinding {
  /**
   * Field names match the view ids in the layout exactly, including case, so this one starts with
   * an upper-case letter like R.id.Description.
   */
  @NonNull
  public final TextView Description;

  @NonNull
  public final RelativeLayout addr;

  @NonNull
  public final TextView alertIcon;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageButton btnIncomplete;

  @NonNull
  public final Button btnLoc;

  @NonNull
  public final ImageButton btnPropNote;

  @NonNull
  public final ImageButton btnReject;

  @NonNull
  public final ImageButton btnRepNote;

  @NonNull
  public final ImageButton btnRepNoteDot;

  @NonNull
  public final Button btnServiceType;

  /**
   * Typed as the app's MyIconButton, so the element with this id in the layout must be of that
   * class or the subclass's cast fails.
   */
  @NonNull
  public final MyIconButton btnStartJob;

  @NonNull
  public final Button buttonCover;

  @NonNull
  public final Button buttonDoc;

  @NonNull
  public final Button buttonPropertyDoc;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final EditText editTextPropNote;

  @NonNull
  public final TextView fieldText;

  @NonNull
  public final FrameLayout fragment3;

  /**
   * Declared as a ConstraintLayout. In FragmentHeaderBindingImpl this field receives slot 0 of the
   * bindings array, the layout's root view, rather than a mapped child.
   */
  @NonNull
  public final ConstraintLayout frameLayout6;

  @NonNull
  public final TextView headerAddr;

  @NonNull
  public final ImageButton imageButton1;

  @NonNull
  public final EditText instructions;

  @NonNull
  public final LinearLayout linearLayoutCover;

  @NonNull
  public final LinearLayout linearLayoutDoc;

  @NonNull
  public final LinearLayout linearLayoutPropertyDoc;

  @NonNull
  public final LinearLayout linearLayoutST;

  @NonNull
  public final LinearLayout linearLayoutST2;

  @NonNull
  public final ListView listViewCover;

  @NonNull
  public final ListView listViewDoc;

  @NonNull
  public final ListView listViewHeader;

  @NonNull
  public final ListView listViewPropertyDoc;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final RelativeLayout llPropNote;

  @NonNull
  public final ImageButton mapIcon;

  @NonNull
  public final TextView note;

  @NonNull
  public final ScrollView scrollView1;

  /**
   * Typed as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View section4;

  @NonNull
  public final TextView serviceType;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView spanIcon2;

  @NonNull
  public final TextView spanIcon3;

  @NonNull
  public final TextView textConduct;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textViewCover;

  @NonNull
  public final TextView textViewDist;

  @NonNull
  public final TextView textViewInsitructionsView;

  @NonNull
  public final TextView textViewLat;

  @NonNull
  public final TextView textViewLon;

  @NonNull
  public final TextView textViewMore;

  @NonNull
  public final TextView textViewPropNote;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Views arrive in the same order as the fields are declared, and a subclass must pass them in
   * exactly this order. Many parameters share a type, such as the TextViews, so a swapped argument
   * still compiles and silently lands in the wrong field.
   */
  protected FragmentHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView Description, RelativeLayout addr, TextView alertIcon, ImageButton btnClose,
      ImageButton btnDelete, ImageButton btnIncomplete, Button btnLoc, ImageButton btnPropNote,
      ImageButton btnReject, ImageButton btnRepNote, ImageButton btnRepNoteDot, Button btnServiceType,
      MyIconButton btnStartJob, Button buttonCover, Button buttonDoc, Button buttonPropertyDoc,
      ConstraintLayout constraintLayout1, ConstraintLayout constraintLayout2,
      EditText editTextPropNote, TextView fieldText, FrameLayout fragment3,
      ConstraintLayout frameLayout6, TextView headerAddr, ImageButton imageButton1,
      EditText instructions, LinearLayout linearLayoutCover, LinearLayout linearLayoutDoc,
      LinearLayout linearLayoutPropertyDoc, LinearLayout linearLayoutST, LinearLayout linearLayoutST2,
      ListView listViewCover, ListView listViewDoc, ListView listViewHeader,
      ListView listViewPropertyDoc, LinearLayout llLocation, RelativeLayout llPropNote,
      ImageButton mapIcon, TextView note, ScrollView scrollView1, View section4,
      TextView serviceType, Space space, TextView spanIcon2, TextView spanIcon3,
      TextView textConduct, TextView textView2, TextView textViewCover, TextView textViewDist,
      TextView textViewInsitructionsView, TextView textViewLat, TextView textViewLon,
      TextView textViewMore, TextView textViewPropNote, Toolbar toolbar) {
    // _localFieldCount tells the base class how many observable local fields it must track;
    // FragmentHeaderBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.Description = Description;
    this.addr = addr;
    this.alertIcon = alertIcon;
    this.btnClose = btnClose;
    this.btnDelete = btnDelete;
    this.btnIncomplete = btnIncomplete;
    this.btnLoc = btnLoc;
    this.btnPropNote = btnPropNote;
    this.btnReject = btnReject;
    this.btnRepNote = btnRepNote;
    this.btnRepNoteDot = btnRepNoteDot;
    this.btnServiceType = btnServiceType;
    this.btnStartJob = btnStartJob;
    this.buttonCover = buttonCover;
    this.buttonDoc = buttonDoc;
    this.buttonPropertyDoc = buttonPropertyDoc;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.editTextPropNote = editTextPropNote;
    this.fieldText = fieldText;
    this.fragment3 = fragment3;
    this.frameLayout6 = frameLayout6;
    this.headerAddr = headerAddr;
    this.imageButton1 = imageButton1;
    this.instructions = instructions;
    this.linearLayoutCover = linearLayoutCover;
    this.linearLayoutDoc = linearLayoutDoc;
    this.linearLayoutPropertyDoc = linearLayoutPropertyDoc;
    this.linearLayoutST = linearLayoutST;
    this.linearLayoutST2 = linearLayoutST2;
    this.listViewCover = listViewCover;
    this.listViewDoc = listViewDoc;
    this.listViewHeader = listViewHeader;
    this.listViewPropertyDoc = listViewPropertyDoc;
    this.llLocation = llLocation;
    this.llPropNote = llPropNote;
    this.mapIcon = mapIcon;
    this.note = note;
    this.scrollView1 = scrollView1;
    this.section4 = section4;
    this.serviceType = serviceType;
    this.space = space;
    this.spanIcon2 = spanIcon2;
    this.spanIcon3 = spanIcon3;
    this.textConduct = textConduct;
    this.textView2 = textView2;
    this.textViewCover = textViewCover;
    this.textViewDist = textViewDist;
    this.textViewInsitructionsView = textViewInsitructionsView;
    this.textViewLat = textViewLat;
    this.textViewLon = textViewLon;
    this.textViewMore = textViewMore;
    this.textViewPropNote = textViewPropNote;
    this.toolbar = toolbar;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, root also receives the inflated
   * layout, and root supplies the layout parameters for the inflated root.
   */
  @NonNull
  public static FragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends in one of the two deprecated variants, and each of those calls
   * inflateInternal with the fragment_header layout id.
   */
  @NonNull
  @Deprecated
  public static FragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHeaderBinding>inflateInternal(inflater, R.layout.fragment_header, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static FragmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHeaderBinding>inflateInternal(inflater, R.layout.fragment_header, null, false, component);
  }

  /**
   * Wraps a view that already holds the inflated fragment_header layout. Passing the layout id
   * tells the library which binding to create for that view.
   */
  public static FragmentHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHeaderBinding)bind(component, view, R.layout.fragment_header);
  }
}
