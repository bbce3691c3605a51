/*
 * A collapsible memo panel that inflates wigget_tax_memo and shows plain or HTML text in an
 * HtmlTextView. Setting content calls scheduleLineCheck, which posts checkLineCount to run after
 * layout. When the text runs past four lines, checkLineCount reapplies the current expended state
 * through setExpend and attaches click listeners that flip it; otherwise it hides the icons and
 * the cover. The expended flag persists across checks, so changing the content or the visibility
 * keeps the user's choice.
 */
package mo.gov.dsf.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import logging.Logger;

import mo.gov.dsf.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class MemoView extends FrameLayout {

    public final String tag = getClass().getSimpleName();
    public HtmlTextView memoTextView;
    public AppCompatImageView putAwayIcon;
    public View coverView;
    public AppCompatImageView expendIcon;
    public View memoContainer;
    /**
     * Filled from XML attributes; applyContent prefers memoText over memoHtml.
     */
    public String memoText;
    public String memoHtml;
    /**
     * Starts false, so an overflowing memo first appears collapsed.
     */
    public boolean expended;
    public boolean overflowing;

    public MemoView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public MemoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MemoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public MemoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * The expended state shows expendIcon, hides putAwayIcon and the cover, and allows up to 99
     * lines. The other state reverses this and caps the text at 4 lines, the same threshold
     * checkLineCount uses.
     */
    private void setExpend(boolean expend) {
        expended = expend;
        if(expend) {
            expendIcon.setVisibility(VISIBLE);
            putAwayIcon.setVisibility(GONE);
            coverView.setVisibility(GONE);
            memoTextView.setMaxLines(99);
        }else {
            expendIcon.setVisibility(GONE);
            putAwayIcon.setVisibility(VISIBLE);
            coverView.setVisibility(VISIBLE);
            memoTextView.setMaxLines(4);
        }
    }

    public final void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.wigget_tax_memo, this, true);

        memoTextView = findViewById(R.id.tv_memo);
        putAwayIcon = findViewById(R.id.iv_put_away);
        expendIcon = findViewById(R.id.iv_expend);
        coverView = findViewById(R.id.cover);
        memoContainer = findViewById(R.id.memo_container);

        if(attrs != null) {
            try {
                TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MemoView);

                memoText = typedArray.getString(R.styleable.MemoView_memo_view_text);
                memoHtml = typedArray.getString(R.styleable.MemoView_memo_view_html_text);
                // Without the attribute, the background is the memo_background color.
                int color = typedArray.getColor(R.styleable.MemoView_memo_view_bg, getResources().getColor(R.color.memo_background));
                memoContainer.setBackgroundColor(color);

                // Runs before recycle; it reads only the fields set just above, not the
                // TypedArray.
                applyContent();

                typedArray.recycle();

            } catch (Exception e) {
                // Logs and continues; the child views were already found above, so the setters
                // still work.
                Logger.e(tag, "error", e);
            }
        }
    }

    // The line count is only known after layout, so check it on the next frame
    public final void scheduleLineCheck() {
        memoTextView.post(this::checkLineCount);
    }

    /**
     * Both this handler and onContainerClick flip the state; they are attached only after a check
     * finds overflow.
     */
    public final void onTextClick(View view) {
        setExpend(!expended);
    }

    public final void onContainerClick(View view) {
        setExpend(!expended);
    }

    public final void checkLineCount() {
        // A null layout means the text has not been laid out yet; the check then does nothing
        // until it is scheduled again.
        if(memoTextView.getLayout() != null) {
            // For example, 6 lines gives overflowing = true, so the else branch collapses to 4
            // lines with the cover shown; 3 lines hides all three indicators.
            overflowing = memoTextView.getLineCount() > 4;

            if(!overflowing) {
                putAwayIcon.setVisibility(GONE);
                expendIcon.setVisibility(GONE);
                coverView.setVisibility(GONE);
            }else {
                // Reapplies the stored state instead of resetting it, so a re-check keeps an
                // expended memo expended.
                setExpend(expended);
                memoTextView.setOnClickListener(this::onTextClick);
                memoContainer.setOnClickListener(this::onContainerClick);
            }

        }
    }

    public TextView getMemoTextView() {
        return memoTextView;
    }

    public final void applyContent() {
        // When both are set, plain text wins; when both are empty, nothing is set and no line
        // check is scheduled.
        if(!TextUtils.isEmpty(memoText)) {
            setMemo(memoText);
        }else if(!TextUtils.isEmpty(memoHtml)) {
            setHtmlMemo(memoHtml);
        }
    }

    /**
     * Each content setter schedules a new line check, because the new text may cross the four-line
     * threshold.
     */
    public void setHtmlMemo(String html) {
        memoTextView.setHtml(html);
        scheduleLineCheck();
    }

    public void setMemo(String content) {
        memoTextView.setText(content);
        scheduleLineCheck();
    }

    @Override
    public void setVisibility(int visibility) {
        // Every call re-posts the line check, so a memo shown after being hidden is measured
        // again.
        super.setVisibility(visibility);
        scheduleLineCheck();
    }
}
