package app.zoom;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Class for computing all view transformations that involve scaling,
 * translations or rotations.
 */
public final class MatrixTransformer {

    // 值到像素
    public Object valueToPixelMatrix;
    /**
     * These fields are typed Object, but the constructor fixes their types: Matrix for the
     * matrices, float[] for the buffers and ViewPortHandler for handler. Every cast below depends
     * on that.
     */
    public Object offsetMatrix;
    public Object bufferA;
    public Object bufferB;
    public Object bufferC;
    public Object bufferD;
    public Object inverseMatrix;
    public Object pointBuffer;
    public Object pixelMatrix;
    public Object scratchMatrix;
    public Object handler;

    /**
     * constructor
     *
     * @param viewPortHandler contains information about the content rectangle
     */
    public MatrixTransformer(ViewPortHandler viewPortHandler) {
        valueToPixelMatrix = new Matrix();
        offsetMatrix = new Matrix();
        bufferA = new float[1];
        bufferB = new float[1];
        bufferC = new float[1];
        bufferD = new float[1];
        inverseMatrix = new Matrix();
        pointBuffer = new float[2];
        pixelMatrix = new Matrix();
        scratchMatrix = new Matrix();
        handler = viewPortHandler;
    }

    /**
     * Uses the shared pointBuffer, so calls must not overlap across threads. out receives
     * value-space coordinates.
     */
    public final void pixelToValue(float x, float y, DoublePoint out) {
        Object array = pointBuffer;
        ((float[]) array)[0] = x;
        ((float[]) array)[1] = y;
        unmapPoints((float[]) array);
        out.x = (((float[]) array)[0]);
        out.y = (((float[]) array)[1]);
    }

    /**
     * Undoes mapPoints in reverse order: offset, then touch, then value-to-pixel. arr holds x,y
     * pairs and is overwritten in place. One inverse matrix is reused for each step.
     */
    public final void unmapPoints(float[] arr) {
        Matrix matrix = (Matrix) inverseMatrix;
        matrix.reset();
        ((Matrix) offsetMatrix).invert(matrix);
        matrix.mapPoints(arr);
        ((ViewPortHandler) handler).touchMatrix.invert(matrix);
        matrix.mapPoints(arr);
        ((Matrix) valueToPixelMatrix).invert(matrix);
        matrix.mapPoints(arr);
    }

    public final void mapPoints(float[] arr) {
        ((Matrix) valueToPixelMatrix).mapPoints(arr);
        ((ViewPortHandler) handler).touchMatrix.mapPoints(arr);
        ((Matrix) offsetMatrix).mapPoints(arr);
    }

    public final void prepareOffset() {
        Matrix matrix = (Matrix) offsetMatrix;
        matrix.reset();
        ViewPortHandler hdl = (ViewPortHandler) handler;
        RectF mContentRect = hdl.contentRect;
        float left = mContentRect.left;
        float height = hdl.startY;
        // startY cancels out, so this translates by (contentRect.left, contentRect.bottom). For
        // example, left 40 and bottom 900 move the origin to (40, 900).
        matrix.postTranslate(left, height - (height - mContentRect.bottom));
    }

    public final void prepareValueToPixel(float left, float xRange, float yRange, float bottom) {
        ViewPortHandler hdl = (ViewPortHandler) handler;
        // Pixels per value unit: width 600 over xRange 30 gives 20. A zero range gives infinity,
        // which is replaced by 0 below.
        float scaleX = hdl.contentRect.width() / xRange;
        float scaleY = hdl.contentRect.height() / yRange;
        float sx = Float.isInfinite(scaleX) ? 0.0F : scaleX;
        float sy = Float.isInfinite(scaleY) ? 0.0F : scaleY;
        Matrix matrix = (Matrix) valueToPixelMatrix;
        matrix.reset();
        matrix.postTranslate(-left, -bottom);
        // Moves (left, bottom) to the origin, then flips y so larger values sit higher on screen.
        matrix.postScale(sx, -sy);
    }

    /**
     * Scales the top and bottom of the given rect by the given phase and maps it to pixels.
     */
    public final void mapRect2(RectF r, float phaseY) {
        // Mutates r in place. A phase of 0.5 turns top 80 into 40 before mapping.
        r.top *= phaseY;
        r.bottom *= phaseY;
        ((Matrix) valueToPixelMatrix).mapRect(r);
        ((ViewPortHandler) handler).touchMatrix.mapRect(r);
        ((Matrix) offsetMatrix).mapRect(r);
    }

    /**
     * Leaves every field null; only the ViewPortHandler constructor gives a usable instance.
     */
    public MatrixTransformer() {
    }

    /*
     * Slots DesktopThemeActivity fills when it uses an instance made with the no-argument
     * constructor as its view holder (see the comment there): root, transparency bar, wallpaper
     * image, lock row, lock switch, mark preview binding, poetry row, size bar, toolbar, theme text.
     */
    public Object copyMatrix;
    public Object rectBounds;
    public Object identityMatrix;
    public Object borderRectMatrix;
    public Object resultMatrix;
    public Object matrixValues;
    public Object resultFloatMatrix;
    public Object destPixels;
    public Object maskMatrix;
    public Object matrixScaleBuffer;
}
