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
 * The type item setting place department title binding.
 */
public final class ItemSettingPlaceDepartmentTitleBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView tvTitle;

    public ItemSettingPlaceDepartmentTitleBinding(final ConstraintLayout rootView,
                                                  final ConstraintLayout container,
                                                  final TextView tvTitle) {
        this.rootView = rootView;
        this.container = container;
        this.tvTitle = tvTitle;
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
     * @return the item setting place department title binding
     */
    @NonNull
    public static ItemSettingPlaceDepartmentTitleBinding bind(@NonNull final View rootView) {
        // A missing required child is reported by its ID.
        int id;
        missingId:
        {
            // A root of the wrong type fails here with ClassCastException before tv_title is
            // searched for.
            final ConstraintLayout container = (ConstraintLayout) rootView;
            // With a single lookup, a failure always reports tv_title.
            id = R.id.tv_title;
            final TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemSettingPlaceDepartmentTitleBinding((ConstraintLayout) rootView,
                    container, tvTitle);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        // The message has the form package:id/tv_title.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate item setting place department title binding.
     *
     * @param inflater the inflater
     * @return the item setting place department title binding
     */
    @NonNull
    public static ItemSettingPlaceDepartmentTitleBinding inflate(
            @NonNull final LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from the XML are ignored.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate item setting place department title binding.
     *
     * @param inflater       the inflater
     * @param parent         the parent
     * @param attachToParent whether to add the inflated view to the parent
     * @return the item setting place department title binding
     */
    @NonNull
    public static ItemSettingPlaceDepartmentTitleBinding inflate(@NonNull
                                                                 final LayoutInflater inflater,
                                                                 @Nullable
                                                                 final ViewGroup parent,
                                                                 final boolean attachToParent) {
        // The view is inflated with attach off so the new root is returned; the parent only
        // supplies layout params.
        final View view = inflater.inflate(R.layout.item_setting_place_department_title, parent,
                false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
