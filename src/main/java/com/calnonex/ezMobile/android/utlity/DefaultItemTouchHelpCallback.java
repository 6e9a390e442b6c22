/*
 * Bridges ItemTouchHelper to a listener that works with adapter positions. getMovementFlags sets
 * the drag and swipe directions from the list's orientation. onMove asks the listener whether a
 * drag step may happen, and ItemTouchHelper calls onMoved only after it answers true. A swipe is
 * reported by position alone. Both gestures stay off until setDragEnable or setSwipeEnable turns
 * them on.
 */
package com.calnonex.ezMobile.android.utlity;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Passes drags and swipes of a linear list on to a listener; both are off until enabled.
 */
public class DefaultItemTouchHelpCallback extends ItemTouchHelper.Callback {

    /**
     * Must be non-null, because every callback below calls it without a check.
     */
    private OnItemTouchCallbackListener onItemTouchCallbackListener;
    private boolean isCanDrag = false;
    private boolean isCanSwipe = false;

    public DefaultItemTouchHelpCallback(OnItemTouchCallbackListener onItemTouchCallbackListener) {
        this.onItemTouchCallbackListener = onItemTouchCallbackListener;
    }

    public void setDragEnable(boolean canDrag) {
        isCanDrag = canDrag;
    }

    public void setSwipeEnable(boolean canSwipe) {
        isCanSwipe = canSwipe;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Only drags started by a long press depend on this flag.
        return isCanDrag;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return isCanSwipe;
    }

    /**
     * A vertical list drags up and down and swipes sideways; a horizontal one the other way round.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Any layout manager that is not a horizontal LinearLayoutManager, including grids, gets
        // the vertical flags.
        if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            // makeMovementFlags takes the drag directions first and the swipe directions second,
            // so a horizontal list drags sideways and swipes vertically.
            return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.UP | ItemTouchHelper.DOWN);
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        // Returning true tells ItemTouchHelper the move happened, which leads to onMoved.
        // Positions can be RecyclerView.NO_POSITION (-1) while the adapter is updating, so the
        // listener has to cope with that.
        return onItemTouchCallbackListener.onMove(srcHolder.getAdapterPosition(), targetHolder.getAdapterPosition());
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos,
                        RecyclerView.ViewHolder target, int toPos, int x, int y) {
        // The base implementation keeps the dragged row in view; the listener hears about it
        // afterwards with the positions ItemTouchHelper supplies.
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        onItemTouchCallbackListener.onMoved(fromPos, toPos);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The direction is dropped; the listener must remove or restore the row itself, or the
        // swiped view stays displaced.
        onItemTouchCallbackListener.onSwiped(viewHolder.getAdapterPosition());
    }

    public interface OnItemTouchCallbackListener {
        /**
         * Returns whether the item may move from srcPosition to targetPosition.
         */
        boolean onMove(int srcPosition, int targetPosition);

        /**
         * Called after a move that onMove allowed.
         */
        void onMoved(int srcPosition, int targetPosition);

        void onSwiped(int adapterPosition);
    }
}
