// Stand-in for the LoadingDrawable library (not served here): a view that draws a turning gear while it is shown.
package app.dinus.com.loadingdrawable;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import app.dinus.com.loadingdrawable.render.circle.rotate.GearLoadingRenderer;

public class LoadingView extends View {
    private GearLoadingRenderer mRenderer;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new GearLoadingRenderer.Builder(context).build();
    }

    public void setLoadingRenderer(GearLoadingRenderer renderer) {
        mRenderer = renderer;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mRenderer.draw(canvas, getWidth(), getHeight(), SystemClock.uptimeMillis());
        // Drawing stops by itself once the view is hidden.
        if (isShown()) postInvalidateOnAnimation();
    }
}
