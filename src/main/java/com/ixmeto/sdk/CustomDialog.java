/*
 * A dialog whose Builder collects button texts, click listeners, and either a message or a content
 * view. create() inflates the dialog_boc_promote layout into a new CustomDialog with the
 * R.style.Dialog theme. A button is shown only if its text was set, and a click passes the dialog
 * and its button constant to the matching listener. The dialog never dismisses itself on a click,
 * so listeners must do it, as AdActivity's listeners do.
 */
package com.ixmeto.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The setters only store values and nothing is applied until create(), so a later setter call
     * affects only dialogs created after it.
     */
    public static class Builder {

        public Context context;
        public String positiveButtonText;
        public String negativeButtonText;

        public String message;
        /**
         * Resolves to DialogInterface.OnClickListener; each listener receives the built dialog and
         * BUTTON_POSITIVE or BUTTON_NEGATIVE.
         */
        public OnClickListener
                positiveButtonClickListener,
                negativeButtonClickListener;

        /**
         * Used only when message is null; a set message takes priority and the content view is
         * then ignored.
         */
        public View contentView;

        public Builder(Context context) {
            this.context = context;
        }


        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog message from resource
         */
        public Builder setMessage(int message) {
            // The resource overloads resolve the text at once through context.getText and store it
            // as a String.
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Each call inflates a new layout into a new dialog, so one Builder can create several
         * independent dialogs.
         */
        public CustomDialog create() {
            LayoutInflater
                    inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_boc_promote, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // set the confirm button
            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.positiveTextView)).setText(positiveButtonText);
                // A button with text but no listener is shown, but clicking it does nothing.
                if (positiveButtonClickListener != null) {
                    layout.findViewById(R.id.positiveTextView)
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.positiveTextView).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                ((TextView) layout.findViewById(R.id.negativeTextView)).setText(negativeButtonText);
                // The cancel button follows the same rule: with text but no listener it is shown,
                // but clicks do nothing.
                if (negativeButtonClickListener != null) {
                    layout.findViewById(R.id.negativeTextView)
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.negativeTextView).setVisibility(
                        View.GONE);
            }
            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content))
                        .addView(contentView, new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT));
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
