/* Stand-in for Anko's AlertBuilder (org.jetbrains.anko, not served by any registry here): collects an alert's title, message and buttons and shows them as an android.app.AlertDialog. */
package org.jetbrains.anko;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class AlertBuilder<D extends DialogInterface> {
    private final AlertDialog.Builder builder;
    private CharSequence title;
    private CharSequence message;

    public AlertBuilder(Context ctx) {
        builder = new AlertDialog.Builder(ctx);
    }

    public Context getCtx() {
        return builder.getContext();
    }

    /**
     * This getter and getMessage give back the last value set, or null; Anko's builder throws when
     * either is read, as it has no getter for them.
     */
    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        builder.setTitle(this.title = title);
    }

    public CharSequence getMessage() {
        return message;
    }

    public void setMessage(CharSequence message) {
        builder.setMessage(this.message = message);
    }

    public void positiveButton(CharSequence text, Function1<? super DialogInterface, Unit> onClicked) {
        builder.setPositiveButton(text, (dialog, which) -> onClicked.invoke(dialog));
    }

    public void negativeButton(CharSequence text, Function1<? super DialogInterface, Unit> onClicked) {
        builder.setNegativeButton(text, (dialog, which) -> onClicked.invoke(dialog));
    }

    @SuppressWarnings("unchecked")
    public D show() {
        return (D) builder.show();
    }
}
