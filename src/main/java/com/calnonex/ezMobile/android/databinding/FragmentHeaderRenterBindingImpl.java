/*
 * Connects the fragment_header_renter views to a HeaderBean and an event listener, redrawing only
 * what a change actually affects. The constructor resolves views into numbered slots, attaches
 * three click callbacks, and marks everything dirty so the first pass does a full bind. Setters
 * and bean property callbacks OR bits into mDirtyFlags: 0x1 means header replaced, 0x2 listener
 * replaced, 0x4 showSchedule changed, 0x8 showStart changed, and 0x10 means a full refresh.
 * executeBindings takes and clears those bits, then uses them to decide which of the three buttons
 * get new visibility and whether the listeners are attached. Clicks come back through
 * _internalCallbackOnClick, which forwards them to the current listener.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnonex.ezMobile.android.R;

public class FragmentHeaderRenterBindingImpl extends FragmentHeaderRenterBinding implements com.calnonex.ezMobile.android.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because this layout has no included sub-layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot indexes in the bindings array that mapBindings fills. Slots 0 to 3 are
     * not listed here: they hold the root and the three icon buttons, which are located by their
     * tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView1, 4);
        sViewsWithIds.put(R.id.constraintLayout2, 5);
        sViewsWithIds.put(R.id.instructions, 6);
        sViewsWithIds.put(R.id.fragmentJobNote, 7);
        sViewsWithIds.put(R.id.imageViewMaintenanceIssue, 8);
        sViewsWithIds.put(R.id.llLocation, 9);
        sViewsWithIds.put(R.id.btnLoc, 10);
        sViewsWithIds.put(R.id.textViewLat, 11);
        sViewsWithIds.put(R.id.textViewLon, 12);
        sViewsWithIds.put(R.id.textView2, 13);
        sViewsWithIds.put(R.id.textViewDist, 14);
        sViewsWithIds.put(R.id.linearLayoutCover, 15);
        sViewsWithIds.put(R.id.buttonCover, 16);
        sViewsWithIds.put(R.id.listViewCover, 17);
        sViewsWithIds.put(R.id.textViewCover, 18);
        sViewsWithIds.put(R.id.section4, 19);
        sViewsWithIds.put(R.id.linearLayoutDoc, 20);
        sViewsWithIds.put(R.id.buttonDoc, 21);
        sViewsWithIds.put(R.id.listViewDoc, 22);
        sViewsWithIds.put(R.id.linearLayoutPropertyDoc, 23);
        sViewsWithIds.put(R.id.buttonPropertyDoc, 24);
        sViewsWithIds.put(R.id.listViewPropertyDoc, 25);
        sViewsWithIds.put(R.id.linearLayoutST, 26);
        sViewsWithIds.put(R.id.btnServiceType, 27);
        sViewsWithIds.put(R.id.linearLayoutST2, 28);
        sViewsWithIds.put(R.id.fragment3, 29);
        sViewsWithIds.put(R.id.serviceType, 30);
        sViewsWithIds.put(R.id.listViewHeader, 31);
        sViewsWithIds.put(R.id.addr, 32);
        sViewsWithIds.put(R.id.imageButton1, 33);
        sViewsWithIds.put(R.id.llPropNote, 34);
        sViewsWithIds.put(R.id.editTextPropNote, 35);
        sViewsWithIds.put(R.id.btnPropNote, 36);
        sViewsWithIds.put(R.id.textViewPropNote, 37);
        sViewsWithIds.put(R.id.textViewMore, 38);
        sViewsWithIds.put(R.id.fieldText, 39);
        sViewsWithIds.put(R.id.spanIcon2, 40);
        sViewsWithIds.put(R.id.spanIcon3, 41);
        sViewsWithIds.put(R.id.textConduct, 42);
        sViewsWithIds.put(R.id.note, 43);
        sViewsWithIds.put(R.id.textViewMaintenanceIssue, 44);
        sViewsWithIds.put(R.id.Description, 45);
        sViewsWithIds.put(R.id.headerAddr, 46);
        sViewsWithIds.put(R.id.alertIcon, 47);
        sViewsWithIds.put(R.id.toolbar, 48);
        sViewsWithIds.put(R.id.constraintLayout1, 49);
        sViewsWithIds.put(R.id.btnClose, 50);
        sViewsWithIds.put(R.id.btnIncomplete, 51);
        sViewsWithIds.put(R.id.btnDelete, 52);
        sViewsWithIds.put(R.id.mapIcon, 53);
        sViewsWithIds.put(R.id.btnRepNote, 54);
        sViewsWithIds.put(R.id.btnRepNoteDot, 55);
        sViewsWithIds.put(R.id.btnReject, 56);
        sViewsWithIds.put(R.id.btnMore, 57);
        sViewsWithIds.put(R.id.space, 58);
        sViewsWithIds.put(R.id.barrier, 59);
    }
    /**
     * Each callback wraps this binding together with a source id, and a click calls
     * _internalCallbackOnClick with that id. Id 2 is the reject button.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Source id 1 is used for the schedule button.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Source id 3 is used for the start-job button.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback3;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Requests 60 slots, indexes 0 to 59, which covers the highest index (59) used in
     * sViewsWithIds.
     */
    public FragmentHeaderRenterBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }
    private FragmentHeaderRenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives one observable slot, id 0, which setHeader uses. Each cast
        // picks the slot recorded for that view; for example, slot 45 is Description and slot 0 is
        // the root.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[45]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.TextView) bindings[47]
            , (androidx.constraintlayout.widget.Barrier) bindings[59]
            , (android.widget.ImageButton) bindings[50]
            , (android.widget.ImageButton) bindings[52]
            , (android.widget.ImageButton) bindings[51]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageButton) bindings[57]
            , (android.widget.ImageButton) bindings[36]
            , (android.widget.ImageButton) bindings[56]
            , (com.calnonex.ezMobile.android.customView.MyIconButton) bindings[2]
            , (android.widget.ImageButton) bindings[54]
            , (android.widget.ImageButton) bindings[55]
            , (com.calnonex.ezMobile.android.customView.MyIconButton) bindings[1]
            , (android.widget.Button) bindings[27]
            , (com.calnonex.ezMobile.android.customView.MyIconButton) bindings[3]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.EditText) bindings[35]
            , (android.widget.TextView) bindings[39]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[46]
            , (android.widget.ImageButton) bindings[33]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.ListView) bindings[17]
            , (android.widget.ListView) bindings[22]
            , (android.widget.ListView) bindings[31]
            , (android.widget.ListView) bindings[25]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.ImageButton) bindings[53]
            , (android.widget.TextView) bindings[43]
            , (android.widget.ScrollView) bindings[4]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[30]
            , (android.widget.Space) bindings[58]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (androidx.appcompat.widget.Toolbar) bindings[48]
            );
        // Clears the lookup tags on the tag-located views now that they have been resolved into
        // fields.
        this.btnRejectJob.setTag(null);
        this.btnSchedule.setTag(null);
        this.btnStartJob.setTag(null);
        this.frameLayout6.setTag(null);
        // Associates this binding with the root view, so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.calnonex.ezMobile.android.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.calnonex.ezMobile.android.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.calnonex.ezMobile.android.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment rather than OR is enough here, because bit 0x10 is included in
            // every mask that executeBindings tests. It therefore forces the listeners to be
            // attached and both visibility values to be re-read.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no child bindings, so any set dirty bit is the only thing that makes a
            // binding pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids come from the binding's variable table: 2 is header and 1 is eventlistener. Any
        // other id returns false, telling the caller that this layout does not declare that
        // variable.
        boolean variableSet = true;
        // 2: header, 1: eventlistener
        if (2 == variableId) {
            setHeader((com.calnonex.ezMobile.android.bean.HeaderBean) variable);
        }
        else if (1 == variableId) {
            setEventlistener((com.calnonex.ezMobile.android.fragment.HeaderFragment_Renter.EventListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHeader(@Nullable com.calnonex.ezMobile.android.bean.HeaderBean Header) {
        // Moves observation in slot 0 to the new bean, dropping the previous bean, so that its
        // property changes arrive through onFieldChange.
        updateRegistration(0, Header);
        this.mHeader = Header;
        synchronized(this) {
            // Bit 0x1 falls inside both the 0x19 and 0x15 masks, so a new bean causes both
            // visibility values to be re-read.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setEventlistener(@Nullable com.calnonex.ezMobile.android.fragment.HeaderFragment_Renter.EventListener Eventlistener) {
        // The listener is not observed. Clicks read the field when they happen, and no step in
        // executeBindings tests bit 0x2.
        this.mEventlistener = Eventlistener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.calnonex.ezMobile.android.bean.HeaderBean) object, fieldId);
        }
        return false;
    }
    // fieldId 0: whole bean, 3: showSchedule, 4: showStart
    private boolean onChangeHeader(com.calnonex.ezMobile.android.bean.HeaderBean Header, int fieldId) {
        // Field id 0 means that every property of the bean changed, which is treated the same as
        // replacing the bean.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            // A showSchedule change sets only 0x4. With dirty flags of 0x4, only the reject and
            // schedule buttons get a new visibility value.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    // A showStart change sets 0x8. For example, 0x8 & 0x19 is nonzero and 0x8 &
                    // 0x15 is zero, so only btnStartJob is updated.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Other properties of the bean do not affect these views, so they cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the bits in one locked step. Any change that arrives during
        // this pass then sets fresh bits and is handled in the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calnonex.ezMobile.android.bean.HeaderBean header = mHeader;
        com.calnonex.ezMobile.android.fragment.HeaderFragment_Renter.EventListener eventlistener = mEventlistener;
        // If the header is null, both values stay 0, which is View.VISIBLE, so the buttons are
        // shown.
        int showStartFromHeaderGetShowStart = 0;
        int showScheduleFromHeaderGetShowSchedule = 0;

        // 0x1d is 0x10 | 0x8 | 0x4 | 0x1, meaning any bit that requires reading values from the
        // header.
        if ((dirtyFlags & 0x1dL) != 0) {

            // 0x19 covers a full refresh, a replaced bean, or a showStart change.
            if ((dirtyFlags & 0x19L) != 0) {

                if (header != null) {
                    // read header.showStart
                    showStartFromHeaderGetShowStart = header.getShowStart();
                }
            }
            // 0x15 covers a full refresh, a replaced bean, or a showSchedule change.
            if ((dirtyFlags & 0x15L) != 0) {

                if (header != null) {
                    // read header.showSchedule
                    showScheduleFromHeaderGetShowSchedule = header.getShowSchedule();
                }
            }
        }
        // The listeners are fixed objects, so they are attached only when the full-refresh bit is
        // set, as it is after construction or after invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnRejectJob.setOnClickListener(mCallback2);
            this.btnSchedule.setOnClickListener(mCallback1);
            this.btnStartJob.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The getter's int is passed directly to setVisibility. The reject and schedule
            // buttons always share one visibility value.
            this.btnRejectJob.setVisibility(showScheduleFromHeaderGetShowSchedule);
            this.btnSchedule.setVisibility(showScheduleFromHeaderGetShowSchedule);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The start button follows showStart on its own, independently of the other two
            // buttons.
            this.btnStartJob.setVisibility(showStartFromHeaderGetShowStart);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.calnonex.ezMobile.android.fragment.HeaderFragment_Renter.EventListener eventlistener = mEventlistener;

                boolean eventlistenerJavaLangObjectNull = false;
                // eventlistener != null



                eventlistenerJavaLangObjectNull = (eventlistener) != (null);
                if (eventlistenerJavaLangObjectNull) {


                    // Reached from the schedule button through mCallback1.
                    eventlistener.buttonScheduleClickListener();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.calnonex.ezMobile.android.fragment.HeaderFragment_Renter.EventListener eventlistener = mEventlistener;

                boolean eventlistenerJavaLangObjectNull = false;
                // eventlistener != null



                eventlistenerJavaLangObjectNull = (eventlistener) != (null);
                if (eventlistenerJavaLangObjectNull) {


                    // Reached from the reject button through mCallback2.
                    eventlistener.buttonRejectClickListener();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.calnonex.ezMobile.android.fragment.HeaderFragment_Renter.EventListener eventlistener = mEventlistener;

                boolean eventlistenerJavaLangObjectNull = false;
                // eventlistener != null



                eventlistenerJavaLangObjectNull = (eventlistener) != (null);
                if (eventlistenerJavaLangObjectNull) {


                    // Reached from the start-job button through mCallback3.
                    eventlistener.buttonStartClickListener();
                }
                break;
            }
        }
    }
}
