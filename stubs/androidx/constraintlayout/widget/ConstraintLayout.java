// Stand-in for AndroidX ConstraintLayout (an AAR). Every child counts as held to all four sides
// of the parent: a width or height of 0 (match constraint) takes its percent of the free space,
// and the child sits in the space left over at its horizontal and vertical bias (centred unless
// the code sets them), after margins. No constraint attributes are read from XML.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ConstraintLayout extends ViewGroup {

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A wrapping side takes the size of the children that size themselves on it; then every
        // child is measured against the final size.
        int usedWidth = 0;
        int usedHeight = 0;
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY
                || MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            measureAll(widthMeasureSpec, heightMeasureSpec);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (child.getVisibility() == GONE) {
                    continue;
                }
                if (sizesItself(lp.width)) {
                    usedWidth = Math.max(usedWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                }
                if (sizesItself(lp.height)) {
                    usedHeight = Math.max(usedHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                }
            }
        }
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(usedHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        measureAll(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    private static boolean sizesItself(int size) {
        return size != LayoutParams.MATCH_CONSTRAINT && size != LayoutParams.MATCH_PARENT;
    }

    private void measureAll(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int freeWidth = Math.max(0, width - lp.leftMargin - lp.rightMargin);
            int freeHeight = Math.max(0, height - lp.topMargin - lp.bottomMargin);
            child.measure(
                    childSpec(lp.width, lp.matchConstraintPercentWidth, freeWidth, MeasureSpec.getMode(widthMeasureSpec)),
                    childSpec(lp.height, lp.matchConstraintPercentHeight, freeHeight, MeasureSpec.getMode(heightMeasureSpec)));
        }
    }

    private static int childSpec(int size, float percent, int free, int parentMode) {
        if (size >= 0 && size != LayoutParams.MATCH_CONSTRAINT) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        if (parentMode == MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        if (size == LayoutParams.MATCH_CONSTRAINT) {
            return MeasureSpec.makeMeasureSpec((int) (free * percent), MeasureSpec.EXACTLY);
        }
        if (size == LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(free, MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(free, MeasureSpec.AT_MOST);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int height = b - t - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // ConstraintLayout puts a child that has no constraints at its top-left corner; this
            // stub instead places every child by its bias between all four sides.
            int left = getPaddingLeft() + lp.leftMargin + Math.round(
                    lp.horizontalBias * (width - lp.leftMargin - lp.rightMargin - childWidth));
            int top = getPaddingTop() + lp.topMargin + Math.round(
                    lp.verticalBias * (height - lp.topMargin - lp.bottomMargin - childHeight));
            child.layout(left, top, left + childWidth, top + childHeight);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public static final int MATCH_CONSTRAINT = 0;

        public float horizontalBias = 0.5f;
        public float verticalBias = 0.5f;
        /**
         * ConstraintLayout uses this percent only when matchConstraintDefaultWidth is
         * MATCH_CONSTRAINT_PERCENT, a field this stub lacks. Here every width of 0 is scaled by
         * it, and the default of 1 gives the whole free width.
         */
        public float matchConstraintPercentWidth = 1f;
        public float matchConstraintPercentHeight = 1f;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
