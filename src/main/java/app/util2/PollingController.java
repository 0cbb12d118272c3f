/*
 * Drives a repeating poll through PollingClient. start or restart issues one request whose
 * callback is a fresh DelayedTask, and that task schedules the next request six seconds after
 * onStart. The singleton's shared isRunning flag gates requests: startIfNotRunning sends nothing
 * while it is true, and the task clears it in onStart and onStop so the timer's refresh can send
 * again. The first start passes returnOriginal false, while restarts and timer refreshes pass
 * true.
 */
package app.util2;

import com.soltetec.newstar.module.NBApplication;

import java.util.concurrent.TimeUnit;

import app.base.arch.ApiResultException;
import subscriber.ApiSubscriber;
import callback.RequestCallback;
import device.AppInfo;
import network.NetworkUtils;
import polling.PollingClient;
import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class PollingController {
    public static final PollingController INSTANCE = new PollingController();
    public boolean isRunning = false;

    public static PollingController getInstance() {
        return INSTANCE;
    }

    public static class DelayedTask implements RequestCallback {

        public Subscription subscription;

        @Override
        public void onStart(String key1, String key2) {
            // Clearing any earlier timer and the running flag first keeps at most one pending
            // timer per task and lets the coming refresh pass the startIfNotRunning gate.
            unsubscribeQuietly(this.subscription);
            markStopped();

            this.subscription = Observable.timer(6L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).subscribe(new ApiSubscriber<Long>() {
                @Override
                public void onApiError(ApiResultException exception) {
                    super.onApiError(exception);
                    // An error from the timer is handled like a tick and also triggers a refresh.
                    DelayedTask.this.refresh();
                }

                @Override
                public void onNext(Long aLong) {
                    DelayedTask.this.refresh();
                }

                @Override
                public void onCompleted() {
                }
            });

        }

        @Override
        public void onStop(String key) {
            unsubscribeQuietly(this.subscription);
            markStopped();
        }

        public final void markStopped() {
            PollingController.getInstance().setRunning(false);
        }

        public final void refresh() {
            if (!NetworkUtils.isConnected(NBApplication.getInstance())) {
                // Without a connection no request is sent and isRunning stays false, so polling
                // halts until start or restart is called.
                return;
            }
            PollingController.getInstance().startIfNotRunning(true);
            unsubscribeQuietly(subscription);
        }

        public final void unsubscribeQuietly(Subscription subscription) {
            if (subscription == null || subscription.isUnsubscribed()) {
                return;
            }
            subscription.unsubscribe();
        }
    }

    public DelayedTask createTask() {
        return new DelayedTask();
    }

    public final void requestPolling(boolean returnOriginal) {
        PollingClient.request(NBApplication.getInstance(), "com.example.app",
                AppInfo.getVersion(NBApplication.getInstance()), returnOriginal, "normal", createTask());
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void setRunning(boolean isRunning) {
        this.isRunning = isRunning;
    }

    // 开始轮询
    public void start() {
        startIfNotRunning(false);
    }

    public void startIfNotRunning(boolean returnOriginal) {
        if (!isRunning()) {
            setRunning(true);
            requestPolling(returnOriginal);
        }
    }

    // 重新开始轮询
    public void restart() {
        startIfNotRunning(true);
    }
}
