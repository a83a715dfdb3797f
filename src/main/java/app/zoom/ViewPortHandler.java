/*
 * Holds the content rectangle and the touch matrix that MatrixTransformer applies when it maps
 * points. refresh copies a proposed matrix into touchMatrix, clamps its scale and translation with
 * limitTransAndScale, and writes the clamped result back to the caller's matrix. The bounds checks
 * test pixel positions against contentRect with small tolerances.
 */
package app.zoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/**
 * This class holds information about the content rectangle and the current touch matrix.
 */
public final class ViewPortHandler {
    /**
     * contains the current scale factor of the x-axis
     */
    public float scaleX;

    /**
     * contains the current scale factor of the y-axis
     */
    public float scaleY;

    // 某数值不能大于的最大比例，小于某数值时的最小比例
    public float maxScaleX;
    /**
     * This and minScaleY are fixed at construction, so only the x limits can be changed
     * afterwards.
     */
    public final float maxScaleY;
    public float minScaleX;
    public final float minScaleY;

    // x 轴当前平移量
    public float transX;
    /**
     * Slack added to both ends of the allowed translation range in limitTransAndScale.
     */
    public float contentOffsetX;
    public float contentOffsetY;
    public final Matrix initialMatrix;
    public final Matrix touchMatrix = new Matrix();
    public final RectF contentRect = new RectF();
    /**
     * Scratch array that is reused for getValues and setValues on every clamp.
     */
    public final float[] matrixValues;
    public float startX = 0.0F;
    /**
     * Read by MatrixTransformer.prepareOffset.
     */
    public float startY = 0.0F;

    /**
     * Scales start at 1 with a minimum of 1 and no practical maximum, so zooming out below
     * identity is clamped away.
     */
    public ViewPortHandler() {
        minScaleY = 1.0F;
        maxScaleY = Float.MAX_VALUE;
        minScaleX = 1.0F;
        maxScaleX = Float.MAX_VALUE;
        scaleX = 1.0F;
        scaleY = 1.0F;
        transX = 0.0F;
        contentOffsetX = 0.0F;
        contentOffsetY = 0.0F;
        initialMatrix = new Matrix();
        matrixValues = new float[9];
    }

    public final boolean isInBoundsBottom(float y) {
        // y is truncated to two decimals first, so 99.999 counts as 99.99 and passes against a
        // bottom of 99.99.
        return contentRect.bottom >= (int) (y * 100.0F) / 100.0F;
    }

    public final boolean isInBoundsLeft(float x) {
        // Allows up to 1 px to the left of the content edge.
        return contentRect.left <= x + 1.0F;
    }

    public final boolean isInBoundsRight(float x) {
        return contentRect.right >= (int) (x * 100.0F) / 100.0F - 1.0F;
    }

    public final boolean isInBounds(float y) {
        return contentRect.top <= y && this.isInBoundsBottom(y);
    }

    /**
     * Example: with bounds width 100, scaleX 2 and contentOffsetX 0, transX is clamped to [-100,
     * 0]; with height 200 and scaleY 1.5, transY is clamped to [-contentOffsetY, 100 +
     * contentOffsetY].
     */
    public final void limitTransAndScale(RectF bounds, Matrix matrix) {
        float transLimitH;
        float transLimitV;
        float[] values = matrixValues;
        matrix.getValues(values);
        float transX = values[Matrix.MTRANS_X];
        float scaleX = values[Matrix.MSCALE_X];
        float transY = values[Matrix.MTRANS_Y];
        float scaleY = values[Matrix.MSCALE_Y];
        // Scale is clamped first, because the translation limits below use the clamped scales.
        this.scaleX = Math.min(Math.max(minScaleX, scaleX), maxScaleX);
        this.scaleY = Math.min(Math.max(minScaleY, scaleY), maxScaleY);
        if (bounds != null) {
            float contentWidth = bounds.width();
            float contentHeight = bounds.height();
            transLimitH = -contentWidth;
            transLimitV = contentHeight;
        } else {
            transLimitH = 0.0F;
            transLimitV = 0.0F;
        }
        transLimitH = (this.scaleX - 1.0F) * transLimitH;
        this.transX = Math.min(Math.max(transX, transLimitH - this.contentOffsetX), this.contentOffsetX);
        transLimitV = (this.scaleY - 1.0F) * transLimitV;
        transLimitV = Math.max(Math.min(transY, transLimitV + this.contentOffsetY), -this.contentOffsetY);
        values[Matrix.MTRANS_X] = this.transX;
        values[Matrix.MSCALE_X] = this.scaleX;
        values[Matrix.MTRANS_Y] = transLimitV;
        values[Matrix.MSCALE_Y] = this.scaleY;
        matrix.setValues(values);
    }

    /**
     * Copies the given matrix into the touch matrix, calls
     * limitTransAndScale() and writes the limited result back.
     *
     * @param refitContent whether the view is invalidated
     */
    public final void refresh(Matrix newMatrix, View chart, boolean refitContent) {
        Matrix touchMatrix = this.touchMatrix;
        touchMatrix.set(newMatrix);
        limitTransAndScale(contentRect, touchMatrix);
        // Even without invalidation, the clamped matrix is copied back into newMatrix.
        if (refitContent) {
            chart.invalidate();
        }
        newMatrix.set(touchMatrix);
    }
}
