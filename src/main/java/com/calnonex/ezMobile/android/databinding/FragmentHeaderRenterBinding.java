/*
 * Holds a typed reference to every view in the fragment_header_renter layout, along with two
 * bindable variables: a HeaderBean and a HeaderFragment_Renter.EventListener. The static inflate
 * and bind factories create the layout and resolve its views through ViewDataBinding, and each
 * returns an instance of the concrete subclass. That subclass passes the resolved views into the
 * protected constructor, which stores each one in a final field that never changes afterwards. The
 * subclass also implements the two abstract setters, and those setters are what make later changes
 * to the variables reach the views.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.bean.HeaderBean;
import com.calnonex.ezMobile.android.customView.MyIconButton;
import com.calnonex.ezMobile.android.fragment.HeaderFragment_Renter;

public abstract class FragmentHeaderRenterBinding extends ViewDataBinding {
  @NonNull
  public final TextView Description;

  @NonNull
  public final RelativeLayout addr;

  @NonNull
  public final TextView alertIcon;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageButton btnIncomplete;

  @NonNull
  public final Button btnLoc;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final ImageButton btnPropNote;

  @NonNull
  public final ImageButton btnReject;

  @NonNull
  public final MyIconButton btnRejectJob;

  @NonNull
  public final ImageButton btnRepNote;

  @NonNull
  public final ImageButton btnRepNoteDot;

  @NonNull
  public final MyIconButton btnSchedule;

  @NonNull
  public final Button btnServiceType;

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

  @NonNull
  public final FrameLayout fragmentJobNote;

  /**
   * This field holds the layout's root view. The implementation fills it from binding slot 0, not
   * from an id lookup.
   */
  @NonNull
  public final ConstraintLayout frameLayout6;

  @NonNull
  public final TextView headerAddr;

  @NonNull
  public final ImageButton imageButton1;

  @NonNull
  public final ImageView imageViewMaintenanceIssue;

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
  public final TextView textViewLat;

  @NonNull
  public final TextView textViewLon;

  @NonNull
  public final TextView textViewMaintenanceIssue;

  @NonNull
  public final TextView textViewMore;

  @NonNull
  public final TextView textViewPropNote;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the last bean passed to setHeader and stays null until then. The implementation reads
   * its showStart and showSchedule values to set button visibility.
   */
  @Bindable
  protected HeaderBean mHeader;

  /**
   * Holds the last listener passed to setEventlistener. Clicks on the schedule, reject and start
   * buttons are forwarded to it, and they are dropped while it is null.
   */
  @Bindable
  protected HeaderFragment_Renter.EventListener mEventlistener;

  /**
   * Each view parameter is assigned to the field of the same name. The subclass must therefore
   * pass views in exactly this order, because a swapped pair of the same type would silently bind
   * the wrong view. _localFieldCount sets how many observable slots the base class tracks; the
   * implementation passes 1, the slot used for the header bean.
   */
  protected FragmentHeaderRenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView Description, RelativeLayout addr, TextView alertIcon, Barrier barrier,
      ImageButton btnClose, ImageButton btnDelete, ImageButton btnIncomplete, Button btnLoc,
      ImageButton btnMore, ImageButton btnPropNote, ImageButton btnReject,
      MyIconButton btnRejectJob, ImageButton btnRepNote, ImageButton btnRepNoteDot,
      MyIconButton btnSchedule, Button btnServiceType, MyIconButton btnStartJob, Button buttonCover,
      Button buttonDoc, Button buttonPropertyDoc, ConstraintLayout constraintLayout1,
      ConstraintLayout constraintLayout2, EditText editTextPropNote, TextView fieldText,
      FrameLayout fragment3, FrameLayout fragmentJobNote, ConstraintLayout frameLayout6,
      TextView headerAddr, ImageButton imageButton1, ImageView imageViewMaintenanceIssue,
      EditText instructions, LinearLayout linearLayoutCover, LinearLayout linearLayoutDoc,
      LinearLayout linearLayoutPropertyDoc, LinearLayout linearLayoutST,
      LinearLayout linearLayoutST2, ListView listViewCover, ListView listViewDoc,
      ListView listViewHeader, ListView listViewPropertyDoc, LinearLayout llLocation,
      RelativeLayout llPropNote, ImageButton mapIcon, TextView note, ScrollView scrollView1,
      View section4, TextView serviceType, Space space, TextView spanIcon2, TextView spanIcon3,
      TextView textConduct, TextView textView2, TextView textViewCover, TextView textViewDist,
      TextView textViewLat, TextView textViewLon, TextView textViewMaintenanceIssue,
      TextView textViewMore, TextView textViewPropNote, Toolbar toolbar) {
    // The base class must be initialised before any field is assigned. It stores the binding
    // component and the root, and it sizes the observer slots from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.Description = Description;
    this.addr = addr;
    this.alertIcon = alertIcon;
    this.barrier = barrier;
    this.btnClose = btnClose;
    this.btnDelete = btnDelete;
    this.btnIncomplete = btnIncomplete;
    this.btnLoc = btnLoc;
    this.btnMore = btnMore;
    this.btnPropNote = btnPropNote;
    this.btnReject = btnReject;
    this.btnRejectJob = btnRejectJob;
    this.btnRepNote = btnRepNote;
    this.btnRepNoteDot = btnRepNoteDot;
    this.btnSchedule = btnSchedule;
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
    this.fragmentJobNote = fragmentJobNote;
    this.frameLayout6 = frameLayout6;
    this.headerAddr = headerAddr;
    this.imageButton1 = imageButton1;
    this.imageViewMaintenanceIssue = imageViewMaintenanceIssue;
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
    this.textViewLat = textViewLat;
    this.textViewLon = textViewLon;
    this.textViewMaintenanceIssue = textViewMaintenanceIssue;
    this.textViewMore = textViewMore;
    this.textViewPropNote = textViewPropNote;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the bean, register it for property-change callbacks, mark it dirty and
   * request a rebind. Passing null clears the registration, and the bound buttons then fall back
   * to visibility 0.
   */
  public abstract void setHeader(@Nullable HeaderBean Header);

  @Nullable
  public HeaderBean getHeader() {
    // Returns only what the last setHeader call stored. It does not read anything back from the
    // views.
    return mHeader;
  }

  /**
   * Implementations store the listener and request a rebind. Click handlers read this field at the
   * moment of the click, so a replacement takes effect on the next click.
   */
  public abstract void setEventlistener(
      @Nullable HeaderFragment_Renter.EventListener Eventlistener);

  @Nullable
  public HeaderFragment_Renter.EventListener getEventlistener() {
    // Returns null until setEventlistener has been called.
    return mEventlistener;
  }

  /**
   * Delegates to the four-argument overload with the process-wide default binding component. root
   * and attachToRoot behave as they do for LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentHeaderRenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHeaderRenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_header_renter and binds the resulting view
    // hierarchy. The cast is carried by the type argument, so the layout id must match this class.
    return ViewDataBinding.<FragmentHeaderRenterBinding>inflateInternal(inflater, R.layout.fragment_header_renter, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, delegating through the two-argument overload. The returned root is
   * therefore not attached to anything, and the caller has to add binding.getRoot() itself.
   */
  @NonNull
  public static FragmentHeaderRenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHeaderRenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false. This is the detached variant of the
    // four-argument inflate.
    return ViewDataBinding.<FragmentHeaderRenterBinding>inflateInternal(inflater, R.layout.fragment_header_renter, null, false, component);
  }

  /**
   * Binds a view hierarchy that is already inflated, using the default component. The view is
   * expected to be the root of fragment_header_renter.
   */
  public static FragmentHeaderRenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHeaderRenterBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind selects the binding class by the layout id given here. The cast assumes
    // that the view was inflated from this same layout.
    return (FragmentHeaderRenterBinding)bind(component, view, R.layout.fragment_header_renter);
  }
}
