/*
 * An edit text that, from every constructor, swaps in the shape_tax_edit background and installs
 * ViewUtils.EditInputFilter as its only input filter.
 */
package mo.gov.dsf.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import tax.app.common.util.ViewUtils;

import mo.gov.dsf.app.android.R;

public class TaxEditText extends AppCompatEditText {

    public TaxEditText(Context context) {
        super(context);
        initStyle();
    }

    public TaxEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyle();
    }

    public TaxEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle();
    }

    public final void initStyle() {
        setBackground(getResources().getDrawable(R.drawable.shape_tax_edit));
        // setFilters replaces the whole filter array, so an android:maxLength set in XML, which
        // TextView applies as a filter, no longer applies.
        setFilters(new InputFilter[] { new ViewUtils.EditInputFilter()});
    }
}
