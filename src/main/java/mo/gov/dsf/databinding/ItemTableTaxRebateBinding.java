package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;

/**
 * The type item table tax rebate binding.
 */
public final class ItemTableTaxRebateBinding implements ViewBinding {
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvHasPlant;

    @NonNull
    public final AppCompatTextView tvNoPlant;

    @NonNull
    public final AppCompatTextView tvYear;

    public ItemTableTaxRebateBinding(final LinearLayout rootView,
                                     final AppCompatTextView tvHasPlant,
                                     final AppCompatTextView tvNoPlant,
                                     final AppCompatTextView tvYear) {
        this.rootView = rootView;
        this.tvHasPlant = tvHasPlant;
        this.tvNoPlant = tvNoPlant;
        this.tvYear = tvYear;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the child views of the given root view.
     *
     * @param rootView the root view
     * @return the item table tax rebate binding
     */
    @NonNull
    public static ItemTableTaxRebateBinding bind(@NonNull final View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        missingId:
        {
            // If both tv_has_plant and tv_year are absent, only tv_has_plant is named.
            id = R.id.tv_has_plant;
            final AppCompatTextView tvHasPlant = ViewBindings.findChildViewById(rootView, id);
            if (tvHasPlant == null) {
                break missingId;
            }

            id = R.id.tv_no_plant;
            final AppCompatTextView tvNoPlant = ViewBindings.findChildViewById(rootView, id);
            if (tvNoPlant == null) {
                break missingId;
            }

            id = R.id.tv_year;
            final AppCompatTextView tvYear = ViewBindings.findChildViewById(rootView, id);
            if (tvYear == null) {
                break missingId;
            }

            // The root is cast only after every child is found, so a root of the wrong type fails
            // here with ClassCastException.
            return new ItemTableTaxRebateBinding((LinearLayout) rootView, tvHasPlant, tvNoPlant,
                    tvYear);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        // The message has the form package:id/tv_year when only tv_year is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate item table tax rebate binding.
     *
     * @param inflater the inflater
     * @return the item table tax rebate binding
     */
    @NonNull
    public static ItemTableTaxRebateBinding inflate(@NonNull final LayoutInflater inflater) {
        // A null parent means layout_ attributes on the root are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate item table tax rebate binding.
     *
     * @param inflater       the inflater
     * @param parent         the parent
     * @param attachToParent whether to add the inflated view to the parent
     * @return the item table tax rebate binding
     */
    @NonNull
    public static ItemTableTaxRebateBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The view is inflated with attach off so the inflated root is returned, and it is added
        // by hand when requested.
        final View view = inflater.inflate(R.layout.item_table_tax_rebate, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
