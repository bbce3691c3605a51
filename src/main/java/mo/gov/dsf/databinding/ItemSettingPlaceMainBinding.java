/*
 * Holds typed references to the views of the item_setting_place_main layout so callers can reach
 * them without repeated lookups. Each inflate method builds the view tree from that layout,
 * optionally attaches it to a parent, and passes it to bind. bind checks that all nine required
 * children exist, then stores them with the root in an immutable binding. Both rootView and
 * container refer to the same root view. A layout that lacks any required child fails in bind with
 * an exception naming that child's resource ID.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;

/**
 * The type item setting place main binding.
 */
public final class ItemSettingPlaceMainBinding implements ViewBinding {
    /**
     * Returned by getRoot; after bind this is the same object as container.
     */
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final Guideline guide1;

    @NonNull
    public final Guideline guide2;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final ConstraintLayout itemContent;

    @NonNull
    public final AppCompatImageView ivAddress;

    @NonNull
    public final AppCompatImageView ivArrow;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPhone;

    /**
     * Stores the views as given without checking them; bind verifies that each is non-null before
     * it calls this.
     */
    public ItemSettingPlaceMainBinding(final ConstraintLayout rootView,
                                       final ConstraintLayout container, final Guideline guide1,
                                       final Guideline guide2, final AppCompatImageView image,
                                       final ConstraintLayout itemContent,
                                       final AppCompatImageView ivAddress,
                                       final AppCompatImageView ivArrow,
                                       final TextView tvAddress, final TextView tvName,
                                       final TextView tvPhone) {
        this.rootView = rootView;
        this.container = container;
        this.guide1 = guide1;
        this.guide2 = guide2;
        this.image = image;
        this.itemContent = itemContent;
        this.ivAddress = ivAddress;
        this.ivArrow = ivArrow;
        this.tvAddress = tvAddress;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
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
     * @return the item setting place main binding
     */
    @NonNull
    public static ItemSettingPlaceMainBinding bind(@NonNull final View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        // The labeled block lets any failed lookup jump past the return to the error path while id
        // still holds the ID that failed; reaching the return means all nine lookups succeeded.
        missingId:
        {
            // The root is used as container without a lookup; a root that is not a
            // ConstraintLayout throws ClassCastException here, before any child is checked.
            final ConstraintLayout container = (ConstraintLayout) rootView;

            // Guidelines are looked up like any other child, so a layout without either one also
            // fails to bind.
            id = R.id.guide1;
            final Guideline guide1 = ViewBindings.findChildViewById(rootView, id);
            if (guide1 == null) {
                break missingId;
            }

            id = R.id.guide2;
            final Guideline guide2 = ViewBindings.findChildViewById(rootView, id);
            if (guide2 == null) {
                break missingId;
            }

            id = R.id.image;
            final AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // item_content is a separate ConstraintLayout found below the root, not the root
            // itself.
            id = R.id.item_content;
            final ConstraintLayout itemContent = ViewBindings.findChildViewById(rootView, id);
            if (itemContent == null) {
                break missingId;
            }

            id = R.id.iv_address;
            final AppCompatImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
            if (ivAddress == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            final AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tv_address;
            final TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_name;
            final TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // If tv_phone is the only missing child, id is still R.id.tv_phone when the block
            // breaks, and the message names that resource.
            id = R.id.tv_phone;
            final TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            return new ItemSettingPlaceMainBinding((ConstraintLayout) rootView, container, guide1,
                    guide2, image, itemContent, ivAddress, ivArrow, tvAddress, tvName, tvPhone);
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate item setting place main binding.
     *
     * @param inflater the inflater
     * @return the item setting place main binding
     */
    @NonNull
    public static ItemSettingPlaceMainBinding inflate(@NonNull final LayoutInflater inflater) {
        // With a null parent, the inflated root gets no layout params from a parent and is never
        // attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate item setting place main binding.
     *
     * @param inflater       the inflater
     * @param parent         the parent
     * @param attachToParent whether to add the inflated view to the parent
     * @return the item setting place main binding
     */
    @NonNull
    public static ItemSettingPlaceMainBinding inflate(@NonNull final LayoutInflater inflater,
                                                      @Nullable final ViewGroup parent,
                                                      final boolean attachToParent) {
        // attachToRoot is always false here, so the inflater only uses parent to build layout
        // params; attaching, if requested, happens separately below.
        final View view = inflater.inflate(R.layout.item_setting_place_main, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(view);
        }
        // Binding runs after attaching, so a missing child throws while the view is already added
        // to parent.
        return bind(view);
    }
}
