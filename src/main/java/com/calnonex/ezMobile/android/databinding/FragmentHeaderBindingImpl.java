/*
 * Concrete binding for fragment_header. A static table gives each view id a slot in an array, the
 * library fills that array from the inflated hierarchy, and the private constructor passes each
 * slot to the parent class as a typed field. The layout declares no variables or expressions, so
 * the rebinding cycle only tracks a dirty flag: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is set. Every read and
 * write of that flag happens under the instance lock.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnonex.ezMobile.android.R;

public class FragmentHeaderBindingImpl extends FragmentHeaderBinding {

    /**
     * Null because the layout has no included layouts that need bindings of their own.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots run from 1 to 53; slot 0 is
        // left out of the table because it holds the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.constraintLayout1, 2);
        sViewsWithIds.put(R.id.btnClose, 3);
        sViewsWithIds.put(R.id.btnIncomplete, 4);
        sViewsWithIds.put(R.id.btnDelete, 5);
        sViewsWithIds.put(R.id.mapIcon, 6);
        sViewsWithIds.put(R.id.btnRepNote, 7);
        sViewsWithIds.put(R.id.btnRepNoteDot, 8);
        sViewsWithIds.put(R.id.space, 9);
        sViewsWithIds.put(R.id.btnReject, 10);
        sViewsWithIds.put(R.id.btnStartJob, 11);
        sViewsWithIds.put(R.id.headerAddr, 12);
        sViewsWithIds.put(R.id.alertIcon, 13);
        sViewsWithIds.put(R.id.Description, 14);
        sViewsWithIds.put(R.id.scrollView1, 15);
        sViewsWithIds.put(R.id.constraintLayout2, 16);
        sViewsWithIds.put(R.id.fieldText, 17);
        sViewsWithIds.put(R.id.spanIcon2, 18);
        sViewsWithIds.put(R.id.spanIcon3, 19);
        sViewsWithIds.put(R.id.textConduct, 20);
        sViewsWithIds.put(R.id.addr, 21);
        sViewsWithIds.put(R.id.imageButton1, 22);
        sViewsWithIds.put(R.id.llLocation, 23);
        sViewsWithIds.put(R.id.textView2, 24);
        sViewsWithIds.put(R.id.textViewDist, 25);
        sViewsWithIds.put(R.id.textViewLat, 26);
        sViewsWithIds.put(R.id.textViewLon, 27);
        sViewsWithIds.put(R.id.btnLoc, 28);
        sViewsWithIds.put(R.id.llPropNote, 29);
        sViewsWithIds.put(R.id.textViewPropNote, 30);
        sViewsWithIds.put(R.id.editTextPropNote, 31);
        sViewsWithIds.put(R.id.btnPropNote, 32);
        sViewsWithIds.put(R.id.textViewMore, 33);
        sViewsWithIds.put(R.id.linearLayoutCover, 34);
        sViewsWithIds.put(R.id.textViewCover, 35);
        sViewsWithIds.put(R.id.buttonCover, 36);
        sViewsWithIds.put(R.id.listViewCover, 37);
        sViewsWithIds.put(R.id.section4, 38);
        sViewsWithIds.put(R.id.linearLayoutDoc, 39);
        sViewsWithIds.put(R.id.buttonDoc, 40);
        sViewsWithIds.put(R.id.listViewDoc, 41);
        sViewsWithIds.put(R.id.linearLayoutPropertyDoc, 42);
        sViewsWithIds.put(R.id.buttonPropertyDoc, 43);
        sViewsWithIds.put(R.id.listViewPropertyDoc, 44);
        sViewsWithIds.put(R.id.linearLayoutST, 45);
        sViewsWithIds.put(R.id.btnServiceType, 46);
        sViewsWithIds.put(R.id.linearLayoutST2, 47);
        sViewsWithIds.put(R.id.serviceType, 48);
        sViewsWithIds.put(R.id.fragment3, 49);
        sViewsWithIds.put(R.id.note, 50);
        sViewsWithIds.put(R.id.textViewInsitructionsView, 51);
        sViewsWithIds.put(R.id.instructions, 52);
        sViewsWithIds.put(R.id.listViewHeader, 53);
    }

    public FragmentHeaderBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 54 covers slot 0 plus the 53 mapped ids. Any id added to the table
        // needs a slot index below this size, so the size must grow with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the parent constructor expects, in the parent's parameter
     * order. For example, Description is the first parameter and reads bindings[14], because the
     * table maps R.id.Description to 14. A view whose class differs from its cast type fails here
     * with a ClassCastException.
     */
    private FragmentHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.Button) bindings[28]
            , (android.widget.ImageButton) bindings[32]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.Button) bindings[46]
            , (com.calnonex.ezMobile.android.customView.MyIconButton) bindings[11]
            , (android.widget.Button) bindings[36]
            , (android.widget.Button) bindings[40]
            , (android.widget.Button) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.EditText) bindings[31]
            , (android.widget.TextView) bindings[17]
            , (android.widget.FrameLayout) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.EditText) bindings[52]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.ListView) bindings[37]
            , (android.widget.ListView) bindings[41]
            , (android.widget.ListView) bindings[53]
            , (android.widget.ListView) bindings[44]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.TextView) bindings[50]
            , (android.widget.ScrollView) bindings[15]
            , (android.view.View) bindings[38]
            , (android.widget.TextView) bindings[48]
            , (android.widget.Space) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[30]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // frameLayout6 is the root from slot 0; its tag is cleared here, and setRootTag then
        // records this binding on the root so it can later be found from the view.
        this.frameLayout6.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; this call narrows it to
        // 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write consistent with hasPendingBindings and executeBindings, which
        // can run later, after requestRebind, on another thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, so both the initial all-ones value and the 0x1
            // from invalidateAll return true until executeBindings runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change can ever require a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no binding expressions to evaluate, so executing bindings only clears the
        // flag, after which hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
