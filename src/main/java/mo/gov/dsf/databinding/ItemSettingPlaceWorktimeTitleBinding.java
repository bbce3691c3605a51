package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;

/**
 * The type item setting place worktime title binding.
 */
public final class ItemSettingPlaceWorktimeTitleBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView image;

    public ItemSettingPlaceWorktimeTitleBinding(final ConstraintLayout rootView,
                                                final ConstraintLayout container,
                                                final AppCompatImageView image) {
        this.rootView = rootView;
        this.container = container;
        this.image = image;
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
     * @return the item setting place worktime title binding
     */
    @NonNull
    public static ItemSettingPlaceWorktimeTitleBinding bind(@NonNull final View rootView) {
        // A missing required child is reported by its ID.
        int id;
        missingId:
        {
            // The root type is checked here, before the image lookup.
            final ConstraintLayout container = (ConstraintLayout) rootView;
            // Only one ID is tried, so any missing-view failure reports image.
            id = R.id.image;
            final AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as container.
            return new ItemSettingPlaceWorktimeTitleBinding((ConstraintLayout) rootView, container
                    , image);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate item setting place worktime title binding.
     *
     * @param inflater the inflater
     * @return the item setting place worktime title binding
     */
    @NonNull
    public static ItemSettingPlaceWorktimeTitleBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from the XML are dropped.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate item setting place worktime title binding.
     *
     * @param inflater       the inflater
     * @param parent         the parent
     * @param attachToParent whether to add the inflated view to the parent
     * @return the item setting place worktime title binding
     */
    @NonNull
    public static ItemSettingPlaceWorktimeTitleBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The view is inflated detached so the new root, not the parent, is returned to bind.
        final View view = inflater.inflate(R.layout.item_setting_place_worktime_title, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
