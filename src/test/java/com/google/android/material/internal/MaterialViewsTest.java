/*
 * Builds two material views from attribute sets, the same way inflation passes attributes in, and
 * lays them out at fixed sizes. flow() builds a FlowLayout 100px wide with three 40x20 children,
 * 10px item spacing and 5px line spacing, and forces the layout direction through an override.
 * rows() turns the result into "row@left,top" text so each test needs one string comparison.
 * foregroundBounds() draws a ForegroundLinearLayout once and reads back the bounds its draw pass
 * gave the drawable.
 */
package com.google.android.material.internal;

import static com.modsunion.mods.forminecraftpe.mod.R.style.AppTheme;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * FlowLayout's rows and ForegroundLinearLayout's foreground, laid out from attributes as a layout
 * gives them.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialViewsTest {
    /**
     * The views read styled attributes through the theme, so the context is wrapped with AppTheme.
     */
    final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), AppTheme);

    FlowLayout flow(boolean rtl, boolean singleLine) {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.itemSpacing, "10px").addAttribute(R.attr.lineSpacing, "5px").build();
        FlowLayout flow = new FlowLayout(context, attrs) {
            @Override
            public int getLayoutDirection() {
                return rtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR;
            }
        };
        flow.setSingleLine(singleLine);
        for (int i = 0; i < 3; i++) flow.addView(new View(context), new ViewGroup.MarginLayoutParams(40, 20));
        // An UNSPECIFIED height lets the layout choose its own height, which
        // flowLayoutWrapsIntoRows reads back.
        flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 100, flow.getMeasuredHeight());
        return flow;
    }

    static String rows(FlowLayout flow) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < flow.getChildCount(); i++) {
            View child = flow.getChildAt(i);
            rows.append(flow.getRowIndex(child)).append('@').append(child.getLeft()).append(',').append(child.getTop()).append(' ');
        }
        return rows.toString().trim();
    }

    @Test
    public void flowLayoutWrapsIntoRows() {
        FlowLayout flow = flow(false, false);
        // The first child sits at 0 and the next at 40+10=50; a third would start at 100 and end
        // at 140, past the 100px width, so it wraps to row 1 at top 20+5=25.
        assertEquals("0@0,0 0@50,0 1@0,25", rows(flow));
        // Height is two 20px rows plus 5px of line spacing: 20+5+20=45.
        assertEquals(45, flow.getMeasuredHeight());
        assertEquals(2, flow.getRowCount());
    }

    @Test
    public void flowLayoutMirrorsRightToLeft() {
        // Mirrored: the first child ends at the right edge, 100-40=60, and the second at
        // 60-10-40=10.
        assertEquals("0@60,0 0@10,0 1@60,25", rows(flow(true, false)));
    }

    @Test
    public void singleLineKeepsOneRow() {
        // With single line the third child stays in row 0 at 100, even though that lies outside
        // the 100px width.
        assertEquals("0@0,0 0@50,0 0@100,0", rows(flow(false, true)));
    }

    Rect foregroundBounds(String insidePadding) {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.foregroundGravity, "center")
                .addAttribute(R.attr.foregroundInsidePadding, insidePadding).build();
        ForegroundLinearLayout layout = new ForegroundLinearLayout(context, attrs);
        ShapeDrawable foreground = new ShapeDrawable();
        foreground.setIntrinsicWidth(20);
        foreground.setIntrinsicHeight(20);
        layout.setForeground(foreground);
        // Only the right padding is set, 40px, so the padded area is 60x60.
        layout.setPadding(0, 0, 40, 0);
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 60);
        // Bounds are computed only in draw(), and onSizeChanged during layout has already raised
        // boundsChanged.
        layout.draw(new Canvas(Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888)));
        return foreground.getBounds();
    }

    @Test
    public void foregroundIsPlacedByGravityWithinTheViewOrItsPadding() {
        assertEquals(new Rect(40, 20, 60, 40), foregroundBounds("true"));
        // Inside the 0..60 padded area, a centred 20x20 drawable lands at (20,20)-(40,40).
        assertEquals(new Rect(20, 20, 40, 40), foregroundBounds("false"));
    }
}
