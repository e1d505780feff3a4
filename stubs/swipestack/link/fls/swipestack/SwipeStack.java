// Stand-in for SwipeStack (link.fls:swipestack), which no registry serves: a stack of up to three views from an
// Adapter; the top one follows the finger and, dragged far enough (or swiped by code), flies off left or right,
// the listener is told its adapter position and the next view from the adapter joins the bottom of the stack.
package link.fls.swipestack;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;

public class SwipeStack extends ViewGroup {

    private static final int NUMBER_OF_STACKED_VIEWS = 3;
    private static final int ANIMATION_DURATION = 300;
    private static final float MAX_ROTATION = 8f;

    public interface SwipeStackListener {
        void onViewSwipedToLeft(int position);

        void onViewSwipedToRight(int position);

        void onStackEmpty();
    }

    private Adapter adapter;
    private SwipeStackListener listener;
    /** Adapter position of the next view to add under the stack. */
    private int currentViewIndex;
    private View topView;
    /** The view flying off, until it is removed. */
    private View leavingView;
    private final int viewSpacing;
    private final int touchSlop;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidate();
            requestLayout();
        }
    };

    public SwipeStack(Context context) {
        this(context, null);
    }

    public SwipeStack(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
        setClipChildren(false);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null)
            this.adapter.unregisterDataSetObserver(dataObserver);
        this.adapter = adapter;
        adapter.registerDataSetObserver(dataObserver);
    }

    public void setListener(SwipeStackListener listener) {
        this.listener = listener;
    }

    /**
     * Empties the stack; the next layout fills it again from the adapter's first position.
     */
    public void resetStack() {
        currentViewIndex = 0;
        topView = null;
        leavingView = null;
        removeAllViewsInLayout();
        requestLayout();
    }

    /**
     * Throws the top view off to the left as a swipe would. Does nothing while it is already
     * leaving.
     */
    public void swipeTopViewToLeft() {
        if (getChildCount() == 0 || topView == null)
            return;
        swipeView(topView, true);
    }

    /** The adapter position of the top view. */
    private int getCurrentPosition() {
        return currentViewIndex - getChildCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++)
            measureCard(getChildAt(i), getMeasuredWidth(), getMeasuredHeight());
    }

    private void measureCard(View view, int stackWidth, int stackHeight) {
        int width = Math.max(stackWidth - getPaddingLeft() - getPaddingRight(), 0);
        int height = Math.max(stackHeight - getPaddingTop() - getPaddingBottom(), 0);
        LayoutParams params = view.getLayoutParams();
        view.measure(MeasureSpec.makeMeasureSpec(width, params.width == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(height, params.height == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (adapter == null || adapter.isEmpty()) {
            currentViewIndex = 0;
            removeAllViewsInLayout();
            return;
        }
        while (getChildCount() < NUMBER_OF_STACKED_VIEWS && currentViewIndex < adapter.getCount())
            addNextView();
        reorderItems();
    }

    /** The next adapter view goes to the bottom of the stack (child 0). */
    private void addNextView() {
        View view = adapter.getView(currentViewIndex, null, this);
        LayoutParams params = view.getLayoutParams();
        if (params == null)
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        measureCard(view, getWidth(), getHeight());
        addViewInLayout(view, 0, params, true);
        currentViewIndex++;
    }

    /**
     * Lays the views out centred, each lower one higher up by viewSpacing so its edge shows, and
     * lets the top one be dragged.
     */
    private void reorderItems() {
        int topIndex = getChildCount() - 1;
        for (int x = 0; x <= topIndex; x++) {
            View child = getChildAt(x);
            int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - child.getMeasuredWidth()) / 2;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            child.setTranslationY((x - topIndex + NUMBER_OF_STACKED_VIEWS - 1) * viewSpacing);
            child.setOnTouchListener(null);
            if (x == topIndex) {
                topView = child;
                child.setOnTouchListener(new SwipeTouchListener());
            }
        }
    }

    private void swipeView(final View view, final boolean toLeft) {
        // A second swipe of a view already leaving does nothing.
        if (view == leavingView)
            return;
        leavingView = view;
        float targetX = toLeft ? -view.getWidth() - getWidth() : getWidth() * 2f;
        view.animate().cancel();
        view.animate().x(targetX).rotation(toLeft ? -MAX_ROTATION : MAX_ROTATION)
                .setDuration(ANIMATION_DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // The view may already be off the stack (resetStack, or onViewSwipedToRight called directly).
                        if (view != topView)
                            return;
                        if (toLeft) {
                            if (listener != null)
                                listener.onViewSwipedToLeft(getCurrentPosition());
                            removeTopView();
                        } else {
                            onViewSwipedToRight();
                        }
                    }
                });
    }

    /**
     * The top view has gone to the right: the listener is told its position and it leaves the
     * stack at once.
     */
    public void onViewSwipedToRight() {
        if (listener != null)
            listener.onViewSwipedToRight(getCurrentPosition());
        removeTopView();
    }

    private void removeTopView() {
        if (topView != null) {
            removeView(topView);
            if (leavingView == topView)
                leavingView = null;
            topView = null;
        }
        if (getChildCount() == 0 && listener != null)
            listener.onStackEmpty();
    }

    /**
     * Moves the top view with the finger. Let go with its centre in the left or right quarter of
     * the stack it is swiped that way; otherwise it goes back. A touch that does not move is a
     * click on the view.
     */
    private class SwipeTouchListener implements OnTouchListener {

        private float downX, startX;
        private boolean moved;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (view == leavingView)
                return false;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    getParent().requestDisallowInterceptTouchEvent(true);
                    view.animate().cancel();
                    downX = event.getRawX();
                    startX = view.getLeft();
                    moved = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    if (Math.abs(dx) > touchSlop)
                        moved = true;
                    view.setX(startX + dx);
                    view.setRotation(MAX_ROTATION * dx / getWidth());
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    float center = view.getX() + view.getWidth() / 2f;
                    if (center < getWidth() / 4f) {
                        swipeView(view, true);
                    } else if (center > getWidth() * 3 / 4f) {
                        swipeView(view, false);
                    } else {
                        view.animate().x(startX).rotation(0).setDuration(ANIMATION_DURATION);
                        if (!moved && event.getActionMasked() == MotionEvent.ACTION_UP)
                            view.performClick();
                    }
                    return true;
            }
            return false;
        }
    }
}
