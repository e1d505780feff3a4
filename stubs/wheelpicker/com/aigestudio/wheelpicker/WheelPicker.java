// Stand-in for WheelPicker (cn.aigestudio.wheelpicker:WheelPicker, package com.aigestudio.wheelpicker), which no
// registry serves: a wheel that draws its data list, scrolls and flings under the finger, snaps to an item and
// reports the selected position to its OnWheelChangeListener.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * The stub has only part of the library's API. It lacks OnItemSelectedListener,
 * setSelectedItemTextColor and the getters such as getSelectedItemPosition, all of which the
 * library has. Callers learn the selection only through OnWheelChangeListener.onWheelSelected.
 */
public class WheelPicker extends View {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    /** Any other value of setItemAlign centres the items, as in the library. */
    public static final int ALIGN_CENTER = 0;
    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_RIGHT = 2;

    /**
     * The stub fixes the wheel at seven rows, which also makes the measured height seven item
     * heights plus padding; the library lets setVisibleItemCount change the count.
     */
    private static final int VISIBLE_ITEM_COUNT = 7;

    public interface OnWheelChangeListener {
        /** offset is the wheel's scroll offset in pixels. */
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity, maxFlingVelocity;
    private OnWheelChangeListener listener;

    private List data = new ArrayList();
    private int selectedItemPosition;
    /** selectedItemPosition * itemHeight at rest; changes as the wheel moves. */
    private int scrollOffset;
    private int itemHeight;
    private float lastTouchY;
    /** The wheel is off an item and comes to rest once the finger is up. */
    private boolean settling;
    private boolean dragging;

    private int itemSpace;
    private int itemTextColor = 0xFF888888;
    private int itemAlign = ALIGN_CENTER;
    private boolean cyclic, curved, atmospheric, curtain, indicator;
    private int curtainColor = 0x88FFFFFF;
    private int indicatorColor = 0xFFEE3333;
    private final int indicatorSize;

    public WheelPicker(Context context) {
        this(context, null);
    }

    /**
     * This stub passes the AttributeSet only to View. The library also reads its own wheel_
     * attributes from it, such as the data, text size and colours, so values set for them in XML
     * have no effect here.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()));
        itemSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        indicatorSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        computeItemHeight();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The items are shown by their toString(). The selection stays where it was, or moves to the
     * last item if the new list is shorter.
     */
    public void setData(List data) {
        this.data = data;
        if (selectedItemPosition > data.size() - 1)
            selectedItemPosition = Math.max(data.size() - 1, 0);
        stopAt(selectedItemPosition);
        requestLayout();
    }

    /**
     * Moves the wheel to the position without reporting it, as the library does.
     */
    public void setSelectedItemPosition(int position) {
        position = Math.max(Math.min(position, data.size() - 1), 0);
        selectedItemPosition = position;
        stopAt(position);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        stopAt(selectedItemPosition);
    }

    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    public void setAtmospheric(boolean atmospheric) {
        this.atmospheric = atmospheric;
        invalidate();
    }

    public void setCurtain(boolean curtain) {
        this.curtain = curtain;
        invalidate();
    }

    public void setCurtainColor(int color) {
        curtainColor = color;
        invalidate();
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
        invalidate();
    }

    public void setItemAlign(int align) {
        itemAlign = align;
        invalidate();
    }

    /** Size in pixels. */
    public void setItemTextSize(int size) {
        paint.setTextSize(size);
        computeItemHeight();
    }

    /** Space between items in pixels. */
    public void setItemSpace(int space) {
        itemSpace = space;
        computeItemHeight();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        computeItemHeight();
    }

    private void computeItemHeight() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        itemHeight = Math.max((int) Math.ceil(metrics.descent - metrics.ascent) + itemSpace, 1);
        stopAt(selectedItemPosition);
        requestLayout();
    }

    private void stopAt(int position) {
        removeCallbacks(settle);
        scroller.forceFinished(true);
        settling = false;
        scrollOffset = position * itemHeight;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (Object item : data)
            textWidth = Math.max(textWidth, paint.measureText(String.valueOf(item)));
        int width = (int) Math.ceil(textWidth) + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_ITEM_COUNT + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = getPaddingTop(), bottom = getHeight() - getPaddingBottom();
        float centerY = (top + bottom) / 2f;
        float halfHeight = (bottom - top) / 2f;
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        float selectedTop = centerY - itemHeight / 2f, selectedBottom = centerY + itemHeight / 2f;

        if (curtain) {
            paint.setColor(curtainColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(left, selectedTop, right, selectedBottom, paint);
        }

        int count = data.size();
        if (count > 0 && halfHeight > 0) {
            float x;
            if (itemAlign == ALIGN_LEFT) {
                paint.setTextAlign(Paint.Align.LEFT);
                x = left;
            } else if (itemAlign == ALIGN_RIGHT) {
                paint.setTextAlign(Paint.Align.RIGHT);
                x = right;
            } else {
                paint.setTextAlign(Paint.Align.CENTER);
                x = (left + right) / 2f;
            }
            float textCenter = (paint.descent() + paint.ascent()) / 2f;
            // On the curved wheel items lie on a drum of this radius, so an arc of halfHeight * PI / 2 is visible.
            float reach = curved ? (float) (halfHeight * Math.PI / 2) : halfHeight;
            int first = (int) Math.floor((scrollOffset - reach) / itemHeight) - 1;
            int last = (int) Math.ceil((scrollOffset + reach) / itemHeight) + 1;
            canvas.save();
            canvas.clipRect(left, top, right, bottom);
            for (int i = first; i <= last; i++) {
                int index = i;
                if (cyclic)
                    index = ((i % count) + count) % count;
                else if (i < 0 || i >= count)
                    continue;
                float distance = i * itemHeight - scrollOffset;
                float y, squash = 1f;
                if (curved) {
                    double angle = distance / halfHeight;
                    if (Math.abs(angle) >= Math.PI / 2)
                        continue;
                    y = centerY + (float) (halfHeight * Math.sin(angle));
                    squash = (float) Math.cos(angle);
                } else {
                    if (Math.abs(distance) > halfHeight + itemHeight)
                        continue;
                    y = centerY + distance;
                }
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(itemTextColor);
                if (atmospheric) {
                    float fade = curved ? squash : Math.max(0f, 1f - Math.abs(distance) / (halfHeight + itemHeight / 2f));
                    paint.setAlpha((int) (Color.alpha(itemTextColor) * fade));
                }
                canvas.save();
                canvas.scale(1f, squash, x, y);
                canvas.drawText(String.valueOf(data.get(index)), x, y - textCenter, paint);
                canvas.restore();
            }
            canvas.restore();
        }

        if (indicator) {
            paint.setColor(indicatorColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(left, selectedTop, right, selectedTop + indicatorSize, paint);
            canvas.drawRect(left, selectedBottom - indicatorSize, right, selectedBottom, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty())
            return super.onTouchEvent(event);
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(true);
                // A wheel stopped mid-way by the finger still snaps to an item when let go.
                settling = settling || !scroller.isFinished();
                scroller.forceFinished(true);
                removeCallbacks(settle);
                dragging = false;
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastTouchY;
                if (dy == 0)
                    break;
                if (!dragging && listener != null)
                    listener.onWheelScrollStateChanged(SCROLL_STATE_DRAGGING);
                dragging = true;
                settling = true;
                scrollOffset = clamp(scrollOffset - (int) dy);
                lastTouchY = event.getY();
                if (listener != null)
                    listener.onWheelScrolled(scrollOffset);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(false);
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                if (!settling)
                    break;
                int target;
                if (Math.abs(velocity) > minFlingVelocity) {
                    scroller.fling(0, scrollOffset, 0, -velocity, 0, 0, minOffset(), maxOffset());
                    target = scroller.getFinalY();
                } else {
                    target = scrollOffset;
                }
                // The wheel always comes to rest on an item.
                target = clamp(Math.round(target / (float) itemHeight) * itemHeight);
                scroller.forceFinished(true);
                scroller.startScroll(0, scrollOffset, 0, target - scrollOffset,
                        Math.max(200, Math.min(800, Math.abs(target - scrollOffset))));
                if (listener != null)
                    listener.onWheelScrollStateChanged(SCROLL_STATE_SCROLLING);
                removeCallbacks(settle);
                postOnAnimation(settle);
                break;
        }
        return true;
    }

    /** Runs each animation frame while the wheel moves on its own, then reports where it stopped. */
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollOffset = scroller.getCurrY();
                if (listener != null)
                    listener.onWheelScrolled(scrollOffset);
                invalidate();
                postOnAnimation(this);
            } else if (settling) {
                settling = false;
                int count = data.size();
                int position = Math.round(scrollOffset / (float) itemHeight);
                if (cyclic)
                    position = ((position % count) + count) % count;
                selectedItemPosition = Math.max(Math.min(position, count - 1), 0);
                scrollOffset = selectedItemPosition * itemHeight;
                invalidate();
                if (listener != null) {
                    listener.onWheelSelected(selectedItemPosition);
                    listener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
                }
            }
        }
    };

    private int minOffset() {
        return cyclic ? Integer.MIN_VALUE / 2 : 0;
    }

    private int maxOffset() {
        return cyclic ? Integer.MAX_VALUE / 2 : (data.size() - 1) * itemHeight;
    }

    private int clamp(int offset) {
        return Math.max(minOffset(), Math.min(offset, maxOffset()));
    }
}
