/*
 * Dialog that can join the shared DialogQueue. enqueue marks it queued and hands it over, a real
 * show pauses the queue, and dismiss unpauses it and shows the next waiting dialog. A dialog shown
 * without enqueue never touches the queue.
 */
package dialogqueue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class QueuedDialog extends Dialog {
    public Boolean queued = false;

    public QueuedDialog(Context context) {
        super(context);
    }

    public QueuedDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void enqueue() {
        this.queued = true;
        DialogQueue.getInstance().add(this);
    }

    @Override // android.app.Dialog
    public void dismiss() {
        super.dismiss();
        if (this.queued) {
            DialogQueue.getInstance().setPaused(false);
            DialogQueue.getInstance().showNext();
        }
    }

    @Override // android.app.Dialog
    public void show() {
        // Returns without showing when the context is an Activity that is finishing or destroyed,
        // so the queue is not paused in that case.
        if ((getContext() instanceof Activity) && (((Activity) getContext()).isFinishing() || ((Activity) getContext()).isDestroyed())) {
            return;
        }
        super.show();
        if (this.queued) {
            DialogQueue.getInstance().setPaused(true);
        }
    }
}
