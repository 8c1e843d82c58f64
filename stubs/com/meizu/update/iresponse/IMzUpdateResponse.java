// Stand-in for the maker's update SDK: the binder interface through which the update service answers a request.
package com.meizu.update.iresponse;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMzUpdateResponse extends IInterface {

    void onDownloadResult(int code, Bundle data) throws RemoteException;

    void onInstallResult(int code, Bundle data) throws RemoteException;

    /** The local side; the service runs in the app's process, so no remote proxy is needed. */
    abstract class Stub extends Binder implements IMzUpdateResponse {
        private static final String DESCRIPTOR = "com.meizu.update.iresponse.IMzUpdateResponse";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMzUpdateResponse asInterface(IBinder binder) {
            return binder == null ? null : (IMzUpdateResponse) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
