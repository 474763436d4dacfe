// Stand-in for SmartRefreshLayout 1.x (not served by Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Wraps one content view. Pulling the content down past the header's height and releasing refreshes; pulling it
 * up past the footer's height (or, with auto load more, scrolling it to its end) loads more. The listeners are
 * called when that starts; finishRefresh/finishLoadMore end it. Load more is on once a load-more listener is set,
 * unless setEnableLoadMore decided otherwise; with no more data it is not requested.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;
    private static final int FINISH_SHOW_MS = 300;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mLoadMoreSetByUser;
    private boolean mEnableAutoLoadMore = true;
    private boolean mNoMoreData;
    private RefreshState mState = RefreshState.None;

    /** Offset of the content: positive while the header shows, negative while the footer shows. */
    private int mOffset;
    private ValueAnimator mAnimator;
    private final int mTouchSlop;
    private float mDownX, mDownY, mDragStartY;
    private int mDragStartOffset;
    private boolean mDragging;
    private boolean mDragDown;

    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View target = scrollTarget();
            if (mEnableAutoLoadMore && canLoadMore() && target != null
                    && target.canScrollVertically(-1) && !target.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ---- children ----

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Defaults are made here, so a footer creator set after the layout was built still applies.
        if (mHeader == null) setRefreshHeader(new ClassicsHeader(getContext()));
        if (mFooter == null) {
            setRefreshFooter(sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this)
                    : new ClassicsFooter(getContext()));
        }
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        if (mAnimator != null) mAnimator.cancel();
        super.onDetachedFromWindow();
    }

    public void setRefreshHeader(RefreshHeader header) {
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRefreshFooter(RefreshFooter footer) {
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** A header or footer child replaces the current one; the first other child is the content. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof RefreshHeader) {
            if (mHeader != null && mHeader.getView() != child) removeView(mHeader.getView());
            mHeader = (RefreshHeader) child;
        } else if (child instanceof RefreshFooter) {
            if (mFooter != null && mFooter.getView() != child) removeView(mFooter.getView());
            mFooter = (RefreshFooter) child;
            if (mNoMoreData) mFooter.onStateChanged(RefreshState.NoMoreData, true);
        } else if (mContent == null) {
            mContent = child;
        }
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int contentW = 0, contentH = 0;
        if (mContent != null) {
            ViewGroup.LayoutParams lp = mContent.getLayoutParams();
            mContent.measure(getChildMeasureSpec(widthMeasureSpec, padH, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, padV, lp.height));
            contentW = mContent.getMeasuredWidth();
            contentH = mContent.getMeasuredHeight();
        }
        int width = resolveSize(contentW + padH, widthMeasureSpec);
        int edgeWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - padH), MeasureSpec.EXACTLY);
        int edgeHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (mHeader != null) mHeader.getView().measure(edgeWidth, edgeHeight);
        if (mFooter != null) mFooter.getView().measure(edgeWidth, edgeHeight);
        setMeasuredDimension(width, resolveSize(contentH + padV, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        if (mContent != null) {
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            View v = mHeader.getView();
            int h = v.getMeasuredHeight();
            int y = mHeader.getSpinnerStyle() == SpinnerStyle.Scale ? top : top - h;
            v.layout(left, y, left + v.getMeasuredWidth(), y + h);
        }
        if (mFooter != null) {
            View v = mFooter.getView();
            int h = v.getMeasuredHeight();
            int y = mFooter.getSpinnerStyle() == SpinnerStyle.Scale ? bottom - h : bottom;
            v.layout(left, y, left + v.getMeasuredWidth(), y + h);
        }
        applyOffset();
    }

    private int headerHeight() {
        return mHeader == null ? 0 : mHeader.getView().getMeasuredHeight();
    }

    private int footerHeight() {
        return mFooter == null ? 0 : mFooter.getView().getMeasuredHeight();
    }

    private void moveTo(int offset) {
        mOffset = offset;
        applyOffset();
    }

    private void applyOffset() {
        if (mContent != null) mContent.setTranslationY(mOffset);
        if (mHeader != null) placeEdge(mHeader.getView(), mHeader.getSpinnerStyle(), Math.max(mOffset, 0), 0f);
        if (mFooter != null) placeEdge(mFooter.getView(), mFooter.getSpinnerStyle(), Math.min(mOffset, 0), 1f);
    }

    private static void placeEdge(View v, SpinnerStyle style, int offset, float pivot) {
        if (style == SpinnerStyle.Scale) {
            int h = v.getHeight();
            v.setPivotY(h * pivot);
            v.setScaleY(h == 0 ? 0f : Math.min(1f, Math.abs(offset) / (float) h));
        } else {
            v.setTranslationY(offset);
        }
    }

    private void animateTo(int target, int startDelay, final Runnable end) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(250);
        mAnimator.setStartDelay(startDelay);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((int) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled && end != null) end.run();
            }
        });
        mAnimator.start();
    }

    // ---- state ----

    private void setState(RefreshState state, boolean success) {
        mState = state;
        if (mHeader != null) mHeader.onStateChanged(state, success);
        if (mFooter != null) {
            boolean loadState = state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad;
            mFooter.onStateChanged(mNoMoreData && loadState ? RefreshState.NoMoreData : state, success);
        }
    }

    private final Runnable mBackToNone = new Runnable() {
        @Override
        public void run() {
            setState(RefreshState.None, true);
        }
    };

    private boolean canLoadMore() {
        return mEnableLoadMore && !mNoMoreData && mLoadMoreListener != null && mState == RefreshState.None;
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing, true);
        animateTo(headerHeight(), 0, null);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        setState(RefreshState.Loading, true);
        animateTo(-footerHeight(), 0, null);
        mLoadMoreListener.onLoadMore(this);
    }

    /** Starts a refresh as if the user had pulled: the refresh listener is called on the next frame. */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != RefreshState.None) return false;
        mState = RefreshState.Refreshing;
        post(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Refreshing) startRefresh();
            }
        });
        return true;
    }

    /**
     * The library's no-argument finishRefresh waits until the refresh has shown for a minimum time
     * since it started before closing the header; this stub adds no delay, so the finish is posted
     * to run at once.
     */
    @Override
    public void finishRefresh() {
        finishRefresh(0, true);
    }

    @Override
    public void finishRefresh(boolean success) {
        finishRefresh(0, success);
    }

    /** After delayed ms the header shows how the refresh ended, then closes. */
    @Override
    public void finishRefresh(int delayed, final boolean success) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Refreshing) return;
                setState(RefreshState.RefreshFinish, success);
                animateTo(0, FINISH_SHOW_MS, mBackToNone);
            }
        }, Math.max(0, delayed));
    }

    @Override
    public void finishLoadMore(boolean success) {
        finishLoadMore(0, success, false);
    }

    /** After delayed ms the footer shows how the load ended, then closes; noMoreData true stops further loads. */
    @Override
    public void finishLoadMore(int delayed, final boolean success, final boolean noMoreData) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (noMoreData) mNoMoreData = true;
                if (mState != RefreshState.Loading) return;
                setState(mNoMoreData ? RefreshState.NoMoreData : RefreshState.LoadFinish, success);
                mState = RefreshState.LoadFinish;
                animateTo(0, FINISH_SHOW_MS, mBackToNone);
            }
        }, Math.max(0, delayed));
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore(0, true, true);
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null && mState == RefreshState.None) {
            mFooter.onStateChanged(noMoreData ? RefreshState.NoMoreData : RefreshState.PullUpToLoad, true);
        }
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        mLoadMoreSetByUser = true;
    }

    @Override
    public boolean isEnableLoadMore() {
        return mEnableLoadMore;
    }

    /** Whether scrolling the content to its end loads more by itself (default true). */
    public void setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mLoadMoreSetByUser) mEnableLoadMore = listener != null;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
    }

    // ---- touch ----

    /** The view whose scroll position decides whether pulling is possible: the content or the first list in it. */
    private View scrollTarget() {
        View found = findScrollable(mContent);
        return found != null ? found : mContent;
    }

    private static View findScrollable(View view) {
        if (view == null || view.getVisibility() != VISIBLE) return null;
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handleTouch(ev, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return handleTouch(ev, false);
    }

    private boolean handleTouch(MotionEvent ev, boolean intercepting) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return !intercepting;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(ev.getX() - mDownX)) {
                    View target = scrollTarget();
                    boolean down = dy > 0 && mEnableRefresh && (mState == RefreshState.None)
                            && (target == null || !target.canScrollVertically(-1));
                    boolean up = dy < 0 && mEnableLoadMore && (mState == RefreshState.None)
                            && (target == null || !target.canScrollVertically(1));
                    if (down || up) {
                        mDragging = true;
                        mDragDown = down;
                        mDragStartY = ev.getY();
                        mDragStartOffset = mOffset;
                        if (mAnimator != null) mAnimator.cancel();
                    }
                }
                if (mDragging && !intercepting) drag(ev.getY());
                return mDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) return false;
                mDragging = false;
                release();
                return true;
            default:
                return mDragging;
        }
    }

    private void drag(float y) {
        int offset = (int) (mDragStartOffset + (y - mDragStartY) * DRAG_RATE);
        if (mDragDown) {
            offset = Math.max(0, offset);
            setState(offset >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh, true);
        } else {
            offset = Math.min(0, offset);
            boolean release = !mNoMoreData && -offset >= footerHeight();
            setState(release ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad, true);
        }
        moveTo(offset);
    }

    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad && mLoadMoreListener != null) {
            startLoadMore();
        } else {
            mState = RefreshState.None;
            animateTo(0, 0, mBackToNone);
        }
    }
}
