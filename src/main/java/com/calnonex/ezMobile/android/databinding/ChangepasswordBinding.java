/*
 * Inflates the changepassword layout and exposes twelve of its children as typed final fields:
 * three Buttons, five TextViews, the LinearLayout rlLayout and three EditTexts. Either inflate
 * overload inflates the layout and passes the root to bind, and bind can also be called on an
 * already inflated view. bind looks up the twelve ids one by one. It reaches the private
 * constructor only if all of them resolve, and otherwise throws an error naming the first id that
 * failed.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class ChangepasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextView lblConfirmPwd;

  @NonNull
  public final TextView lblNewPwd;

  @NonNull
  public final TextView lblOldPwd;

  @NonNull
  public final TextView lblfailed;

  @NonNull
  public final LinearLayout rlLayout;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final EditText txConfrimPwd;

  @NonNull
  public final EditText txNewPwd;

  @NonNull
  public final EditText txOldPwd;

  /**
   * The twelve parameters are positional, and many of them share a type, such as the five
   * TextViews and the three EditTexts. The call in bind must list them in exactly this order, or
   * fields would hold the wrong views without any compile error.
   */
  private ChangepasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnClear, @NonNull Button btnSave, @NonNull TextView lblConfirmPwd,
      @NonNull TextView lblNewPwd, @NonNull TextView lblOldPwd, @NonNull TextView lblfailed,
      @NonNull LinearLayout rlLayout, @NonNull TextView textView10, @NonNull EditText txConfrimPwd,
      @NonNull EditText txNewPwd, @NonNull EditText txOldPwd) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.btnSave = btnSave;
    this.lblConfirmPwd = lblConfirmPwd;
    this.lblNewPwd = lblNewPwd;
    this.lblOldPwd = lblOldPwd;
    this.lblfailed = lblfailed;
    this.rlLayout = rlLayout;
    this.textView10 = textView10;
    this.txConfrimPwd = txConfrimPwd;
    this.txNewPwd = txNewPwd;
    this.txOldPwd = txOldPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the changepassword root as a LinearLayout, the same object bind received.
    return rootView;
  }

  @NonNull
  public static ChangepasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller must place the returned root in a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangepasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes root the changepassword layout's own root, which bind requires. A
    // true attachToParent requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.changepassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangepasswordBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the missing one.
    int id;
    // The lookups follow the order written here, starting at btnBack and ending at txOldPwd. For
    // example, if lblfailed and txNewPwd are both missing, the search stops at lblfailed, the
    // seventh id, and only that one is reported.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.lblConfirmPwd;
      TextView lblConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (lblConfirmPwd == null) {
        break missingId;
      }

      id = R.id.lblNewPwd;
      TextView lblNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (lblNewPwd == null) {
        break missingId;
      }

      id = R.id.lblOldPwd;
      TextView lblOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (lblOldPwd == null) {
        break missingId;
      }

      id = R.id.lblfailed;
      TextView lblfailed = ViewBindings.findChildViewById(rootView, id);
      if (lblfailed == null) {
        break missingId;
      }

      id = R.id.rlLayout;
      LinearLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.txConfrimPwd;
      EditText txConfrimPwd = ViewBindings.findChildViewById(rootView, id);
      if (txConfrimPwd == null) {
        break missingId;
      }

      id = R.id.txNewPwd;
      EditText txNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (txNewPwd == null) {
        break missingId;
      }

      id = R.id.txOldPwd;
      EditText txOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (txOldPwd == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups succeeded. The cast requires the
      // changepassword root to be a LinearLayout.
      return new ChangepasswordBinding((LinearLayout) rootView, btnBack, btnClear, btnSave,
          lblConfirmPwd, lblNewPwd, lblOldPwd, lblfailed, rlLayout, textView10, txConfrimPwd,
          txNewPwd, txOldPwd);
    }
    // Only a break leads here, with id still set to the failed lookup. Its full resource name goes
    // into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
