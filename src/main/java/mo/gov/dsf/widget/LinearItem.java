/*
 * Builds a settings-style row from the widget_linear_item layout: a header icon and text, an
 * optional footer text, a trailing arrow and top and bottom divider lines. Every constructor
 * inflates the layout and binds the child views in initView. When XML attributes are given,
 * initView then reads them from Styleable.LinearItem by index to set text, colours, sizes,
 * visibility and the row's minimum height. The public setters change the same child views
 * afterwards, and setFootText and setHeaderIcon also make their view visible, so code can reveal
 * parts that the attributes hid.
 */
package mo.gov.dsf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import tax.app.common.Styleable;

import mo.gov.dsf.app.android.R;

/**
 * 水平条目
 */
public class LinearItem extends FrameLayout {


    public TextView headerText;
    public TextView footText;
    public AppCompatImageView headerIcon;
    public AppCompatImageView arrow;
    public View bottomLine; // 底部分割线
    public View topLine; // 顶部置顶分隔限
    /**
     * Field initializers run after the FrameLayout super constructor and before initView, so
     * resources are reachable and this pixel size is ready as the fallback header and footer text
     * size.
     */
    public int defaultTextSize = getResources().getDimensionPixelSize(R.dimen.sp_14);

    {
        // 左右边距
        int lrPadding = getResources().getDimensionPixelSize(R.dimen.dp_13);
    }

    public LinearItem(@NonNull Context context) {
        super(context);
        // With no AttributeSet, initView only inflates and binds, leaving every child as the
        // layout file defines it.
        initView(context, null);
    }

    public LinearItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public LinearItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void hideArrow() {
        arrow.setVisibility(INVISIBLE);
    }

    public final void initView(final Context context, @Nullable AttributeSet attrs) {
        // Attaching to this view makes the inflated children descendants of the row, which the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(
                R.layout.widget_linear_item,
                this,
                true
        );

        headerText = findViewById(R.id.tv_header_text);
        footText = findViewById(R.id.tv_foot_text);
        headerIcon = findViewById(R.id.iv_icon);
        arrow = findViewById(R.id.iv_right_arrow);
        bottomLine  = findViewById(R.id.bottom_line);
        topLine  = findViewById(R.id.top_line);

        if (attrs != null) {
            try {
                TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.LinearItem);
                // Falls back to dp_45 when the attribute is absent; any positive result becomes
                // the minimum height of the inner container.
                int minHeight = a.getDimensionPixelOffset(20, getResources().getDimensionPixelOffset(R.dimen.dp_45));

                if (minHeight > 0) {
                    ConstraintLayout container = findViewById(androidx.navigation.ui.R.id.container);
                    container.setMinHeight(minHeight);
                }

                // 头部文字属性
                String headerString = a.getString(17);
                int headerColor = a.getColor(10, Color.BLACK);
                int headerTextSize = a.getDimensionPixelOffset(18, defaultTextSize);
                headerText.setText(headerString);
                headerText.setTextColor(headerColor);
                // Sizes come back from getDimensionPixelOffset already in pixels, so they are
                // applied with COMPLEX_UNIT_PX; the default SP unit would scale them a second
                // time.
                headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerTextSize);

                // 底部文字
                boolean footer = a.getBoolean(8, false);
                if (footer) {
                    String footText = a.getString(6);
                    int footTextColor = a.getColor(5, Color.BLACK);
                    int footTextSize = a.getDimensionPixelOffset(7, defaultTextSize);
                    this.footText.setText(footText);
                    this.footText.setTextColor(footTextColor);
                    this.footText.setTextSize(TypedValue.COMPLEX_UNIT_PX, footTextSize);
                    this.footText.setVisibility(VISIBLE);
                } else {
                    this.footText.setVisibility(GONE);
                }

                // icon
                int headerIconRes = a.getResourceId(11, 0);
                int arrowRes = a.getResourceId(0, 0);
                int headerIconPadding = a.getDimensionPixelOffset(14, 0);

                if (headerIconPadding > 0) {
                    headerIcon.setPadding(
                            headerIconPadding,
                            headerIconPadding,
                            headerIconPadding,
                            headerIconPadding
                    );
                }

                boolean headerIconVisible = a.getBoolean(15, true);

                // arrow
                boolean showArrow = a.getBoolean(3, true);

                // 置顶分割线可见性
                boolean showTopLine = a.getBoolean(21, false);

                // 底部分割线可见性
                boolean showBottomLine = a.getBoolean(4, true);

                // 箭头宽高信息
                int arrowWidth = a.getDimensionPixelOffset(2, 0);
                int arrowHeight = a.getDimensionPixelOffset(1, 0);
                // The arrow is GONE when disabled here, unlike hideArrow, which keeps its space
                // with INVISIBLE.
                arrow.setVisibility(showArrow ? VISIBLE : GONE);
                if (arrowRes != 0) {
                    arrow.setImageResource(arrowRes);
                }

                // Width and height override the layout file only when positive, so 0 or an absent
                // attribute keeps the inflated size.
                if (arrowWidth > 0) {
                    arrow.getLayoutParams().width = arrowWidth;
                }

                if (arrowHeight > 0) {
                    arrow.getLayoutParams().height = arrowHeight;
                }

                // 分隔线
                int lineColor = a.getColor(19, Color.BLACK);
                topLine.setVisibility(showTopLine ? VISIBLE : GONE);
                bottomLine.setVisibility(showBottomLine ? VISIBLE : GONE);
                bottomLine.setBackgroundColor(lineColor);
                topLine.setBackgroundColor(lineColor);

                int headerIconBgRes = a.getResourceId(12, 0);
                if (headerIconBgRes > 0) {
                    headerIcon.setBackgroundResource(headerIconBgRes);
                }

                // The icon needs both a non-zero resource and the visibility flag. A resource with
                // the flag false, or the flag true with no resource, both hide it.
                if (headerIconRes != 0 && headerIconVisible) {
                    headerIcon.setVisibility(VISIBLE);
                    headerIcon.setImageResource(headerIconRes);

                    int headerIconWidth = a.getDimensionPixelOffset(16, 0);
                    int headerIconHeight = a.getDimensionPixelOffset(13, 0);

                    if (headerIconWidth > 0) {
                        headerIcon.getLayoutParams().width = headerIconWidth;
                    }
                    if (headerIconHeight > 0) {
                        headerIcon.getLayoutParams().height = headerIconHeight;
                    }
                } else {
                    headerIcon.setVisibility(GONE);
                }

                a.recycle();
            } catch (Exception e) {
            }
        }
    }

    public void showArrow() {
        arrow.setVisibility(VISIBLE);
    }

    public void setArrow(@DrawableRes int resId) {
        arrow.setImageResource(resId);
    }

    /**
     * Also shows the footer, undoing the GONE set in initView when the footer attribute was false
     * or absent.
     */
    public void setFootText(String text) {
        footText.setText(text);
        footText.setVisibility(VISIBLE);
    }

    /**
     * Makes the icon visible even if initView hid it for lacking a resource or for its visibility
     * flag.
     */
    public void setHeaderIcon(@DrawableRes int resId) {
        headerIcon.setImageResource(resId);
        headerIcon.setVisibility(VISIBLE);
    }

    public void setHeaderIconBg(@DrawableRes int resId) {
        headerIcon.setBackgroundResource(resId);
        headerIcon.setVisibility(VISIBLE);
    }

    public void setHeaderText(@StringRes int resId) {
        headerText.setText(resId);
    }

    public void setHeaderText(String text) {
        headerText.setText(text);
    }
}
