/*
 * Gets the install referrer string from the Play install referrer service and lets a caller block
 * until it arrives. The listener stores the referrer in a shared field and opens a one-shot latch.
 * awaitReferrer waits on that latch, logs the value and returns it. Once the latch has opened,
 * every later call returns at once.
 */
package com.pelnotec.xinstall.referrer;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.nortevio.logutil.Logger;

public final class ReferrerFetcher {
    public CountDownLatch referrerLatch;
    public String referrer;

    public final class ReferrerListener implements InstallReferrerStateListener {
        @Override
        public void onInstallReferrerSetupFinished(int responseCode) {
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                try {
                    // Reads through referrerClient, so that field must be set before this callback
                    // runs; after a RemoteException the referrer stays null.
                    referrer = referrerClient.getInstallReferrer().getInstallReferrer();
                } catch (RemoteException ex) {
                    ex.printStackTrace();
                }
            }
            // Counted down for every response code, so a failed setup releases the waiter at once
            // with a null referrer instead of making it wait out the timeout.
            referrerLatch.countDown();
        }

        @Override
        public void onInstallReferrerServiceDisconnected() {
        }
    }
    public InstallReferrerClient referrerClient;
    public ReferrerFetcher() {
        referrerLatch = new CountDownLatch(1);
    }
    // Waits up to five seconds for the referrer, then returns whatever is known.
    public final String awaitReferrer() {
        try {
            // The boolean result is ignored, so a timeout and a delivered value look the same to
            // the caller; after a timeout the return is null.
            referrerLatch.await(5L, TimeUnit.SECONDS);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        if (Logger.isEnabled()) {
            Logger.log("PlayInstallReferrer :" + referrer );
        }
        return referrer;
    }
}
