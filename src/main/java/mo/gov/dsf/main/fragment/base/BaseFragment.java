package mo.gov.dsf.main.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import mo.gov.dsf.R;
import progress.ProgressView;

/**
 * Base of the app's fragments: inflates the layout given to the constructor once, runs init()
 * and bindEvents(View) on it once, and keeps it: a page that comes back from the back stack shows
 * the same views again. Progress goes through the host activity; the empty and error views are
 * the layout's layout_empty_data and layout_error_data stubs.
 */
public abstract class BaseFragment extends Fragment implements ProgressView {
    public String LOG_TAG = getClass().getSimpleName();
    public AppCompatActivity mActivity;

    @LayoutRes
    private final int layoutId;
    private View rootView;
    private boolean created;
    private View emptyView;
    private View errorView;

    public BaseFragment(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (AppCompatActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(layoutId, container, false);
            created = true;
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (created) {
            created = false;
            init();
            bindEvents(view);
        }
    }

    public abstract void init();

    public void bindEvents(View rootView) {
    }

    public void errorReload() {
    }

    public <T extends View> T findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    public void showProgressDialog(String message) {
        if (mActivity instanceof ProgressView) {
            ((ProgressView) mActivity).showProgressDialog(message);
        }
    }

    public void hideProgressDialog() {
        if (mActivity instanceof ProgressView) {
            ((ProgressView) mActivity).hideProgressDialog();
        }
    }

    /**
     * Shows the empty view with the message, or the default text when it is empty. Nothing is
     * shown when the layout has no empty stub.
     */
    public void showEmptyView(String message) {
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.user_empty_data);
        }
        if (emptyView == null) {
            ViewStub stub = findViewById(R.id.layout_empty_data);
            if (stub == null) return;
            emptyView = stub.inflate();
        }
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty_data);
        if (tvEmpty != null) {
            tvEmpty.setText(message);
        }
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the error view, whose reload button calls errorReload(). Nothing is shown when the
     * layout has no error stub.
     */
    public void showErrorView() {
        if (errorView == null) {
            ViewStub stub = findViewById(R.id.layout_error_data);
            if (stub == null) return;
            errorView = stub.inflate();
            View reload = errorView.findViewById(R.id.btn_reload);
            if (reload != null) {
                reload.setOnClickListener(v -> errorReload());
            }
        }
        errorView.setVisibility(View.VISIBLE);
    }

    public void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }
}
