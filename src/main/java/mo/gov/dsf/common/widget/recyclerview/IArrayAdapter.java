package mo.gov.dsf.common.widget.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Spinner adapter whose closed spinner puts baseTitle before the chosen entry, so the spinner
 * tells what it selects; the drop-down lists the plain entries. Until the user has picked an
 * entry (base), the closed spinner shows baseTitle alone.
 */
public class IArrayAdapter extends ArrayAdapter<String> {
    private final int mTextViewId;
    private String baseTitle;
    private boolean isBase = true;

    public IArrayAdapter(@NonNull Context context, int layoutId, int textViewId, @NonNull List<String> objects) {
        super(context, layoutId, textViewId, objects);
        this.mTextViewId = textViewId;
    }

    public String getBaseTitle() {
        return baseTitle;
    }

    public void setBaseTitle(String baseTitle) {
        this.baseTitle = baseTitle;
        notifyDataSetChanged();
    }

    public void setBase(boolean base) {
        this.isBase = base;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (!TextUtils.isEmpty(baseTitle)) {
            TextView textView = view.findViewById(mTextViewId);
            if (textView != null) {
                textView.setText(isBase ? baseTitle : baseTitle + ": " + getItem(position));
            }
        }
        return view;
    }
}
