/*
 * On execute, first tells the parent's lifecycle that the dialog was dismissed, then calls dismiss
 * only if the Dialog is still showing, so a dialog that is already closed is left untouched.
 */
package api.core;

import android.app.Dialog;

/**
 * A DialogTask that dismisses the {@link Dialog} instance.
 */
public final class DialogDismissTask extends DialogTask {
    public final Dialog dialog;
    public final DialogRunnable parent;

    public DialogDismissTask(DialogRunnable parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void execute() {
        DialogLifecycle.notifyDismissed(this.parent.lifecycle);
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }

    }
}
