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
 * The type item setting place worktime binding.
 */
public final class ItemSettingPlaceWorktimeBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTime;

    public ItemSettingPlaceWorktimeBinding(final ConstraintLayout rootView,
                                           final ConstraintLayout container,
                                           final TextView tvDesc, final TextView tvTime) {
        this.rootView = rootView;
        this.container = container;
        this.tvDesc = tvDesc;
        this.tvTime = tvTime;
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
     * @return the item setting place worktime binding
     */
    @NonNull
    public static ItemSettingPlaceWorktimeBinding bind(@NonNull final View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        missingId:
        {
            // A root of another type fails here with ClassCastException before either child is
            // searched for.
            final ConstraintLayout container = (ConstraintLayout) rootView;
            // If both children are absent, the exception names only tv_desc.
            id = R.id.tv_desc;
            final TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_time;
            final TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // rootView and container are the same object.
            return new ItemSettingPlaceWorktimeBinding((ConstraintLayout) rootView, container,
                    tvDesc, tvTime);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate item setting place worktime binding.
     *
     * @param inflater the inflater
     * @return the item setting place worktime binding
     */
    @NonNull
    public static ItemSettingPlaceWorktimeBinding inflate(@NonNull final LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are ignored.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate item setting place worktime binding.
     *
     * @param inflater       the inflater
     * @param parent         the parent
     * @param attachToParent whether to add the inflated view to the parent
     * @return the item setting place worktime binding
     */
    @NonNull
    public static ItemSettingPlaceWorktimeBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The view is inflated with attach off so the inflated root is what gets bound. The parent
        // still supplies layout params.
        final View view = inflater.inflate(R.layout.item_setting_place_worktime, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
