/*
 * Draws a tutorial overlay. show adds it to the activity's decor view and, after delay ms, marks
 * it ready, optionally fades it in, and lays out the info box and the dot. From then on onDraw
 * paints the mask and the shape, and onTouchEvent dismisses the overlay on a tap. Callers set
 * public fields and flags first, then call one of the static apply methods, all of which run
 * applyFlags. The ready field gates drawing, layout and touch handling; dismiss clears it and
 * reports targetId to the listener.
 */
package intro;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import shape.FocusGravity;
import shape.FocusMode;
import shape.Shape;
import shape.ShapeType;
import target.TextViewTarget;

/**
 * Stand-in for a coach-mark ("intro") view library: a full-screen overlay that dims the screen,
 * cuts a hole (a shape.Shape) over one target view, shows a short text next to it and goes away
 * when touched. A tour with an id is shown once: the id is stored as seen when the user closes it.
 *
 * The activities set a flag field and then call the static method after it (the builder calls of
 * the library, inlined): targetClickable, hasText/setText/setTitle, dimBackground, showNext,
 * finishOnLast and extraBottomMargin are turned into the behaviour fields by {@link #applyFlags}.
 * ResourceHolder(Activity) fills the defaults, builds the shape and calls {@link #show}.
 */
public class IntroTour extends RelativeLayout {

    /** SharedPreferences file holding the ids of the tours already seen. */
    public static final String PREFS = "intro_tour";

    /** Told when the user closes a tour. */
    public interface Listener {
        void onUserClicked(String id);
    }

    /**
     * Filled over the whole view in onDraw before the shape is drawn on top.
     */
    public int maskColor;
    /**
     * Milliseconds between adding the overlay in show and making it ready.
     */
    public long delay;
    /**
     * Length in ms of the fade-in; used only when fadeEnabled.
     */
    public long duration;
    /**
     * Used twice: passed to shape.draw, and as the gap between the hole and the info box.
     */
    public int padding;
    public int textColor;
    public FocusMode focusMode;
    public FocusGravity focusGravity;
    public ShapeType shapeType;
    /**
     * False until the delayed step of show runs, and false again after dismiss. While false,
     * onDraw, placeViews and onTouchEvent do nothing.
     */
    public boolean ready;
    public boolean fadeEnabled;
    public boolean dismissOnTouch;
    public boolean layoutCompleted;
    public boolean infoEnabled;
    public boolean dotEnabled;
    public boolean performClick;
    public boolean iconEnabled;
    /**
     * When true, the seen-record in PREFS is ignored and the tour is shown every time.
     */
    public boolean idempotent;
    /**
     * Optional; show creates a Handler on the calling thread when this is null.
     */
    public Handler handler;
    public Listener listener;
    /**
     * The paint that shape.draw uses over the mask.
     */
    public Paint eraser;
    public View infoView;
    public TextView infoText;
    public ImageView iconView;
    public View dotView;
    public TextViewTarget target;
    public Shape shape;
    /**
     * The key in PREFS and the value passed to the listener; null or empty means the tour is never
     * skipped.
     */
    public String targetId;

    // Flags the activities set before calling the static method that applies them.
    public boolean extraBottomMargin;
    public boolean showNext;
    public boolean finishOnLast;
    public boolean dimBackground;
    public boolean targetClickable;
    public boolean hasText;

    public IntroTour(Context context) {
        super(context);
    }

    /** Turns the flags set by the activities into the behaviour fields. */
    public static void applyFlags(IntroTour tour) {
        // Only ever sets behaviour fields to true and never clears them, so calling it again is
        // harmless, and clearing a flag later does not undo its effect. targetClickable makes a
        // tap on the hole click the target; finishOnLast lets a tap outside the hole dismiss the
        // tour.
        if (tour.targetClickable) {
            tour.performClick = true;
        }
        if (tour.hasText) {
            tour.infoEnabled = true;
        }
        if (tour.showNext) {
            tour.dotEnabled = true;
        }
        if (tour.finishOnLast) {
            tour.dismissOnTouch = true;
        }
    }

    /**
     * This method and the seven below only run applyFlags, so which one a caller picks makes no
     * difference.
     */
    public static void showFirstStep(IntroTour tour) {
        applyFlags(tour);
    }

    public static void applySecond(IntroTour tour) {
        applyFlags(tour);
    }

    public static void applyThird(IntroTour tour) {
        applyFlags(tour);
    }

    public static void applyDimBackground(IntroTour tour) {
        applyFlags(tour);
    }

    public static void applyDefaults(IntroTour tour) {
        applyFlags(tour);
    }

    public static void applyTargetClickable(IntroTour tour) {
        applyFlags(tour);
    }

    public static void applyStyle(IntroTour tour) {
        applyFlags(tour);
    }

    public static void build(IntroTour tour) {
        applyFlags(tour);
    }

    /** The text shown next to the target. */
    public static void setText(IntroTour tour, CharSequence text) {
        // infoEnabled is set even when infoText is still null; the text itself is applied only if
        // infoText exists.
        tour.infoEnabled = true;
        if (tour.infoText != null) {
            tour.infoText.setText(text);
        }
    }

    public static void setTitle(IntroTour tour, CharSequence title) {
        setText(tour, title);
    }

    public static void setTarget(IntroTour tour, TextViewTarget target) {
        tour.target = target;
    }

    public static void bindTarget(IntroTour tour, TextViewTarget target) {
        setTarget(tour, target);
    }

    /** The id under which the tour is remembered as seen. */
    public static void setShowOnceKey(IntroTour tour, String id) {
        tour.targetId = id;
    }

    public static void setTargetId(IntroTour tour, String id) {
        setShowOnceKey(tour, id);
    }

    public static void setShape(IntroTour tour, Shape shape) {
        tour.shape = shape;
    }

    /**
     * Adds the tour over the activity's window after {@code delay} ms, unless a tour with the
     * same id was already seen (and the tour is not idempotent) or nothing is targeted.
     */
    public static void show(IntroTour tour, Activity activity) {
        // Nothing is added at all when there is no target or shape, or when the activity is
        // finishing.
        if (tour.target == null || tour.shape == null || activity.isFinishing()) {
            return;
        }
        // The seen-check is skipped for idempotent tours and for tours without an id.
        if (!tour.idempotent && !TextUtils.isEmpty(tour.targetId)
                && activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(tour.targetId, false)) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Added at once at full size, but it draws and takes touches only after ready becomes
        // true.
        decor.addView(tour, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // new Handler() needs a Looper on the calling thread, so show must run on a looper thread
        // such as the main thread.
        Handler handler = tour.handler != null ? tour.handler : new Handler();
        handler.postDelayed(() -> {
            // If the tour was dismissed or removed during the delay, the runnable does nothing.
            if (tour.getParent() == null) {
                return;
            }
            tour.ready = true;
            tour.setVisibility(VISIBLE);
            if (tour.fadeEnabled) {
                // Alpha is set to 0 first so the animation starts from invisible rather than
                // jumping.
                tour.setAlpha(0f);
                ObjectAnimator.ofFloat(tour, "alpha", 0f, 1f).setDuration(tour.duration).start();
            }
            // Must come after ready = true, since placeViews returns early otherwise.
            tour.placeViews();
            tour.invalidate();
        }, tour.delay);
    }

    /** Puts the text box above or below the hole (whichever has more room) and the dot on it. */
    public void placeViews() {
        // getHeight() is 0 before the first layout; in that case nothing is placed, and a later
        // call is needed.
        if (!ready || shape == null || getHeight() == 0) {
            return;
        }
        Point focus = shape.getFocusPoint();
        if (infoEnabled && infoView != null) {
            // Added on the first call only; later calls just move it.
            if (infoView.getParent() == null) {
                addView(infoView);
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The text goes to the half with more room. With height 1000 and focus.y 300 it sits
            // below the hole, at shape bottom + padding. With focus.y 700, top 650 and padding 20
            // it sits above, with bottomMargin 1000 - 650 + 20 = 370, or 410 with
            // extraBottomMargin.
            if (focus.y < getHeight() / 2) {
                params.topMargin = shape.getBottom() + padding;
            } else {
                params.addRule(ALIGN_PARENT_BOTTOM);
                params.bottomMargin = getHeight() - shape.getTop() + padding + (extraBottomMargin ? padding * 2 : 0);
            }
            infoView.setLayoutParams(params);
            infoView.setVisibility(VISIBLE);
            if (iconView != null) {
                iconView.setVisibility(iconEnabled ? VISIBLE : GONE);
            }
        }
        if (dotEnabled && dotView != null) {
            if (dotView.getParent() == null) {
                addView(dotView);
            }
            // Measured first so its size is known before layout; centring a 40x40 dot on focus
            // (200, 300) gives margins 180 and 280.
            dotView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = focus.x - dotView.getMeasuredWidth() / 2;
            params.topMargin = focus.y - dotView.getMeasuredHeight() / 2;
            dotView.setLayoutParams(params);
            dotView.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!ready || shape == null) {
            return;
        }
        // Mask and shape are drawn into an offscreen layer that restoreToCount merges onto the
        // canvas, so the eraser acts on that layer only, not on what lies under the overlay.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(maskColor);
        shape.draw(canvas, eraser, padding);
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!ready || shape == null) {
            return false;
        }
        // Only the lift of a finger acts. Returning true for every event while ready keeps the
        // whole gesture here, so the screen below gets none of it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean onFocus = shape.isTouchOnFocus(event.getX(), event.getY());
            if (onFocus) {
                // target is non-null here, because show returns before making the tour ready when
                // it is missing.
                if (performClick) {
                    target.getView().setPressed(false);
                    target.getView().performClick();
                }
                dismiss();
            } else if (dismissOnTouch) {
                dismiss();
            }
        }
        return true;
    }

    /** Removes the tour and tells the listener, which stores its id as seen. */
    public void dismiss() {
        // Cleared first so that draws or touches arriving before removal do nothing.
        ready = false;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (listener != null) {
            // targetId may be null for tours without an id.
            listener.onUserClicked(targetId);
        }
    }
}
