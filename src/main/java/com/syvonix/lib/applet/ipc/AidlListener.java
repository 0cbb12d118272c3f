// Stand-in for the FinClip-style applet SDK that com.syvonix.lib.applet repackages (its host classes
// are not in the tree and no registry serves them). The applet process's listener that the main
// process's server asks for the current activity (an AIDL interface in the SDK).
package com.syvonix.lib.applet.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AidlListener extends IInterface {
    String getCurrentActivityName() throws RemoteException;

    abstract class Stub extends Binder implements AidlListener {
        private static final String DESCRIPTOR = "com.syvonix.lib.applet.ipc.AidlListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** Same-process binders only: the SDK's cross-process proxy is not part of this stand-in. */
        public static AidlListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof AidlListener ? (AidlListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
