/*
 * Binds the layout_empty_data placeholder: a ConstraintLayout root and the TextView that carries
 * its empty-data message. bind requires that TextView by id and throws, naming the id, when it is
 * absent.
 */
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

public final class LayoutEmptyDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutEmptyData;

  @NonNull
  public final TextView tvEmptyData;

  public LayoutEmptyDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutEmptyData, @NonNull TextView tvEmptyData) {
    this.rootView = rootView;
    this.layoutEmptyData = layoutEmptyData;
    this.tvEmptyData = tvEmptyData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call passes false, so the parent only supplies layout params. Attaching the view
    // is left to the explicit addView step below.
    View root = inflater.inflate(R.layout.layout_empty_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layoutEmptyData is the root cast rather than a looked-up child, so it and rootView are the
      // same object. That is why no id check guards it.
      ConstraintLayout layoutEmptyData = (ConstraintLayout) rootView;

      id = R.id.tv_empty_data;
      TextView tvEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyData == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, giving the binding the same view under both
      // fields.
      return new LayoutEmptyDataBinding((ConstraintLayout) rootView, layoutEmptyData, tvEmptyData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
