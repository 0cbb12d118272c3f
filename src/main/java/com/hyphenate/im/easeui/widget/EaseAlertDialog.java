/*
 * Wraps a platform AlertDialog built once in the constructor; show() displays it. OK, Cancel and
 * dismissal all go through answer(), which reports to the user at most once per dialog object.
 */
package com.hyphenate.im.easeui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Confirmation dialog of the chat screens: a title (may be null), a message and OK, plus Cancel
 * when showCancel. The user's answer goes to the AlertDialogUser with the bundle given; closing
 * the dialog any other way counts as not confirmed.
 */
public class EaseAlertDialog {

    public interface AlertDialogUser {
        void onResult(boolean confirmed, Bundle bundle);
    }

    private final AlertDialog dialog;
    /**
     * Set by the first answer and never reset, so later clicks or dismissals on this object report
     * nothing.
     */
    private boolean answered;

    public EaseAlertDialog(Context context, int titleRes, int msgRes, Bundle bundle, AlertDialogUser user, boolean showCancel) {
        this(context, context.getString(titleRes), context.getString(msgRes), bundle, user, showCancel);
    }

    public EaseAlertDialog(Context context, String title, String msg, final Bundle bundle, final AlertDialogUser user, boolean showCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(msg);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                answer(user, true, bundle);
            }
        });
        if (showCancel) {
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    answer(user, false, bundle);
                }
            });
        }
        // Back, a tap outside or a dismiss() call also end here; without this listener the user
        // would not hear back in those cases.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                answer(user, false, bundle);
            }
        });
        dialog = builder.create();
    }

    private void answer(AlertDialogUser user, boolean confirmed, Bundle bundle) {
        // A button click also dismisses the dialog, so onDismiss runs right after onClick; this
        // check keeps that dismissal from sending a second, false result after OK.
        if (answered) {
            return;
        }
        answered = true;
        // A null user is allowed; the answer is then only recorded.
        if (user != null) {
            user.onResult(confirmed, bundle);
        }
    }

    public void show() {
        dialog.show();
    }
}
