// Stand-in for razerdp BasePopup's BaseLazyPopupWindow (dropped from the served 3.1.8): a BasePopupWindow whose content view comes from onCreateContentView on the first show, after the subclass's own fields are set.
package razerdp.basepopup;

import android.content.Context;
import android.view.View;

public abstract class BaseLazyPopupWindow extends BasePopupWindow {

    public BaseLazyPopupWindow(Context context) {
        super(context);
    }

    protected abstract View onCreateContentView();

    private void createContentView() {
        if (getContentView() == null) setContentView(onCreateContentView());
    }

    @Override
    public void showPopupWindow() {
        createContentView();
        super.showPopupWindow();
    }

    @Override
    public void showPopupWindow(View anchorView) {
        createContentView();
        super.showPopupWindow(anchorView);
    }

    @Override
    public void showPopupWindow(int x, int y) {
        createContentView();
        super.showPopupWindow(x, y);
    }
}
