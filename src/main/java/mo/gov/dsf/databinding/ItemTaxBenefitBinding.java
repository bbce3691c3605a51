package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.LinearItem;

/**
 * The type item tax benefit binding.
 */
public final class ItemTaxBenefitBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearItem item;

    @NonNull
    public final TextView tvDescription;

    public ItemTaxBenefitBinding(final ConstraintLayout rootView, final LinearItem item,
                                 final TextView tvDescription) {
        this.rootView = rootView;
        this.item = item;
        this.tvDescription = tvDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the child views of the given root view.
     *
     * @param rootView the root view
     * @return the item tax benefit binding
     */
    @NonNull
    public static ItemTaxBenefitBinding bind(@NonNull final View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        missingId:
        {
            // The lookup result is cast to LinearItem on assignment, so a view of another type
            // under this ID throws ClassCastException rather than the missing-view error.
            id = R.id.item;
            final LinearItem item = ViewBindings.findChildViewById(rootView, id);
            if (item == null) {
                break missingId;
            }

            id = R.id.tv_description;
            final TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            // The root is cast only after both children are found.
            return new ItemTaxBenefitBinding((ConstraintLayout) rootView, item, tvDescription);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate item tax benefit binding.
     *
     * @param inflater the inflater
     * @return the item tax benefit binding
     */
    @NonNull
    public static ItemTaxBenefitBinding inflate(@NonNull final LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are ignored.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate item tax benefit binding.
     *
     * @param inflater       the inflater
     * @param parent         the parent
     * @param attachToParent whether to add the inflated view to the parent
     * @return the item tax benefit binding
     */
    @NonNull
    public static ItemTaxBenefitBinding inflate(@NonNull final LayoutInflater inflater,
                                                @Nullable final ViewGroup parent,
                                                final boolean attachToParent) {
        // The view is inflated detached so bind receives the new root. The parent still gives it
        // matching layout params.
        final View view = inflater.inflate(R.layout.item_tax_benefit, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
