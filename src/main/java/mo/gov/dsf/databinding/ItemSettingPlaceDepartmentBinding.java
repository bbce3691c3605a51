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

/**
 * The type item setting place department binding.
 */
public final class ItemSettingPlaceDepartmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView tvDec;

    @NonNull
    public final TextView tvDepartment;

    @NonNull
    public final TextView tvPos;

    public ItemSettingPlaceDepartmentBinding(final ConstraintLayout rootView,
                                             final ConstraintLayout container,
                                             final TextView tvDec, final TextView tvDepartment,
                                             final TextView tvPos) {
        this.rootView = rootView;
        this.container = container;
        this.tvDec = tvDec;
        this.tvDepartment = tvDepartment;
        this.tvPos = tvPos;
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
     * @return the item setting place department binding
     */
    @NonNull
    public static ItemSettingPlaceDepartmentBinding bind(@NonNull final View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        missingId:
        {
            // Casting first means a root of the wrong type fails with ClassCastException before
            // any child is looked up.
            final ConstraintLayout container = (ConstraintLayout) rootView;

            // If both tv_dec and tv_pos are absent, only tv_dec is named in the exception.
            id = R.id.tv_dec;
            final TextView tvDec = ViewBindings.findChildViewById(rootView, id);
            if (tvDec == null) {
                break missingId;
            }

            id = R.id.tv_department;
            final TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
            if (tvDepartment == null) {
                break missingId;
            }

            id = R.id.tv_pos;
            final TextView tvPos = ViewBindings.findChildViewById(rootView, id);
            if (tvPos == null) {
                break missingId;
            }

            // The same root object is passed twice, as rootView and as container.
            return new ItemSettingPlaceDepartmentBinding((ConstraintLayout) rootView, container, tvDec,
                    tvDepartment, tvPos);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate item setting place department binding.
     *
     * @param inflater the inflater
     * @return the item setting place department binding
     */
    @NonNull
    public static ItemSettingPlaceDepartmentBinding inflate(@NonNull final LayoutInflater inflater) {
        // A null parent means layout_ attributes on the root of the XML are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate item setting place department binding.
     *
     * @param inflater       the inflater
     * @param parent         the parent
     * @param attachToParent whether to add the inflated view to the parent
     * @return the item setting place department binding
     */
    @NonNull
    public static ItemSettingPlaceDepartmentBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The view is inflated detached so that it, not the parent, is what gets bound. Passing
        // the parent still gives the root matching layout params.
        final View view = inflater.inflate(R.layout.item_setting_place_department, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
