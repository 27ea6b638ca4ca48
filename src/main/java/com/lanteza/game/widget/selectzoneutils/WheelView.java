/*
 * A wheel column that keeps its adapter, its current index and a drag offset in px. onMeasure
 * sizes it from the widest item and visibleItems rows, each twice the text height. onDraw puts the
 * current item between two lines and shifts every row by the offset. Touch moves add to the
 * offset; each time it passes half a row, the current item steps through setCurrentItem, which
 * calls the listeners. Release resets the offset to zero.
 */
package com.lanteza.game.widget.selectzoneutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker: draws the visible items of its adapter around the highlighted current
 * one. Dragging moves it item by item, and on release it snaps to the current item.
 */
public class WheelView extends View {

    private ArrayWheelAdapter adapter;
    /**
     * Sets the measured height in rows; onDraw paints visibleItems / 2 + 1 rows on each side of
     * the current one.
     */
    private int visibleItems = 5;
    private int currentItem;
    /** Drag offset of the rows in px, within half an item. */
    private float offset;
    /**
     * The previous touch y, so each move adds only its own delta.
     */
    private float lastY;
    /**
     * Listeners are called in the order they were added, inside setCurrentItem.
     */
    private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        super(context);
        // Centre alignment makes the x passed to drawText the middle of the text.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** A current item past the new items moves, with no event, to the last one. */
    public void setViewAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        // An empty adapter puts the current item at 0. The offset is reset because the old drag no
        // longer matches the new items.
        if (currentItem >= adapter.getItemsCount()) {
            currentItem = Math.max(0, adapter.getItemsCount() - 1);
        }
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** An index outside the adapter, or any index while there is no adapter, is ignored. */
    public void setCurrentItem(int index) {
        // Returning early on an unchanged index means listeners hear only real changes.
        if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // The wheel redraws before the listeners run, and a listener may change other wheels, as
        // TimePickerWheel does.
        invalidate();
        for (OnWheelChangedListener listener : listeners) {
            listener.onChanged(this, old, index);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    private float getTextSizePx() {
        // Without an adapter it falls back to 18 sp, the same as ArrayWheelAdapter's default.
        int sp = adapter != null ? adapter.getTextSize() : 18;
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private int getItemHeight() {
        // At 18 sp and density 2, the text is 36 px and each row 72 px.
        return (int) (getTextSizePx() * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The paint needs its text size before measureText, or the widths would not match what is
        // drawn.
        paint.setTextSize(getTextSizePx());
        float width = 0;
        for (int i = 0; adapter != null && i < adapter.getItemsCount(); i++) {
            width = Math.max(width, paint.measureText(adapter.getItemText(i)));
        }
        // One text size of extra width is added on top of the widest item and the padding.
        width += getPaddingLeft() + getPaddingRight() + getTextSizePx();
        // For example, 5 rows × 72 px = 360 px, plus top and bottom padding.
        int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps these sizes within what the parent's measure specs allow.
        setMeasuredDimension(resolveSize((int) width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextSize(getTextSizePx());
        int itemHeight = getItemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Lines above and below the current row.
        paint.setColor(0xFFCCCCCC);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        if (adapter == null) {
            return;
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative, so this shift puts the glyphs' vertical middle on the row's centre
        // line.
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        // One extra row on each side keeps edge rows drawn while dragged in; 5 visible rows give
        // half = 3, so up to 7 rows are drawn.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            // Rows before the first item or past the last one are left blank.
            if (index < 0 || index >= adapter.getItemsCount()) {
                continue;
            }
            paint.setColor(i == 0 ? 0xFF333333 : 0xFF999999);
            canvas.drawText(adapter.getItemText(index), centerX, centerY + i * itemHeight + offset + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    // Stops parent views from taking the gesture for their own scrolling while the
                    // wheel is dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                float half = getItemHeight() / 2f;
                // Dragging down brings the earlier items to the centre.
                while (offset > half && currentItem > 0) {
                    // Subtracting one full row height recentres the drag. With 72 px rows, an
                    // offset of 80 steps back one item and leaves 8. The loop allows several steps
                    // in one move.
                    offset -= 2 * half;
                    setCurrentItem(currentItem - 1);
                }
                while (offset < -half && currentItem < adapter.getItemsCount() - 1) {
                    offset += 2 * half;
                    setCurrentItem(currentItem + 1);
                }
                // At the first or last item the loops stop, so this clamp keeps the rows from
                // drifting past half a row.
                offset = Math.max(-half, Math.min(half, offset));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps straight back to the current row, with no animation.
                offset = 0;
                invalidate();
                break;
            default:
                break;
        }
        // Consuming every event keeps the MOVE and UP events coming to this view.
        return true;
    }
}
