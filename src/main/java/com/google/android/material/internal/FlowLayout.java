/*
 * Lays out children from the start edge in rows, moving to a new row when the next child would
 * pass the end padding, unless single-line mode is set. onMeasure measures each visible child and
 * runs the same wrapping walk to find the widest row's right edge and the last child's bottom.
 * onLayout repeats that walk with the measured sizes to place each child and tag it with its row
 * index. itemSpacing separates children within a row and lineSpacing separates rows. Both come
 * from styled attributes and can be changed through the protected setters.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;

public class FlowLayout extends ViewGroup {
    private int itemSpacing;
    private int lineSpacing;
    /**
     * Set only by onLayout: 0 with no children, otherwise the number of rows placed, so it
     * reflects the most recent layout pass.
     */
    private int rowCount;
    /**
     * When true, neither measure nor layout wraps, so all visible children share one row even if
     * they extend past the end edge.
     */
    private boolean singleLine = false;

    public FlowLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FlowLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        readStyledAttributes(context, attributeSet);
    }

    // Resolves the measured size for the given measure spec mode (AT_MOST / EXACTLY / UNSPECIFIED).
    private static int chooseSize(int size, int mode, int childrenEdge) {
        // Example: with childrenEdge 66 and size 100, AT_MOST gives 66, EXACTLY gives 100 and
        // UNSPECIFIED gives 66; with childrenEdge 120, AT_MOST clips to 100.
        if (mode != MeasureSpec.AT_MOST) {
            return mode != MeasureSpec.EXACTLY ? childrenEdge : size;
        }
        return Math.min(childrenEdge, size);
    }

    /**
     * Reads lineSpacing and itemSpacing as pixel sizes from the FlowLayout styleable, each 0 when
     * unset; recycle comes after both reads because the TypedArray must not be used once recycled.
     */
    private void readStyledAttributes(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.FlowLayout, 0, 0);
        this.lineSpacing = obtainStyledAttributes.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, 0);
        this.itemSpacing = obtainStyledAttributes.getDimensionPixelSize(R.styleable.FlowLayout_itemSpacing, 0);
        obtainStyledAttributes.recycle();
    }

    /**
     * Returns the row index that onLayout stored in the child's tag, or -1 when the child is GONE
     * or has not been laid out, since it then has no Integer tag.
     */
    public int getRowIndex(View view) {
        Object tag = view.getTag(R.id.row_index_key);
        if (!(tag instanceof Integer)) {
            return -1;
        }
        return (Integer) tag;
    }

    public boolean isSingleLine() {
        return this.singleLine;
    }

    protected int getItemSpacing() {
        return this.itemSpacing;
    }

    protected int getLineSpacing() {
        return this.lineSpacing;
    }

    protected int getRowCount() {
        return this.rowCount;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        boolean isRtl;
        int paddingStart;
        int paddingEnd;
        // With no children, rowCount is reset so getRowCount reports 0 instead of a count from an
        // earlier layout.
        if (getChildCount() == 0) {
            this.rowCount = 0;
            return;
        }
        this.rowCount = 1;
        // Start and end paddings swap in RTL so the walk below always advances from the start
        // edge.
        isRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
        if (isRtl) {
            paddingStart = getPaddingRight();
        } else {
            paddingStart = getPaddingLeft();
        }
        if (isRtl) {
            paddingEnd = getPaddingLeft();
        } else {
            paddingEnd = getPaddingRight();
        }
        int paddingTop = getPaddingTop();
        // maxChildEnd is the limit, in this view's own coordinates, that a child's end may reach
        // before it wraps.
        int maxChildEnd = right - left - paddingEnd;
        int childStart = paddingStart;
        int childTop = paddingTop;
        int childBottom = paddingTop;
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            // GONE children take no space and get row index -1, which getRowIndex passes on.
            if (childAt.getVisibility() == View.GONE) {
                childAt.setTag(R.id.row_index_key, -1);
            } else {
                LayoutParams layoutParams = childAt.getLayoutParams();
                int startMargin = 0;
                int endMargin = 0;
                // Margins are read as start and end so they follow the layout direction;
                // LayoutParams without margins count as zero.
                if (layoutParams instanceof MarginLayoutParams) {
                    MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
                    startMargin = MarginLayoutParamsCompat.getMarginStart(marginLayoutParams);
                    endMargin = MarginLayoutParamsCompat.getMarginEnd(marginLayoutParams);
                }
                int childEnd = childStart + startMargin + childAt.getMeasuredWidth();
                // Wrap to the next row when the child does not fit.
                if (!this.singleLine && childEnd > maxChildEnd) {
                    // The new row starts lineSpacing below the bottom of the last child placed,
                    // not below the tallest child of the previous row.
                    childTop = this.lineSpacing + childBottom;
                    this.rowCount++;
                    childStart = paddingStart;
                }
                // Row indexes are zero based, so a child on the first row is tagged 0.
                childAt.setTag(R.id.row_index_key, this.rowCount - 1);
                int childLeft = childStart + startMargin;
                int childRight = childAt.getMeasuredWidth() + childLeft;
                childBottom = childAt.getMeasuredHeight() + childTop;
                // In RTL the positions computed from the start edge are reflected by subtracting
                // them from maxChildEnd, so the first child sits at the right and later children
                // move left.
                if (isRtl) {
                    childLeft = maxChildEnd - childRight;
                    childRight = maxChildEnd - childStart - startMargin;
                }
                childAt.layout(childLeft, childTop, childRight, childBottom);
                // Advances past the child's width, both margins and itemSpacing; for example
                // childStart 8, margins 2 and 2, width 40 and itemSpacing 4 give 56.
                childStart += startMargin + endMargin + childAt.getMeasuredWidth() + this.itemSpacing;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Without an AT_MOST or EXACTLY width there is no limit, so maxWidth is Integer.MAX_VALUE
        // and no child wraps.
        int maxWidth = widthMode != MeasureSpec.AT_MOST && widthMode != MeasureSpec.EXACTLY ? Integer.MAX_VALUE : width;
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();
        int childBottom = childTop;
        int maxRight = maxWidth - getPaddingRight();
        int maxChildRight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt.getVisibility() != View.GONE) {
                // Each child is measured with this view's own specs before its width is used in
                // the wrap test.
                measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
                LayoutParams layoutParams = childAt.getLayoutParams();
                int leftMargin = 0;
                int rightMargin = 0;
                // Unlike onLayout, measuring uses left and right margins and left padding
                // regardless of layout direction.
                if (layoutParams instanceof MarginLayoutParams) {
                    MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
                    leftMargin = marginLayoutParams.leftMargin;
                    rightMargin = marginLayoutParams.rightMargin;
                }
                // Worked case: padding 8 on each side, AT_MOST 100, itemSpacing 4, children 40 and
                // 50 wide; maxRight is 92, the first child ends at 48 and the next starts at 52;
                // 52 + 50 = 102 exceeds 92, so the second wraps to left 8 and ends at 58.
                if (childLeft + leftMargin + childAt.getMeasuredWidth() > maxRight && !isSingleLine()) {
                    childLeft = getPaddingLeft();
                    childTop = this.lineSpacing + childBottom;
                }
                int childRight = childLeft + leftMargin + childAt.getMeasuredWidth();
                childBottom = childTop + childAt.getMeasuredHeight();
                if (childRight > maxChildRight) {
                    maxChildRight = childRight;
                }
                childLeft += leftMargin + rightMargin + childAt.getMeasuredWidth() + this.itemSpacing;
                // Only the child at the last index adds its right margin to maxChildRight, and
                // only when that child is not GONE.
                if (i == getChildCount() - 1) {
                    maxChildRight += rightMargin;
                }
            }
        }
        // Continuing the worked case, the widest row ends at 58, so the width is 58 + 8 = 66 and
        // AT_MOST 100 yields 66; the height is the last child's bottom plus bottom padding.
        int finalWidth = maxChildRight + getPaddingRight();
        int finalHeight = childBottom + getPaddingBottom();
        setMeasuredDimension(chooseSize(width, widthMode, finalWidth), chooseSize(height, heightMode, finalHeight));
    }

    /**
     * The setters only store the value; it is read on the next measure and layout pass.
     */
    protected void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    protected void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }
}
