package progress;

/**
 * A screen that can show and hide a blocking progress dialog while a request runs.
 * Implemented by BaseActivity and PopLoginDialog.
 */
public interface ProgressView {

    void showProgressDialog(String message);

    void hideProgressDialog();
}
