// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, package com.scwang.smartrefresh.layout),
// which the build's Maven repository does not serve (the 2.x line uses another package).
// A vertical layout that puts the header above its content. It refreshes on autoRefresh() (no pull gesture):
// the header is shown and told of each state, the listener is called, and finishRefresh() hides the header
// again after the delay the header asks for.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

/**
 * Unlike the real layout, nothing here moves the content or calls the header's onMoving or
 * onReleased, and a refresh can start only through autoRefresh.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout, RefreshKernel {

    private RefreshHeader refreshHeader;
    private OnRefreshListener refreshListener;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private int headerHeight = SmartUtil.dp2px(100);

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout getRefreshLayout() {
        return this;
    }

    public RefreshState getState() {
        return state;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (refreshHeader != null) {
            removeView(refreshHeader.getView());
        }
        refreshHeader = header;
        if (header != null) {
            View view = header.getView();
            view.setVisibility(state == RefreshState.None ? GONE : VISIBLE);
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
            header.onInitialized(this, headerHeight, headerHeight * 2);
        }
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float dp) {
        headerHeight = SmartUtil.dp2px(dp);
        if (refreshHeader != null) {
            View view = refreshHeader.getView();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = headerHeight;
            view.setLayoutParams(params);
            refreshHeader.onInitialized(this, headerHeight, headerHeight * 2);
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Starts a refresh as if the user had pulled; false when refreshing is off or one is running. */
    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state != RefreshState.None) {
            return false;
        }
        if (refreshHeader != null) {
            refreshHeader.getView().setVisibility(VISIBLE);
        }
        // Goes straight from None to Refreshing, so the header is never told of the pull and
        // release states that the real layout passes through first.
        moveTo(RefreshState.Refreshing);
        if (refreshHeader != null) {
            refreshHeader.onStartAnimator(this, headerHeight, headerHeight * 2);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state != RefreshState.Refreshing) {
            return this;
        }
        moveTo(RefreshState.RefreshFinish);
        int delay = refreshHeader != null ? refreshHeader.onFinish(this, true) : 0;
        postDelayed(() -> {
            if (state == RefreshState.RefreshFinish) {
                if (refreshHeader != null) {
                    refreshHeader.getView().setVisibility(GONE);
                }
                moveTo(RefreshState.None);
            }
        }, Math.max(delay, 0));
        return this;
    }

    private void moveTo(RefreshState newState) {
        RefreshState oldState = state;
        state = newState;
        if (refreshHeader != null && oldState != newState) {
            refreshHeader.onStateChanged(this, oldState, newState);
        }
    }
}
