/*
 * A settings-style row that inflates widget_linear_item into itself and keeps references to its
 * header text, foot text, header icon, arrow icon and the top and bottom divider views. Each
 * constructor first resolves the default text size and icon spacing, then calls init, which sets
 * up those children from LinearItem XML attributes. After construction, the public setters change
 * the cached child views directly, so they depend on init having already filled the fields.
 */
package mo.gov.dsf.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import mo.gov.dsf.R;

public class LinearItem extends FrameLayout {

    public TextView headerText;
    public TextView footText;
    public AppCompatImageView headerIcon;
    public AppCompatImageView arrowIcon;
    public View bottomLine;
    public View topLine;

    /**
     * Pixel size from the sp_14 dimension; init falls back to it for both the header and the foot
     * text size when those attributes are missing.
     */
    public final int defaultHeaderTextSize;
    public final int defaultIconSpacing;

    public LinearItem(@NonNull Context context) {
        super(context);
        // Assigned before init runs. init reads this final field as its text-size fallback, and it
        // would still be 0 if init were called first.
        defaultHeaderTextSize = getResources().getDimensionPixelSize(R.dimen.sp_14);
        defaultIconSpacing = getResources().getDimensionPixelSize(R.dimen.dp_13);
        init(context, null);
    }

    public LinearItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        defaultHeaderTextSize = getResources().getDimensionPixelSize(R.dimen.sp_14);
        defaultIconSpacing = getResources().getDimensionPixelSize(R.dimen.dp_13);

        init(context, attrs);
    }

    public LinearItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultHeaderTextSize = getResources().getDimensionPixelSize(R.dimen.sp_14);
        defaultIconSpacing = getResources().getDimensionPixelSize(R.dimen.dp_13);

        init(context, attrs);
    }

    /**
     * The layout is attached to this view, so findViewById finds its children here. Attributes
     * are only handled when attrs is non-null.
     */
    public final void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_linear_item, this, true);
        // These lookups only work after the inflate above. Every setter below uses these fields,
        // so init must run before any of them.
        headerText = findViewById(R.id.tv_header_text);
        footText = findViewById(R.id.tv_foot_text);
        headerIcon = findViewById(R.id.iv_icon);
        arrowIcon = findViewById(R.id.iv_right_arrow);
        bottomLine = findViewById(R.id.bottom_line);
        topLine = findViewById(R.id.top_line);

        if(attrs != null) {

            try {
                TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LinearItem);


                // Falls back to the dp_45 dimension when the attribute is absent. Because of the
                // check below, an explicit 0 leaves the container's min height as the layout file
                // sets it.
                int minHeight = typedArray.getDimensionPixelOffset(R.styleable.LinearItem_liner_item_min_height, getResources().getDimensionPixelOffset(R.dimen.dp_45));
                if(minHeight > 0) {
                    ConstraintLayout container = findViewById(R.id.container);
                    container.setMinHeight(minHeight);
                }



                // getString returns null when the attribute is absent, and the header then shows
                // no text. The color defaults to black.
                String headerTextContent = typedArray.getString(R.styleable.LinearItem_liner_item_heard_text);
                int headerTextColor = typedArray.getColor(R.styleable.LinearItem_liner_item_heard_color, Color.BLACK);
                int headerTextSize = typedArray.getDimensionPixelOffset(R.styleable.LinearItem_liner_item_heard_textSize, defaultHeaderTextSize);
                headerText.setText(headerTextContent);
                headerText.setTextColor(headerTextColor);
                // The size is already in pixels from getDimensionPixelOffset, so it is applied as
                // PX. The plain setTextSize(float) would treat the number as sp and scale it
                // again.
                headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerTextSize);

                // The foot text appears only when foot_text_show is true; by default it is GONE,
                // even if foot text is given. Its size falls back to the header default, not to a
                // separate foot default.
                if(typedArray.getBoolean(R.styleable.LinearItem_liner_item_foot_text_show, false)) {
                    String footTextContent = typedArray.getString(R.styleable.LinearItem_liner_item_foot_text);
                    int footTextColor = typedArray.getColor(R.styleable.LinearItem_liner_item_foot_color, Color.BLACK);
                    int footTextSize = typedArray.getDimensionPixelOffset(R.styleable.LinearItem_liner_item_foot_textSize, defaultHeaderTextSize);
                    footText.setText(footTextContent);
                    footText.setTextColor(footTextColor);
                    footText.setTextSize(TypedValue.COMPLEX_UNIT_PX, footTextSize);
                    footText.setVisibility(VISIBLE);
                }else {
                    footText.setVisibility(GONE);
                }


                // An id of 0 means the attribute was not set. Both ids are tested against 0 before
                // use, at the arrow image and in the header icon branch.
                int headerIconRes = typedArray.getResourceId(R.styleable.LinearItem_liner_item_heard_icon, 0);
                int arrowIconRes = typedArray.getResourceId(R.styleable.LinearItem_liner_item_arrow_icon, 0);


                // When positive, the same value pads all four sides; otherwise the icon keeps the
                // padding from the layout.
                int iconPadding = typedArray.getDimensionPixelOffset(R.styleable.LinearItem_liner_item_heard_icon_padding, 0);
                if(iconPadding > 0) {
                    headerIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
                }

                // Defaults: header icon shown, arrow shown, top line hidden, bottom line shown.
                boolean headerIconShow = typedArray.getBoolean(R.styleable.LinearItem_liner_item_heard_icon_show, true);

                boolean arrowShow = typedArray.getBoolean(R.styleable.LinearItem_liner_item_arrow_show, true);

                boolean show_top_line = typedArray.getBoolean(R.styleable.LinearItem_liner_item_top_line_show, false);
                boolean show_bottom_line = typedArray.getBoolean(R.styleable.LinearItem_liner_item_bottom_line_show, true);

                // A value of 0 (attribute absent) keeps the size from the layout file; only
                // positive values overwrite the arrow's layout params.
                final int arrowWidth = typedArray.getDimensionPixelOffset(R.styleable.LinearItem_liner_item_arrow_icon_width, 0);
                final int arrowHeight = typedArray.getDimensionPixelOffset(R.styleable.LinearItem_liner_item_arrow_icon_height, 0);
                arrowIcon.setVisibility(arrowShow ? VISIBLE : GONE);
                if(arrowIconRes != 0) {
                    arrowIcon.setImageResource(arrowIconRes);
                }

                if(arrowWidth > 0) {
                    arrowIcon.getLayoutParams().width = arrowWidth;
                }

                if(arrowHeight > 0) {
                    arrowIcon.getLayoutParams().height = arrowHeight;
                }

                // One color, black by default, is shared by both divider lines whether they are
                // visible or not.
                int listColor = typedArray.getColor(R.styleable.LinearItem_liner_item_line_color, Color.BLACK);


                topLine.setVisibility(show_top_line ? VISIBLE : GONE);
                bottomLine.setVisibility(show_bottom_line ? VISIBLE : GONE);
                bottomLine.setBackgroundColor(listColor);
                topLine.setBackgroundColor(listColor);

                // The background is set even if the header icon is hidden further down.
                int headerIconBg = typedArray.getResourceId(R.styleable.LinearItem_liner_item_heard_icon_bg, 0);
                if(headerIconBg > 0) {
                    headerIcon.setBackgroundResource(headerIconBg);
                }
                // The icon is visible only when it has both an image resource and the show flag
                // (default true). Its width and height attributes are read only in this case.
                if(headerIconRes != 0 && headerIconShow) {
                    headerIcon.setVisibility(VISIBLE);
                    headerIcon.setImageResource(headerIconRes);

                    final int headerIconWidth = typedArray.getDimensionPixelOffset(R.styleable.LinearItem_liner_item_heard_icon_width, 0);
                    final int headerIconHeight = typedArray.getDimensionPixelOffset(R.styleable.LinearItem_liner_item_heard_icon_height, 0);

                    if(headerIconWidth > 0) {
                        headerIcon.getLayoutParams().width = headerIconWidth;
                    }

                    if(headerIconHeight > 0) {
                        headerIcon.getLayoutParams().height = headerIconHeight;
                    }

                }else {
                    headerIcon.setVisibility(GONE);
                }
                typedArray.recycle();
            }catch (Exception e) {

            }


        }

    }

    /**
     * Uses INVISIBLE, so the arrow keeps its space in the row, whereas init hides it with GONE.
     */
    public void hideArrow() {
        arrowIcon.setVisibility(INVISIBLE);
    }

    /**
     * Replaces only the image; if the arrow is hidden, it stays hidden.
     */
    public void setArrow(int icon) {
        arrowIcon.setImageResource(icon);
    }

    /**
     * Forces the foot text visible, which overrides a foot_text_show of false from XML.
     */
    public void setFootText(String text) {
        footText.setText(text);
        footText.setVisibility(VISIBLE);
    }

    /**
     * Also makes the icon visible, which overrides a hidden state set by init.
     */
    public void setHeaderIcon(int icon) {
        headerIcon.setImageResource(icon);
        headerIcon.setVisibility(VISIBLE);
    }

    /**
     * Like setHeaderIcon, this shows the icon even if it has no image set.
     */
    public void setHeaderIconBg(int bgResource) {
        headerIcon.setBackgroundResource(bgResource);
        headerIcon.setVisibility(VISIBLE);
    }

    /**
     * Takes a string resource id; the String overload below sets literal text.
     */
    public void setHeaderText(int res) {
         headerText.setText(res);
    }

    public void showArrow() {
        arrowIcon.setVisibility(VISIBLE);
    }

    /**
     * Hides with GONE, so the row's height shrinks when the line is off.
     */
    public void showTopLine(boolean isShow) {
        topLine.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setHeaderText(String headerTextContent) {
        headerText.setText(headerTextContent);
    }

}
