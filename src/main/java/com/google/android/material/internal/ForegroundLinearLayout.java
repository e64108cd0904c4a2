/*
 * Paints an optional drawable over a LinearLayoutCompat after its children have drawn. The
 * constructor reads the gravity, the drawable and the padding flag from styled attributes.
 * setForeground registers the view as the drawable's callback and matches the drawable to the
 * current view state. onSizeChanged and onLayout raise the shared boundsChanged flag, and the next
 * draw() consumes it: it computes the container rect, places the drawable in it with
 * Gravity.apply, and reuses two rects so no Rect is allocated per frame. The state, hotspot, jump
 * and verifyDrawable overrides pass the view's drawable events on to the foreground.
 */
package com.google.android.material.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.R;

/**
 * Draws a foreground drawable over the content. It is placed by foregroundGravity inside either
 * the full view or the padded area.
 */
public class ForegroundLinearLayout extends LinearLayoutCompat {
    /**
     * Container rect that Gravity.apply places the drawable in; it is filled again on every
     * recompute rather than allocated.
     */
    private final Rect containerBounds;
    private Drawable foregroundDrawable;
    /**
     * Gravity bits passed to Gravity.apply; with FILL the drawable is stretched to the container
     * whatever its intrinsic size.
     */
    private int foregroundGravity;
    /**
     * Read only when draw() recomputes the bounds, so a change to it shows only after the next
     * size or layout change raises boundsChanged.
     */
    protected boolean insidePadding;
    /**
     * Output of Gravity.apply, which is then handed to setBounds.
     */
    private final Rect resolvedBounds;
    /**
     * Set by size or layout changes. draw() recomputes the drawable bounds only while it is set,
     * then clears it.
     */
    boolean boundsChanged;

    /**
     * Constructor used when inflating from layout XML; a defStyleAttr of 0 means no default style
     * attribute applies.
     */
    public ForegroundLinearLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.containerBounds = new Rect();
        this.resolvedBounds = new Rect();
        this.foregroundGravity = Gravity.FILL;
        this.insidePadding = true;
        this.boundsChanged = false;
        // Attribute values override the defaults assigned just above.
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(context, attributeSet, R.styleable.ForegroundLinearLayout, defStyleAttr, 0);
        // The FILL default is passed as the fallback, so a missing attribute keeps it.
        this.foregroundGravity = attributes.getInt(R.styleable.ForegroundLinearLayout_android_foregroundGravity, this.foregroundGravity);
        Drawable drawable = attributes.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);
        if (drawable != null) {
            // Goes through setForeground so the callback, state and willNotDraw are set up exactly
            // as a later call would set them.
            setForeground(drawable);
        }
        // Missing attribute keeps true, the same value the field was given above.
        this.insidePadding = attributes.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);
        // Returns the TypedArray to its pool; it must not be read after this.
        attributes.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        // The foreground is drawn after super.draw so it sits on top of the children.
        super.draw(canvas);
        Drawable drawable = this.foregroundDrawable;
        if (drawable != null) {
            if (this.boundsChanged) {
                this.boundsChanged = false;
                // Width and height come from the frame edges, because the canvas here uses local
                // coordinates that start at 0.
                int right = getRight() - getLeft();
                int bottom = getBottom() - getTop();
                // When insidePadding is true the drawable may cover the padding; otherwise it is
                // kept within it.
                if (this.insidePadding) {
                    this.containerBounds.set(0, 0, right, bottom);
                } else {
                    this.containerBounds.set(getPaddingLeft(), getPaddingTop(), right - getPaddingRight(), bottom - getPaddingBottom());
                }
                // Example: a 20x20 drawable with centred gravity in a 100x60 rect lands at
                // (40,20)-(60,40).
                Gravity.apply(this.foregroundGravity, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), this.containerBounds, this.resolvedBounds);
                drawable.setBounds(this.resolvedBounds);
            }
            // Drawn on every frame with the last computed bounds, even when nothing has changed.
            drawable.draw(canvas);
        }
    }

    @Override
    @TargetApi(21)
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        Drawable drawable = this.foregroundDrawable;
        if (drawable != null) {
            // Keeps the drawable's hotspot on the point the view reports.
            drawable.setHotspot(x, y);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        Drawable drawable = this.foregroundDrawable;
        if (drawable != null && drawable.isStateful()) {
            // Only stateful drawables react, and they are given the view's current pressed,
            // focused and similar states.
            this.foregroundDrawable.setState(getDrawableState());
        }
    }

    @Override
    public Drawable getForeground() {
        return this.foregroundDrawable;
    }

    @Override
    public int getForegroundGravity() {
        return this.foregroundGravity;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable drawable = this.foregroundDrawable;
        if (drawable != null) {
            // Ends any running state-change animation so the drawable shows its final state at
            // once.
            drawable.jumpToCurrentState();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The OR keeps a pending recompute from being lost when a later layout reports no change.
        this.boundsChanged = changed | this.boundsChanged;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // A size change always forces a recompute, whatever onLayout later reports.
        this.boundsChanged = true;
    }

    @Override
    public void setForeground(Drawable drawable) {
        Drawable drawable2 = this.foregroundDrawable;
        // Setting the same drawable again does nothing, so no layout or redraw is requested.
        if (drawable2 != drawable) {
            if (drawable2 != null) {
                // Detaches the old drawable so its invalidations and scheduled frames no longer
                // reach this view.
                drawable2.setCallback(null);
                // Runs before the field is reassigned, while it still refers to the old drawable.
                unscheduleDrawable(this.foregroundDrawable);
            }
            this.foregroundDrawable = drawable;
            if (drawable != null) {
                // Needed so draw() still runs when the view has nothing else to draw.
                setWillNotDraw(false);
                drawable.setCallback(this);
                if (drawable.isStateful()) {
                    // Gives the new drawable the current state at once instead of waiting for the
                    // next state change.
                    drawable.setState(getDrawableState());
                }
                if (this.foregroundGravity == Gravity.FILL) {
                    drawable.getPadding(new Rect());
                }
            } else {
                setWillNotDraw(true);
            }
            requestLayout();
            // Schedules a redraw so an added or removed foreground appears.
            invalidate();
        }
    }

    @Override
    public void setForegroundGravity(int gravity) {
        // Equal gravity returns early; the comparison uses the argument before the defaults below
        // are added.
        if (this.foregroundGravity != gravity) {
            // Default to start / top when no horizontal or vertical gravity is given.
            if ((Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK & gravity) == 0) {
                gravity |= Gravity.START;
            }
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.TOP;
            }
            // Example: CENTER_HORIZONTAL alone becomes CENTER_HORIZONTAL|TOP, and 0 becomes
            // START|TOP.
            this.foregroundGravity = gravity;
            if (gravity == Gravity.FILL && this.foregroundDrawable != null) {
                this.foregroundDrawable.getPadding(new Rect());
            }
            requestLayout();
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable drawable) {
        // Without this, invalidations and scheduled frames from the foreground would be ignored.
        return super.verifyDrawable(drawable) || drawable == this.foregroundDrawable;
    }
}
