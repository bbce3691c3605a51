/*
 * Shows a memo box inflated from wigget_tax_memo. XML attributes from Styleable.MemoView set the
 * container's background colour and the memo content, and setMemo or setHtmlMemo can replace the
 * content later. Both setters write into the same HtmlTextView, so whichever runs last decides
 * what is shown.
 */
package mo.gov.dsf.widget;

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

import tax.app.common.Styleable;

import mo.gov.dsf.app.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class MemoView extends FrameLayout {


    public HtmlTextView memoText;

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

    public final void initView(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater.from(context).inflate(
                R.layout.wigget_tax_memo,
                this,
                true
        );

        memoText = findViewById(R.id.tv_memo);
        View container = findViewById(R.id.memo_container);

        if (attrs != null) {
            try {
                TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.MemoView);

                String memo = a.getString(2);
                String memoHtml = a.getString(1);
                // Without the attribute, the background falls back to the memo_background colour
                // resource.
                int color = a.getColor(0,
                        getResources().getColor(R.color.memo_background));

                container.setBackgroundColor(color);

                // Plain text wins when both attributes are set. The HTML one is used only when the
                // plain one is empty, and when both are empty the layout's own text stays.
                if (!TextUtils.isEmpty(memo)) {
                    setMemo(memo);
                } else if (!TextUtils.isEmpty(memoHtml)) {
                    setHtmlMemo(memoHtml);
                }
                a.recycle();
            } catch (Exception e) {

            }
        }
    }

    public TextView getMemoTextView() {
        return memoText;
    }

    public void setHtmlMemo(String memo) {
        // setHtml parses the string as HTML markup, while setMemo shows the string as given.
        memoText.setHtml(memo);
    }

    public void setMemo(String memo) {
        memoText.setText(memo);
    }
}
