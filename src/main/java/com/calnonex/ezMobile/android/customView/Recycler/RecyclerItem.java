/*
 * A plain mutable row model; EZTableSelecter flips isSelected directly on these objects.
 */
package com.calnonex.ezMobile.android.customView.Recycler;

/**
 * One selectable row of a list: the text shown, its value and whether it is chosen.
 */
public class RecyclerItem {
    public String text;
    public int value;
    public boolean isSelected;
}
