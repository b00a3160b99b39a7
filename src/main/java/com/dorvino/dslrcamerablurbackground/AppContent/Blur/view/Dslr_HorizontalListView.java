/*
 * Each adapter item becomes a child view. The children are laid end to end from the left edge,
 * shifted by scrollOffset, and centred vertically. Drags reach moveBy through the gesture
 * detector, which shifts the children in place and clamps the offset. A single tap is matched to
 * the child under its x position, and any change in the adapter's data rebuilds every child.
 */
package com.dorvino.dslrcamerablurbackground.AppContent.Blur.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list that lays its adapter's items out in one row and scrolls sideways by dragging; a tap on
 * an item goes to the OnItemClickListener. All items are created at once, the lists are short.
 */
public class Dslr_HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * How many pixels the row is moved left, kept between 0 and the children's total width minus
     * the list's width.
     */
    private int scrollOffset;
    private final GestureDetector gestures;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }

        @Override
        public void onInvalidated() {
            reload();
        }
    };

    public Dslr_HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on the down event makes onTouchEvent claim the gesture, so the
                // following move and up events reach the detector.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx is the finger's travel since the previous scroll event and is positive when
                // the finger moves left. A leftward drag therefore raises the offset and brings
                // later items into view.
                moveBy((int) dx);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A child's index equals its adapter position because reload adds one child per
                // item, in order. A tap between or past the children selects nothing.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        playSoundEffect(SoundEffectConstants.CLICK);
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // A new adapter starts scrolled back to its first item.
        scrollOffset = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        reload();
    }

    private void reload() {
        // The old children are dropped, and getView always receives a null convertView.
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams lp = child.getLayoutParams();
                // Children without layout params take their own width and the list's full height.
                addViewInLayout(child, -1, lp != null ? lp : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    public int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children may be as tall as the list allows but no taller. Their width is left open, so
        // each takes what it needs.
        int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        // An exact height wins; otherwise the list is as tall as its tallest child.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Re-clamps the offset before placing the children, for example after the list widens or
        // items are removed.
        moveBy(0);
        int left = -scrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = Math.max(0, (b - t - child.getMeasuredHeight()) / 2);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    private void moveBy(int dx) {
        int content = 0;
        for (int i = 0; i < getChildCount(); i++) {
            content += getChildAt(i).getMeasuredWidth();
        }
        // With children 500 wide and the list 300 wide, the offset stays in 0..200. If the
        // children total 200, the upper bound is -100 and max lifts it to 0, so a short row never
        // scrolls.
        int next = Math.max(0, Math.min(scrollOffset + dx, content - getWidth()));
        if (next != scrollOffset) {
            for (int i = 0; i < getChildCount(); i++) {
                // Moves the already placed children by the change, so scrolling needs no new
                // layout pass.
                getChildAt(i).offsetLeftAndRight(scrollOffset - next);
            }
            scrollOffset = next;
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking every touch lets a drag that starts on a child scroll the list. Children never
        // see touches, so taps reach items only through onSingleTapUp.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }
}
