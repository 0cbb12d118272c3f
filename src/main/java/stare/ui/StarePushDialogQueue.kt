/*
 * Shows push dialogs one at a time from a process-wide first-in, first-out queue. submit stores
 * the fragment manager, queues the dialog and tries to show the head of the queue. showNext must
 * be called again to show the dialog after it. While paused, showNext leaves dialogs in the queue,
 * and setPaused shows nothing by itself.
 */
package stare.ui

import androidx.fragment.app.FragmentManager
import com.nortevio.logutil.Logger
import com.dalvazo.staremarket.view.StarePushDialogFragment
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

object StarePushDialogQueue {
    private var pendingDialogs: BlockingQueue<StarePushDialogFragment> = LinkedBlockingQueue()
    private var fragmentManager: FragmentManager? = null

    // While set, queued dialogs are not shown
    private var paused = false

    fun submit(queueDialog: StarePushDialogFragment, fm: FragmentManager) {
        fragmentManager = fm
        enqueue(queueDialog)
        showNext()
    }

    fun enqueue(queueDialog: StarePushDialogFragment) {
        try {
            pendingDialogs.put(queueDialog)
        } catch (e: InterruptedException) {
            Logger.printError(e)
        }
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    fun showNext() {
        try {
            if (paused) {
                return
            }
            // A polled dialog leaves the queue even if it is already showing, and in that case it
            // is not shown again.
            pendingDialogs.poll(1, TimeUnit.MILLISECONDS)?.let {
                if (it.dialog == null || it.dialog?.isShowing == false) {
                    it.show(fragmentManager!!, "StarePushDialogFragment")
                }
            }
        } catch (e: InterruptedException) {
            Logger.printError(e)
        }
    }

    fun clearPending() {
        if (pendingDialogs.size > 0) {
            pendingDialogs.clear()
        }
    }
}
