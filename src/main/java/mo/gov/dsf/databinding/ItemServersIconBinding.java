package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;

/**
 * The type item servers icon binding.
 */
public final class ItemServersIconBinding implements ViewBinding {
    public final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout imgContainer;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatTextView tvContent;

    public ItemServersIconBinding(final LinearLayout rootView,
                                  final ConstraintLayout imgContainer,
                                  final AppCompatImageView ivIcon,
                                  final AppCompatTextView tvContent) {
        this.rootView = rootView;
        this.imgContainer = imgContainer;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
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
     * @return the item servers icon binding
     */
    @NonNull
    public static ItemServersIconBinding bind(@NonNull final View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        // id is set before each lookup, so after a break it still holds the ID that failed.
        missingId:
        {
            id = R.id.img_container;
            final ConstraintLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
            if (imgContainer == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            final AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_content;
            final AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The root is cast only after all three children are found, so a root of another type
            // fails here with ClassCastException rather than the missing-view error.
            return new ItemServersIconBinding((LinearLayout) rootView, imgContainer, ivIcon, tvContent);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name, of the form package:id/tv_content when
        // tv_content is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate item servers icon binding.
     *
     * @param inflater the inflater
     * @return the item servers icon binding
     */
    @NonNull
    public static ItemServersIconBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent, LayoutInflater cannot build layout params, so layout_ attributes on the
        // root of the XML are dropped.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate item servers icon binding.
     *
     * @param inflater       the inflater
     * @param parent         the parent
     * @param attachToParent whether to add the inflated view to the parent
     * @return the item servers icon binding
     */
    @NonNull
    public static ItemServersIconBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // This inflates detached even when attachToParent is true, because with attach set
        // LayoutInflater would return the parent instead of the new root. The parent is still
        // passed so the root gets matching layout params.
        final View view = inflater.inflate(R.layout.item_servers_icon, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(view);
        }
        return bind(view);
    }
}
