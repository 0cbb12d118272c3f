// Stand-in for the FinClip-style applet SDK that com.syvonix.lib.applet repackages (its host classes
// are not in the tree and no registry serves them). The main process's applet server as the
// applet process calls it (an AIDL interface in the SDK). The app declares no such service, so
// nothing binds to it here.
package com.syvonix.lib.applet.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

public interface AidlReceiver extends IInterface {
    void registerListener(AidlListener listener) throws RemoteException;

    void unregisterListener(AidlListener listener) throws RemoteException;

    String getSessionId() throws RemoteException;

    void onSessionIdInvalid(String appId) throws RemoteException;

    void onAppCreate(AppStateInfo info) throws RemoteException;

    void onAppDestroy(AppStateInfo info) throws RemoteException;

    void onAppStart(String appId) throws RemoteException;

    void onAppResume(String appId) throws RemoteException;

    void onAppPause(String appId) throws RemoteException;

    void onAppStop(String appId) throws RemoteException;

    void syncApp(AppStateInfo info) throws RemoteException;

    void updateApp(AppStateInfo info) throws RemoteException;

    void recordAppletUsage(String appId) throws RemoteException;

    List<Object> getDomainCrts(String organId) throws RemoteException;

    Map<String, Object> getActivityTransitionAnim() throws RemoteException;

    void onNavigationBarCloseButtonClicked(String appId) throws RemoteException;

    void recordSandboxCrashEvent(String appId, String appVersion, int appSequence, boolean isGrayVersion,
                                 String frameworkVersion, String organId, String apiUrl, String desc,
                                 long timestamp) throws RemoteException;

    void recordApmMonitorEvent(String appId, String appVersion, int appSequence, boolean isGrayVersion,
                               String frameworkVersion, String organId, String apiUrl, String eventType,
                               String eventName, long timestamp, String payload) throws RemoteException;

    String getAppId() throws RemoteException;

    void setAppId(String appId) throws RemoteException;

    abstract class Stub extends Binder implements AidlReceiver {
        private static final String DESCRIPTOR = "com.syvonix.lib.applet.ipc.AidlReceiver";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** Same-process binders only: the SDK's cross-process proxy is not part of this stand-in. */
        public static AidlReceiver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof AidlReceiver ? (AidlReceiver) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
