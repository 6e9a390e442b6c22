// Stand-in for the LoadingDrawable library (not served here): draws a toothed ring that turns once every 1.5 s, in the colour set on the builder.
package app.dinus.com.loadingdrawable.render.circle.rotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class GearLoadingRenderer {
    private static final int TEETH = 6;
    private static final long CYCLE_MS = 1500;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRim = new RectF();
    private final float mMaxRadius;

    private GearLoadingRenderer(Builder builder) {
        float density = builder.mContext.getResources().getDisplayMetrics().density;
        mMaxRadius = 28 * density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4 * density);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(builder.mColor);
    }

    public void draw(Canvas canvas, int width, int height, long timeMs) {
        float radius = Math.min(Math.min(width, height) / 2f - mPaint.getStrokeWidth(), mMaxRadius);
        if (radius <= 0) return;
        float cx = width / 2f;
        float cy = height / 2f;
        canvas.save();
        canvas.rotate((timeMs % CYCLE_MS) * 360f / CYCLE_MS, cx, cy);
        mRim.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float step = 360f / TEETH;
        for (int i = 0; i < TEETH; i++) {
            canvas.drawArc(mRim, i * step, step / 2, false, mPaint);
        }
        canvas.drawCircle(cx, cy, radius / 2, mPaint);
        canvas.restore();
    }

    public static class Builder {
        private final Context mContext;
        private int mColor = Color.WHITE;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setColor(int color) {
            mColor = color;
            return this;
        }

        public GearLoadingRenderer build() {
            return new GearLoadingRenderer(this);
        }
    }
}
