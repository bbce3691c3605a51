/*
 * View helpers for background drawables, EditText state, amount input limits, TextView link
 * handling and Toolbar button layout. For link handling, setTextLinkClickListener swaps each
 * URLSpan for a LinkClickSpan, which forwards its URL to an OnLinkClickListener and paints the
 * link in a chosen color resource without underline. DecimalInputFilter is installed on an amount
 * field and decides each edit by comparing the incoming text with the field's current text and
 * cursor range.
 */
package mo.gov.dsf.common.utils;

import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mo.gov.dsf.R;
import mo.gov.dsf.application.CustomApplication;

public class ViewUtils {

    public static GradientDrawable createRectangleDrawable(@ColorInt int solidColor, float radius){
        try {
            GradientDrawable rectBackground =  new GradientDrawable();
            rectBackground.setShape(GradientDrawable.RECTANGLE);
            rectBackground.setColor(solidColor);
            rectBackground.setCornerRadius(radius);
            return rectBackground;
        }catch(Exception e){
            // On any exception it falls back to a default drawable with no color or radius.
            return new GradientDrawable();
        }
    }

    public static boolean isEmpty(EditText editText) {
        // Whitespace-only text also counts as empty.
        return editText.getText() == null || TextUtils.isEmpty(editText.getText().toString().trim());
    }

    public static void setEditTextEditable(EditText editText, boolean editable){
        // Only focusability changes, so a non-editable field still shows its text and keeps its
        // enabled state.
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
    }

    /**
     * 限制输入金额
     */
    public static class DecimalInputFilter implements InputFilter {

        /**
         * Accepts any run of digits and dots, including several dots, so the checks in filter
         * enforce the single decimal point.
         */
        public Pattern pattern = Pattern.compile("([0-9]|\\.)*");


        /**
         *
         * @param source
         * 输入的文字
         * @param start
         * 输入文字的开始位置
         * @param end
         * 输入文字的结束位置
         * @param dest
         * 当前编辑框的已有文字
         * @param dstart
         * 当前光标初始位置
         * @param dend
         * 当前光标结束位置
         * @return
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            String sourceText = source.toString();
            String destText = dest.toString();

            //已有文字超过 19 位时不再接受输入
            if (dest.length() > 19){
                // Returning "" replaces the edited range with nothing, so typing is blocked while
                // deletions still go through.
                return "";
            }

            if(TextUtils.isEmpty(sourceText)){
                // A deletion has an empty source, and returning "" lets it proceed.
                return "";
            }

            Matcher matcher=pattern.matcher(source);

            // 已经存在小数点的情况下，只能输入小数点和数字
            if(destText.contains(".")){
                if(!matcher.matches()){
                    return "";
                }else{
                    if(".".equals(source.toString())){
                        // Rejects a second decimal point.
                        return "";
                    }
                    //验证小数点精度，保证小数点后只能输入两位
                    int index = destText.indexOf(".");
                    // dend minus the dot index is how far past the dot the edit ends. Above 2, the
                    // range's current text is returned and the field stays unchanged, e.g. "12.34"
                    // with the cursor at 5 gives 3. Edits before the dot give zero or less and
                    // pass.
                    int length = dend - index;
                    if(length > 2){
                        return dest.subSequence(dstart, dend);
                    }
                }
            }else{
                // 没有输入小数点的情况下，只能输入数字和小数点
                if (!matcher.matches()) {
                    return "";
                }else{
                    if(".".equals(source.toString()) && TextUtils.isEmpty(destText)){
                        // Rejects a leading "." in an empty field, so amounts start with a digit.
                        return "";
                    }
                    if (!".".equals(source.toString()) && "0".equals(destText)) {
                        // When the field holds only "0", just "." may follow, which prevents input
                        // like "05".
                        return "";
                    }
                }
            }
            // The accepted input replaces the dest range dstart..dend.
            return source.subSequence(start, end);
        }

    }

    public static void setTextLinkClickListener(TextView textView, OnLinkClickListener listener){
        setTextLinkClickListener(textView, 0, listener);
    }

    public static void setTextLinkClickListener(TextView textView, int linkTextColor, OnLinkClickListener listener) {
        // ClickableSpans need LinkMovementMethod to receive taps. Text that isn't Spannable is
        // left untouched.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence charSequence = textView.getText();
        if (charSequence instanceof Spannable) {
            int end = charSequence.length();
            Spannable spannableText = (Spannable) charSequence;
            URLSpan[] urlSpans = spannableText.getSpans(0, end, URLSpan.class);
            // Reads the spans from the original text and replaces them in a copy over the same
            // range, so each tap goes to the listener instead of opening the URL.
            SpannableStringBuilder ssb = new SpannableStringBuilder(charSequence);
            for (URLSpan urlSpan : urlSpans) {
                LinkClickSpan span = new LinkClickSpan(urlSpan.getURL(), linkTextColor, listener);
                ssb.removeSpan(urlSpan);
                ssb.setSpan(span, spannableText.getSpanStart(urlSpan), spannableText.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            textView.setText(ssb);
        }
    }

    /**
     * Receives the URL of the tapped link.
     */
    public interface OnLinkClickListener{
        void onClick(String url);
    }

    public static class LinkClickSpan extends ClickableSpan {

        public final String url;
        public final OnLinkClickListener listener;
        /**
         * Holds a color resource ID that is passed to ContextCompat.getColor, not an ARGB value. 0
         * or less selects R.color.colorPrimary.
         */
        public int textColor;

        public LinkClickSpan(String url, int textColor, OnLinkClickListener listener){
            this.url = url;
            this.listener = listener;
            this.textColor = textColor;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(url);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(ContextCompat.getColor(CustomApplication.getInstance(), textColor > 0 ? textColor : R.color.colorPrimary));
            ds.setUnderlineText(false); // 去掉下划线
        }
    }

    public static void setToolbarButtonGravity(Toolbar toolbar) {
        if( toolbar==null ){
            return;
        }
        // Centers only the first ImageButton child and then stops, taking its layout params to be
        // Toolbar.LayoutParams.
        for(int i = 0; i < toolbar.getChildCount(); i++) {
            if(toolbar.getChildAt(i) instanceof ImageButton) {
                ImageButton imageButton = (ImageButton) toolbar.getChildAt(i);
                Toolbar.LayoutParams params = (Toolbar.LayoutParams)imageButton.getLayoutParams();
                params.gravity = Gravity.CENTER_VERTICAL;
                imageButton.setLayoutParams(params);
               break;
            }
        }
    }


}
