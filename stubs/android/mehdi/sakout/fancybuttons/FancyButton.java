// Stand-in for FancyButtons (com.github.medyo:fancybuttons, mehdi.sakout.fancybuttons.FancyButton), which the
// build's Maven repository does not serve. A horizontal LinearLayout with an optional icon and a text label
// (layout attributes fb_text and fb_textColor);
// only the members the app calls.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Draws no background, border or rounded corners of its own, unlike the real button.
 */
public class FancyButton extends LinearLayout {

    private final ImageView iconView;
    private final TextView textView;
    private int textColor;
    private int disableTextColor;
    private boolean disableTextColorSet;

    public FancyButton(Context context) {
        this(context, null);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FancyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
        iconView = new ImageView(context);
        iconView.setVisibility(GONE);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textColor = textView.getCurrentTextColor();
        if (attrs != null) {
            String ns = "http://schemas.android.com/apk/res-auto";
            int textRes = attrs.getAttributeResourceValue(ns, "fb_text", 0);
            CharSequence text = textRes != 0 ? context.getText(textRes) : attrs.getAttributeValue(ns, "fb_text");
            if (text != null) {
                textView.setText(text);
            }
            // Only a color resource reference is read here, so a literal color such as #ffffff
            // gives 0 and is ignored, while the real button accepts either.
            int colorRes = attrs.getAttributeResourceValue(ns, "fb_textColor", 0);
            if (colorRes != 0) {
                textColor = context.getColor(colorRes);
                applyTextColor();
            }
        }
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textColor = color;
        applyTextColor();
    }

    public void setDisableTextColor(int color) {
        disableTextColor = color;
        disableTextColorSet = true;
        applyTextColor();
    }

    public void setIconResource(int drawableRes) {
        iconView.setImageResource(drawableRes);
        iconView.setVisibility(drawableRes == 0 ? GONE : VISIBLE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        applyTextColor();
    }

    private void applyTextColor() {
        textView.setTextColor(ColorStateList.valueOf(!isEnabled() && disableTextColorSet ? disableTextColor : textColor));
    }
}
