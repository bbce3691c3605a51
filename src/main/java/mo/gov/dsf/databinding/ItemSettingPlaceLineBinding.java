package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mo.gov.dsf.R;

/**
 * The type item setting place line binding.
 */
public final class ItemSettingPlaceLineBinding implements ViewBinding {
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    public ItemSettingPlaceLineBinding(final FrameLayout rootView,
                                       final FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the given root view.
     *
     * @param rootView the root view
     * @return the item setting place line binding
     */
    @NonNull
    public static ItemSettingPlaceLineBinding bind(@NonNull final View rootView) {
        // Casting null never fails, so without this check a null root would yield a binding with
        // null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        final FrameLayout container = (FrameLayout) rootView;

        return new ItemSettingPlaceLineBinding((FrameLayout) rootView, container);
    }

    /**
     * Inflate item setting place line binding.
     *
     * @param inflater the inflater
     * @return the item setting place line binding
     */
    @NonNull
    public static ItemSettingPlaceLineBinding inflate(@NonNull final LayoutInflater inflater) {
        // A null parent drops the root's layout_ attributes.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate item setting place line binding.
     *
     * @param inflater       the inflater
     * @param parent         the parent
     * @param attachToParent whether to add the inflated view to the parent
     * @return the item setting place line binding
     */
    @NonNull
    public static ItemSettingPlaceLineBinding inflate(@NonNull final LayoutInflater inflater,
                                                      @Nullable final ViewGroup parent,
                                                      final boolean attachToParent) {
        // The view is inflated detached so the inflated root, not the parent, is bound.
        final View view = inflater.inflate(R.layout.item_setting_place_line, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
