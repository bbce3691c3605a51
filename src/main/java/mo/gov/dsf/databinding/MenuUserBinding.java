/*
 * Binds the menu_user layout. The inflate overloads create it and pass the root to bind, which
 * fetches fourteen required children by id and builds a holder whose final fields expose them. The
 * root must be a ConstraintLayout and is kept only as rootView, which getRoot returns. When a
 * child is absent, bind stops at the first missing id in its check order and throws a
 * NullPointerException carrying that id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;

public final class MenuUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A child with id container, distinct from rootView: findChildViewById does not match the root,
   * so this is a view below it.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * The three item fields are ConstraintLayout rows; bind casts each lookup to that type, so
   * changing a row to another layout class in the XML makes bind fail with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout itemLogout;

  @NonNull
  public final ConstraintLayout itemPersonalMessage;

  @NonNull
  public final ConstraintLayout itemPersonalTodo;

  @NonNull
  public final AppCompatImageView ivLogout;

  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final AppCompatImageView ivTodo;

  /**
   * sup and triangle are plain View lookups: only presence is checked, and any View subclass is
   * accepted.
   */
  @NonNull
  public final View sup;

  @NonNull
  public final View triangle;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvPersonalMessage;

  @NonNull
  public final TextView tvPersonalTodo;

  @NonNull
  public final TextView tvReadNumber;

  @NonNull
  public final TextView tvTodoNumber;

  /**
   * Keeps the views as given without checking them; argument order must match bind's call, and
   * many arguments share a type, so a swap would still compile.
   */
  public MenuUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout itemLogout,
      @NonNull ConstraintLayout itemPersonalMessage, @NonNull ConstraintLayout itemPersonalTodo,
      @NonNull AppCompatImageView ivLogout, @NonNull AppCompatImageView ivMessage,
      @NonNull AppCompatImageView ivTodo, @NonNull View sup, @NonNull View triangle,
      @NonNull TextView tvLogout, @NonNull TextView tvPersonalMessage,
      @NonNull TextView tvPersonalTodo, @NonNull TextView tvReadNumber,
      @NonNull TextView tvTodoNumber) {
    this.rootView = rootView;
    this.container = container;
    this.itemLogout = itemLogout;
    this.itemPersonalMessage = itemPersonalMessage;
    this.itemPersonalTodo = itemPersonalTodo;
    this.ivLogout = ivLogout;
    this.ivMessage = ivMessage;
    this.ivTodo = ivTodo;
    this.sup = sup;
    this.triangle = triangle;
    this.tvLogout = tvLogout;
    this.tvPersonalMessage = tvPersonalMessage;
    this.tvPersonalTodo = tvPersonalTodo;
    this.tvReadNumber = tvReadNumber;
    this.tvTodoNumber = tvTodoNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the addView call below does, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.menu_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuUserBinding bind(@NonNull View rootView) {
    int id;
    // Success returns inside this block; leaving it by break means id holds the lookup that came
    // back null.
    missingId: {
      // Lookups run in this order, so if both container and item_logout are missing, the message
      // names container.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.item_logout;
      ConstraintLayout itemLogout = ViewBindings.findChildViewById(rootView, id);
      if (itemLogout == null) {
        break missingId;
      }

      id = R.id.item_personal_message;
      ConstraintLayout itemPersonalMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemPersonalMessage == null) {
        break missingId;
      }

      id = R.id.item_personal_todo;
      ConstraintLayout itemPersonalTodo = ViewBindings.findChildViewById(rootView, id);
      if (itemPersonalTodo == null) {
        break missingId;
      }

      id = R.id.iv_logout;
      AppCompatImageView ivLogout = ViewBindings.findChildViewById(rootView, id);
      if (ivLogout == null) {
        break missingId;
      }

      id = R.id.iv_message;
      AppCompatImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_todo;
      AppCompatImageView ivTodo = ViewBindings.findChildViewById(rootView, id);
      if (ivTodo == null) {
        break missingId;
      }

      id = R.id.sup;
      View sup = ViewBindings.findChildViewById(rootView, id);
      if (sup == null) {
        break missingId;
      }

      id = R.id.triangle;
      View triangle = ViewBindings.findChildViewById(rootView, id);
      if (triangle == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_personal_message;
      TextView tvPersonalMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalMessage == null) {
        break missingId;
      }

      id = R.id.tv_personal_todo;
      TextView tvPersonalTodo = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalTodo == null) {
        break missingId;
      }

      id = R.id.tv_read_number;
      TextView tvReadNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvReadNumber == null) {
        break missingId;
      }

      id = R.id.tv_todo_number;
      TextView tvTodoNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTodoNumber == null) {
        break missingId;
      }

      // The root cast runs only after all lookups pass, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new MenuUserBinding((ConstraintLayout) rootView, container, itemLogout,
          itemPersonalMessage, itemPersonalTodo, ivLogout, ivMessage, ivTodo, sup, triangle,
          tvLogout, tvPersonalMessage, tvPersonalTodo, tvReadNumber, tvTodoNumber);
    }
    // Converts the failed id to its resource name for the message, such as a name ending in
    // id/tv_todo_number when that view was the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
