/*
 * Lets a list pick a view type per item and a layout per type.
 */
package com.calnonex.ezMobile.android.customView.Recycler;

public interface ConmonItemType<T> {

     int getLayoutId(int itemType);

     int getItemViewType(int position, T t);

}
