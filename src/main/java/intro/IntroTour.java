package intro;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import shape.FocusGravity;
import shape.FocusMode;
import shape.Shape;
import shape.ShapeType;
import target.Target;
import ui.ChartSelectListener;

/**
 * A first-run intro: a dark mask over the whole window with a hole around one view (the target),
 * an info card with a text next to the hole and an optional dot on it. ResourceHolder(Activity)
 * makes and configures one; the static setters below are the steps the screens take before
 * ResourceHolder.startRippleAnimation builds the hole and shows the tour. A tour with a show-once
 * key is shown only until it has been dismissed once.
 */
public class IntroTour extends FrameLayout {
    public int maskColor;
    public long delay;
    public long duration;
    public int padding;
    public int textColor;
    public FocusMode focusMode;
    public FocusGravity focusGravity;
    public ShapeType shapeType;
    /** Set once the tour is on screen; the mask is drawn only then. */
    public boolean ready;
    public boolean fadeEnabled;
    public boolean dismissOnTouch;
    public boolean layoutCompleted;
    public boolean infoEnabled;
    public boolean dotEnabled;
    /** Whether a touch in the hole also clicks the target. */
    public boolean performClick;
    public boolean iconEnabled;
    public boolean idempotent;
    public Handler handler;
    /** Which tours were already shown. */
    public ChartSelectListener listener;
    public Paint eraser;
    public View infoView;
    public TextView infoText;
    public ImageView iconView;
    public View dotView;
    public Target target;
    public Shape shape;
    /** The key under which the tour counts as shown; null shows it every time. */
    public String showOnceKey;

    // Set by the screens before the matching step below.
    public boolean extraBottomMargin;
    public boolean showNext;
    public boolean finishOnLast;
    public boolean dimBackground;
    public boolean targetClickable;
    public boolean hasText;

    private Bitmap maskBitmap;
    private Canvas maskCanvas;

    public IntroTour(Context context) {
        super(context);
    }

    public static void setShape(IntroTour tour, Shape shape) {
        tour.shape = shape;
    }

    /** The info card shows {@code title}. */
    public static void setTitle(IntroTour tour, String title) {
        tour.infoText.setText(title);
        tour.infoEnabled = true;
    }

    /** The info card shows {@code text} when hasText is set. */
    public static void setText(IntroTour tour, String text) {
        tour.infoText.setText(text);
        tour.infoEnabled = tour.hasText;
    }

    public static void bindTarget(IntroTour tour, Target target) {
        tour.target = target;
    }

    public static void setTarget(IntroTour tour, Target target) {
        tour.target = target;
    }

    public static void setTargetId(IntroTour tour, String key) {
        tour.showOnceKey = key;
    }

    public static void setShowOnceKey(IntroTour tour, String key) {
        tour.showOnceKey = key;
    }

    /** The first step marks its target with the dot. */
    public static void showFirstStep(IntroTour tour) {
        tour.dotEnabled = true;
    }

    /** The second step shows no icon on the info card. */
    public static void applySecond(IntroTour tour) {
        tour.iconEnabled = false;
    }

    /** With showNext a touch in the hole also clicks the target. */
    public static void applyThird(IntroTour tour) {
        tour.performClick = tour.showNext;
    }

    /** With finishOnLast a touch anywhere ends the tour. */
    public static void build(IntroTour tour) {
        tour.dismissOnTouch = tour.finishOnLast;
    }

    /** With dimBackground the mask is darker (70% black instead of 44%). */
    public static void applyDimBackground(IntroTour tour) {
        if (tour.dimBackground) {
            tour.maskColor = 0xB3000000;
        }
    }

    /** The hole shows the target's smaller side, centred on it. */
    public static void applyDefaults(IntroTour tour) {
        tour.focusMode = FocusMode.MINIMUM;
        tour.focusGravity = FocusGravity.CENTER;
    }

    /** With targetClickable a touch in the hole also clicks the target. */
    public static void applyTargetClickable(IntroTour tour) {
        tour.performClick = tour.targetClickable;
    }

    /** The hole is a rectangle around the target (for a line of text). */
    public static void applyStyle(IntroTour tour) {
        tour.shapeType = ShapeType.RECTANGLE;
    }

    /**
     * Puts the tour over the activity's window and fades it in after the delay; a tour whose
     * show-once key was already used stays hidden.
     */
    public static void show(IntroTour tour, Activity activity) {
        if (tour.showOnceKey != null && tour.listener.isDisplayed(tour.showOnceKey)) {
            return;
        }
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        if (tour.getParent() == null) {
            window.addView(tour, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        tour.ready = true;
        tour.handler.postDelayed(() -> {
            tour.setVisibility(View.VISIBLE);
            if (tour.fadeEnabled) {
                tour.setAlpha(0f);
                tour.animate().alpha(1f).setDuration(tour.duration).start();
            }
        }, tour.delay);
    }

    /**
     * Places the info card and the dot once the hole has a place on the screen; false while it has
     * none yet (or when they are already placed).
     */
    public static boolean onLaidOut(IntroTour tour) {
        if (tour.shape == null || tour.layoutCompleted) {
            return false;
        }
        tour.shape.recalculate();
        Point point = tour.shape.getPoint();
        if (point == null || point.y == 0) {
            return false;
        }
        if (tour.infoEnabled) {
            tour.placeInfo(point);
        }
        if (tour.dotEnabled) {
            tour.placeDot(point);
        }
        tour.layoutCompleted = true;
        return true;
    }

    /** The info card goes below the hole when the hole is in the upper half, else above it. */
    private void placeInfo(Point point) {
        detach(infoView);
        iconView.setVisibility(iconEnabled ? View.VISIBLE : View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int halfHole = shape.getHeight() / 2;
        if (point.y < getHeight() / 2) {
            params.gravity = Gravity.TOP;
            params.topMargin = point.y + halfHole;
        } else {
            params.gravity = Gravity.BOTTOM;
            params.bottomMargin = getHeight() - point.y + halfHole;
            if (extraBottomMargin) {
                params.bottomMargin += halfHole;
            }
        }
        addView(infoView, params);
    }

    /** The dot is centred on the hole. */
    private void placeDot(Point point) {
        detach(dotView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dotView.getMeasuredWidth(), dotView.getMeasuredHeight());
        params.leftMargin = point.x - dotView.getMeasuredWidth() / 2;
        params.topMargin = point.y - dotView.getMeasuredHeight() / 2;
        addView(dotView, params);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Marks the tour as shown and takes it off the screen (fading it out when fading is on). */
    public void dismiss() {
        if (showOnceKey != null) {
            listener.setDisplayed(showOnceKey);
        }
        ready = false;
        Runnable remove = () -> {
            setVisibility(View.GONE);
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
        };
        if (fadeEnabled) {
            animate().alpha(0f).setDuration(duration).withEndAction(remove).start();
        } else {
            remove.run();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!ready || shape == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (maskBitmap == null || maskBitmap.getWidth() != getWidth() || maskBitmap.getHeight() != getHeight()) {
            if (maskBitmap != null) {
                maskBitmap.recycle();
            }
            maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskBitmap);
        }
        maskCanvas.drawColor(0, android.graphics.PorterDuff.Mode.CLEAR);
        maskCanvas.drawColor(maskColor);
        shape.draw(maskCanvas, eraser, padding);
        canvas.drawBitmap(maskBitmap, 0f, 0f, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean inHole = shape != null && shape.isTouchOnFocus(event.getX(), event.getY());
        View targetView = target != null ? target.getView() : null;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (inHole && performClick && targetView != null) {
                    targetView.setPressed(true);
                    targetView.invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (inHole || dismissOnTouch) {
                    dismiss();
                }
                if (inHole && performClick && targetView != null) {
                    targetView.performClick();
                    targetView.setPressed(false);
                    targetView.invalidate();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
