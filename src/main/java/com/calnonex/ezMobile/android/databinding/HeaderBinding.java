/*
 * Gives typed, final references to the views of the header layout, whose root is a LinearLayout.
 * Either inflate overload inflates R.layout.header, optionally adds the result to a parent, and
 * hands the root to bind; bind can also be called on a header view that was inflated elsewhere.
 * bind looks up each required child by resource ID in a fixed order and passes the results to the
 * private constructor. No state exists beyond the final fields, so the view references never
 * change after construction. If any required view is absent, bind throws a NullPointerException
 * naming that view's resource, and no binding is created.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

/**
 * Implementing ViewBinding lets callers treat this as a generic binding through getRoot. The
 * private constructor means instances come only from bind or the inflate overloads, so every field
 * has passed bind's null check.
 */
public final class HeaderBinding implements ViewBinding {
  /**
   * Holds the same object as rlLayout, because bind casts the root view once for each of them.
   */
  private final LinearLayout rootView;

  /**
   * Description and description (below) are separate resource IDs that differ only in letter case.
   * bind requires both, and they are separate TextViews.
   */
  public final TextView Description;

  public final TextView Icon;

  public final TextView Icon1;

  public final RelativeLayout addr;

  public final TextView alertIcon;

  public final Button btnIncomplete;

  public final Button btnLoc;

  public final Button btnPropNote;

  public final Button btnRepNote;

  public final Button btnServiceType;

  public final Button btnStartJob;

  public final Button btnTakePhoto;

  public final Button buttonCover;

  public final Button buttonDoc;

  public final Button buttonPropertyDoc;

  public final Button buttonPropertyPhotoView;

  public final LinearLayout buttons;

  public final TextView description;

  public final EditText editTextPropNote;

  public final TextView fieldText;

  public final TextView headerAddr;

  public final TextView headerDue;

  public final ImageButton imageButton1;

  public final TextView lblDue;

  public final LinearLayout linearLayoutCover;

  public final LinearLayout linearLayoutDoc;

  public final LinearLayout linearLayoutPropertyDoc;

  public final LinearLayout linearLayoutPropertyPhoto;

  public final LinearLayout linearLayoutST;

  public final ListView listViewCover;

  public final ListView listViewDoc;

  public final ListView listViewHeader;

  public final ListView listViewPropertyDoc;

  public final LinearLayout llAddr;

  public final LinearLayout llDesc;

  public final LinearLayout llLocation;

  public final LinearLayout llNote;

  public final RelativeLayout llPropNote;

  public final LinearLayout lrJobName;

  public final ImageButton mapIcon;

  public final TextView note;

  /**
   * Not found by lookup: bind assigns the root view itself here, so this field always holds the
   * same object that getRoot returns.
   */
  public final LinearLayout rlLayout;

  public final LinearLayout rlLayoutTop;

  public final RelativeLayout rlNonIconTop;

  public final ScrollView scrollView1;

  /**
   * Typed as plain View, so bind accepts any view class under this ID. Callers must cast it to use
   * anything beyond View methods, and section4 works the same way.
   */
  public final View section1;

  public final View section4;

  public final TextView spanIcon2;

  public final TextView spanIcon3;

  public final TextView textConduct;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textViewCancel;

  public final TextView textViewCover;

  public final TextView textViewDist;

  public final TextView textViewLat;

  public final TextView textViewLon;

  public final TextView textViewMore;

  public final TextView textViewPropNote;

  /**
   * Called only from bind, with arguments in the same order as these parameters, all non-null.
   * Adding a view to the binding means adding a field, a parameter here, an assignment below, a
   * lookup in bind, and an argument at the same position in bind's constructor call; a mismatch
   * between same-typed neighbours would silently swap views.
   */
  private HeaderBinding(LinearLayout rootView, TextView Description,
      TextView Icon, TextView Icon1, RelativeLayout addr, TextView alertIcon,
      Button btnIncomplete, Button btnLoc, Button btnPropNote, Button btnRepNote,
      Button btnServiceType, Button btnStartJob, Button btnTakePhoto, Button buttonCover,
      Button buttonDoc, Button buttonPropertyDoc, Button buttonPropertyPhotoView,
      LinearLayout buttons, TextView description, EditText editTextPropNote, TextView fieldText,
      TextView headerAddr, TextView headerDue, ImageButton imageButton1, TextView lblDue,
      LinearLayout linearLayoutCover, LinearLayout linearLayoutDoc,
      LinearLayout linearLayoutPropertyDoc, LinearLayout linearLayoutPropertyPhoto,
      LinearLayout linearLayoutST, ListView listViewCover, ListView listViewDoc,
      ListView listViewHeader, ListView listViewPropertyDoc, LinearLayout llAddr,
      LinearLayout llDesc, LinearLayout llLocation, LinearLayout llNote, RelativeLayout llPropNote,
      LinearLayout lrJobName, ImageButton mapIcon, TextView note, LinearLayout rlLayout,
      LinearLayout rlLayoutTop, RelativeLayout rlNonIconTop, ScrollView scrollView1, View section1,
      View section4, TextView spanIcon2, TextView spanIcon3, TextView textConduct,
      TextView textView1, TextView textView2, TextView textViewCancel, TextView textViewCover,
      TextView textViewDist, TextView textViewLat, TextView textViewLon, TextView textViewMore,
      TextView textViewPropNote) {
    // A plain field-by-field copy. No checks are done here because bind has already rejected any
    // null child.
    this.rootView = rootView;
    this.Description = Description;
    this.Icon = Icon;
    this.Icon1 = Icon1;
    this.addr = addr;
    this.alertIcon = alertIcon;
    this.btnIncomplete = btnIncomplete;
    this.btnLoc = btnLoc;
    this.btnPropNote = btnPropNote;
    this.btnRepNote = btnRepNote;
    this.btnServiceType = btnServiceType;
    this.btnStartJob = btnStartJob;
    this.btnTakePhoto = btnTakePhoto;
    this.buttonCover = buttonCover;
    this.buttonDoc = buttonDoc;
    this.buttonPropertyDoc = buttonPropertyDoc;
    this.buttonPropertyPhotoView = buttonPropertyPhotoView;
    this.buttons = buttons;
    this.description = description;
    this.editTextPropNote = editTextPropNote;
    this.fieldText = fieldText;
    this.headerAddr = headerAddr;
    this.headerDue = headerDue;
    this.imageButton1 = imageButton1;
    this.lblDue = lblDue;
    this.linearLayoutCover = linearLayoutCover;
    this.linearLayoutDoc = linearLayoutDoc;
    this.linearLayoutPropertyDoc = linearLayoutPropertyDoc;
    this.linearLayoutPropertyPhoto = linearLayoutPropertyPhoto;
    this.linearLayoutST = linearLayoutST;
    this.listViewCover = listViewCover;
    this.listViewDoc = listViewDoc;
    this.listViewHeader = listViewHeader;
    this.listViewPropertyDoc = listViewPropertyDoc;
    this.llAddr = llAddr;
    this.llDesc = llDesc;
    this.llLocation = llLocation;
    this.llNote = llNote;
    this.llPropNote = llPropNote;
    this.lrJobName = lrJobName;
    this.mapIcon = mapIcon;
    this.note = note;
    this.rlLayout = rlLayout;
    this.rlLayoutTop = rlLayoutTop;
    this.rlNonIconTop = rlNonIconTop;
    this.scrollView1 = scrollView1;
    this.section1 = section1;
    this.section4 = section4;
    this.spanIcon2 = spanIcon2;
    this.spanIcon3 = spanIcon3;
    this.textConduct = textConduct;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textViewCancel = textViewCancel;
    this.textViewCover = textViewCover;
    this.textViewDist = textViewDist;
    this.textViewLat = textViewLat;
    this.textViewLon = textViewLon;
    this.textViewMore = textViewMore;
    this.textViewPropNote = textViewPropNote;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no container to build layout params from, and the
   * root's own layout_ attributes are not applied until the view is added somewhere.
   */
  public static HeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null it is used to build the root's layout params even when attachToParent
   * is false. If attachToParent is true, parent must be non-null, otherwise addView throws a
   * NullPointerException after inflation has already happened.
   */
  public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always passes false for attachment so that the inflater returns the layout's own root rather
    // than the parent. bind needs that root, because it casts it to LinearLayout and searches
    // under it.
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the header view, so the binding
      // still wraps the header and not the parent.
      parent.addView(root);
    }
    // Any failed lookup in bind surfaces here as a NullPointerException, after the view may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of a header layout that contains every ID looked up
   * below. Lookups run top to bottom, and the first one that returns null ends the method. The
   * cast to LinearLayout happens only after all lookups up to note succeed, so a wrong root type
   * with a missing earlier child reports the missing child rather than a ClassCastException.
   */
  public static HeaderBinding bind(View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A labeled block instead of early throws: each break skips the return and falls through to
    // the shared throw, with id still holding the last ID tried. Example: if btnLoc is absent, the
    // lookups for Description through btnIncomplete succeed, id is set to R.id.btnLoc, the check
    // breaks, and the exception message names btnLoc's resource.
    missingId: {
      // id is reassigned before each lookup. This is the only record of which view failed, so the
      // assignment must stay ahead of its lookup.
      id = R.id.Description;
      // The generic return type is inferred from the variable, so if the view under this ID is not
      // a TextView the assignment throws ClassCastException rather than reporting a missing view.
      TextView Description = ViewBindings.findChildViewById(rootView, id);
      if (Description == null) {
        break missingId;
      }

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

      id = R.id.addr;
      RelativeLayout addr = ViewBindings.findChildViewById(rootView, id);
      if (addr == null) {
        break missingId;
      }

      id = R.id.alertIcon;
      TextView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.btnIncomplete;
      Button btnIncomplete = ViewBindings.findChildViewById(rootView, id);
      if (btnIncomplete == null) {
        break missingId;
      }

      id = R.id.btnLoc;
      Button btnLoc = ViewBindings.findChildViewById(rootView, id);
      if (btnLoc == null) {
        break missingId;
      }

      id = R.id.btnPropNote;
      Button btnPropNote = ViewBindings.findChildViewById(rootView, id);
      if (btnPropNote == null) {
        break missingId;
      }

      id = R.id.btnRepNote;
      Button btnRepNote = ViewBindings.findChildViewById(rootView, id);
      if (btnRepNote == null) {
        break missingId;
      }

      id = R.id.btnServiceType;
      Button btnServiceType = ViewBindings.findChildViewById(rootView, id);
      if (btnServiceType == null) {
        break missingId;
      }

      id = R.id.btnStartJob;
      Button btnStartJob = ViewBindings.findChildViewById(rootView, id);
      if (btnStartJob == null) {
        break missingId;
      }

      id = R.id.btnTakePhoto;
      Button btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.buttonCover;
      Button buttonCover = ViewBindings.findChildViewById(rootView, id);
      if (buttonCover == null) {
        break missingId;
      }

      id = R.id.buttonDoc;
      Button buttonDoc = ViewBindings.findChildViewById(rootView, id);
      if (buttonDoc == null) {
        break missingId;
      }

      id = R.id.buttonPropertyDoc;
      Button buttonPropertyDoc = ViewBindings.findChildViewById(rootView, id);
      if (buttonPropertyDoc == null) {
        break missingId;
      }

      id = R.id.buttonPropertyPhotoView;
      Button buttonPropertyPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (buttonPropertyPhotoView == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      // Looks up the lowercase description ID, distinct from R.id.Description checked first. A
      // layout that renames either one fails here or at the top.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.editTextPropNote;
      EditText editTextPropNote = ViewBindings.findChildViewById(rootView, id);
      if (editTextPropNote == null) {
        break missingId;
      }

      id = R.id.fieldText;
      TextView fieldText = ViewBindings.findChildViewById(rootView, id);
      if (fieldText == null) {
        break missingId;
      }

      id = R.id.headerAddr;
      TextView headerAddr = ViewBindings.findChildViewById(rootView, id);
      if (headerAddr == null) {
        break missingId;
      }

      id = R.id.headerDue;
      TextView headerDue = ViewBindings.findChildViewById(rootView, id);
      if (headerDue == null) {
        break missingId;
      }

      id = R.id.imageButton1;
      ImageButton imageButton1 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton1 == null) {
        break missingId;
      }

      id = R.id.lblDue;
      TextView lblDue = ViewBindings.findChildViewById(rootView, id);
      if (lblDue == null) {
        break missingId;
      }

      id = R.id.linearLayoutCover;
      LinearLayout linearLayoutCover = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCover == null) {
        break missingId;
      }

      id = R.id.linearLayoutDoc;
      LinearLayout linearLayoutDoc = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDoc == null) {
        break missingId;
      }

      id = R.id.linearLayoutPropertyDoc;
      LinearLayout linearLayoutPropertyDoc = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPropertyDoc == null) {
        break missingId;
      }

      id = R.id.linearLayoutPropertyPhoto;
      LinearLayout linearLayoutPropertyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPropertyPhoto == null) {
        break missingId;
      }

      id = R.id.linearLayoutST;
      LinearLayout linearLayoutST = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutST == null) {
        break missingId;
      }

      id = R.id.listViewCover;
      ListView listViewCover = ViewBindings.findChildViewById(rootView, id);
      if (listViewCover == null) {
        break missingId;
      }

      id = R.id.listViewDoc;
      ListView listViewDoc = ViewBindings.findChildViewById(rootView, id);
      if (listViewDoc == null) {
        break missingId;
      }

      id = R.id.listViewHeader;
      ListView listViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (listViewHeader == null) {
        break missingId;
      }

      id = R.id.listViewPropertyDoc;
      ListView listViewPropertyDoc = ViewBindings.findChildViewById(rootView, id);
      if (listViewPropertyDoc == null) {
        break missingId;
      }

      id = R.id.llAddr;
      LinearLayout llAddr = ViewBindings.findChildViewById(rootView, id);
      if (llAddr == null) {
        break missingId;
      }

      id = R.id.llDesc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.llNote;
      LinearLayout llNote = ViewBindings.findChildViewById(rootView, id);
      if (llNote == null) {
        break missingId;
      }

      id = R.id.llPropNote;
      RelativeLayout llPropNote = ViewBindings.findChildViewById(rootView, id);
      if (llPropNote == null) {
        break missingId;
      }

      id = R.id.lrJobName;
      LinearLayout lrJobName = ViewBindings.findChildViewById(rootView, id);
      if (lrJobName == null) {
        break missingId;
      }

      id = R.id.mapIcon;
      ImageButton mapIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapIcon == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      // No lookup or null check here, because this is the root itself. The cast throws
      // ClassCastException if the root is not a LinearLayout, which also stops the remaining
      // lookups.
      LinearLayout rlLayout = (LinearLayout) rootView;

      id = R.id.rlLayoutTop;
      LinearLayout rlLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (rlLayoutTop == null) {
        break missingId;
      }

      id = R.id.rlNonIconTop;
      RelativeLayout rlNonIconTop = ViewBindings.findChildViewById(rootView, id);
      if (rlNonIconTop == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.section1;
      // Typed as View, so any view class under R.id.section1 satisfies this check; only its
      // presence matters.
      View section1 = ViewBindings.findChildViewById(rootView, id);
      if (section1 == null) {
        break missingId;
      }

      id = R.id.section4;
      View section4 = ViewBindings.findChildViewById(rootView, id);
      if (section4 == null) {
        break missingId;
      }

      id = R.id.spanIcon2;
      TextView spanIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (spanIcon2 == null) {
        break missingId;
      }

      id = R.id.spanIcon3;
      TextView spanIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (spanIcon3 == null) {
        break missingId;
      }

      id = R.id.textConduct;
      TextView textConduct = ViewBindings.findChildViewById(rootView, id);
      if (textConduct == null) {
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

      id = R.id.textViewCancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewCover;
      TextView textViewCover = ViewBindings.findChildViewById(rootView, id);
      if (textViewCover == null) {
        break missingId;
      }

      id = R.id.textViewDist;
      TextView textViewDist = ViewBindings.findChildViewById(rootView, id);
      if (textViewDist == null) {
        break missingId;
      }

      id = R.id.textViewLat;
      TextView textViewLat = ViewBindings.findChildViewById(rootView, id);
      if (textViewLat == null) {
        break missingId;
      }

      id = R.id.textViewLon;
      TextView textViewLon = ViewBindings.findChildViewById(rootView, id);
      if (textViewLon == null) {
        break missingId;
      }

      id = R.id.textViewMore;
      TextView textViewMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewMore == null) {
        break missingId;
      }

      id = R.id.textViewPropNote;
      TextView textViewPropNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewPropNote == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no argument is null. rootView is cast again
      // and passed as the root, alongside rlLayout, which holds the same object.
      return new HeaderBinding((LinearLayout) rootView, Description, Icon, Icon1, addr, alertIcon,
          btnIncomplete, btnLoc, btnPropNote, btnRepNote, btnServiceType, btnStartJob, btnTakePhoto,
          buttonCover, buttonDoc, buttonPropertyDoc, buttonPropertyPhotoView, buttons, description,
          editTextPropNote, fieldText, headerAddr, headerDue, imageButton1, lblDue,
          linearLayoutCover, linearLayoutDoc, linearLayoutPropertyDoc, linearLayoutPropertyPhoto,
          linearLayoutST, listViewCover, listViewDoc, listViewHeader, listViewPropertyDoc, llAddr,
          llDesc, llLocation, llNote, llPropNote, lrJobName, mapIcon, note, rlLayout, rlLayoutTop,
          rlNonIconTop, scrollView1, section1, section4, spanIcon2, spanIcon3, textConduct,
          textView1, textView2, textViewCancel, textViewCover, textViewDist, textViewLat,
          textViewLon, textViewMore, textViewPropNote);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null. getResourceName
    // turns that number into its full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException rather than a checked exception, so callers of bind and inflate need
    // no try block, but an incomplete layout fails at binding time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
