/*
 * Holds one shared queue of dialogs and shows them one at a time. add enqueues a dialog and at
 * once tries to show the head of the queue, and showNext does nothing while paused. QueuedDialog
 * sets and clears the pause flag from its own show and dismiss, so a waiting dialog appears only
 * after the current queued one is dismissed.
 */
package dialogqueue;

import com.nortevio.logutil.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/* Shows queued dialogs one at a time; paused while a queued dialog is showing. */
public class DialogQueue {
    public static DialogQueue instance = new DialogQueue();
    public BlockingQueue<QueuedDialog> dialogQueue = new LinkedBlockingQueue<>();
    public boolean paused = false;

    public static DialogQueue getInstance() {
        return instance;
    }

    public final void putInQueue(QueuedDialog queuedDialog) {
        try {
            this.dialogQueue.put(queuedDialog);
        } catch (InterruptedException e) {
            Logger.printError(e);
        }
    }

    public void add(QueuedDialog queuedDialog) {
        putInQueue(queuedDialog);
        showNext();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void showNext() {
        QueuedDialog next;
        try {
            // The 1 ms poll returns at once on an empty queue instead of blocking. A polled dialog
            // is taken off the queue even when it is already showing and so is skipped. If its
            // show returns early because the activity is finishing, the dialog is lost and paused
            // stays false.
            if (!this.paused && (next = this.dialogQueue.poll(1L, TimeUnit.MILLISECONDS)) != null && !next.isShowing()) {
                next.show();
            }
        } catch (InterruptedException e) {
            Logger.printError(e);
        }
    }
}
