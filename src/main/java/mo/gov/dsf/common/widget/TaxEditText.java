/*
 * An AppCompatEditText that each constructor styles with the shape_tax_edit background and a
 * single ViewUtils.DecimalInputFilter.
 */
package mo.gov.dsf.common.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import mo.gov.dsf.R;
import mo.gov.dsf.common.utils.ViewUtils;

public class TaxEditText extends AppCompatEditText {
    public TaxEditText(Context context) {
        super(context);

        initStyle();
    }

    private void initStyle() {
        setBackground(getResources().getDrawable(R.drawable.shape_tax_edit));
        // setFilters replaces the whole filter array, so filters set from XML before this call,
        // such as android:maxLength, no longer apply.
        setFilters(new InputFilter[]{new ViewUtils.DecimalInputFilter()});

    }

    public TaxEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        initStyle();
    }

    public TaxEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle();
    }
}
