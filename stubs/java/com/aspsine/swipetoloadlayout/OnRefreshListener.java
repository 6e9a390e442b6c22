// Stand-in for the SwipeToLoadLayout library (not served here): called on a pull down at the top.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
