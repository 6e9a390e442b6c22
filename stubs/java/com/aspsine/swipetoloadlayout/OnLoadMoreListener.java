// Stand-in for the SwipeToLoadLayout library (not served here): called on a pull up at the bottom.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
