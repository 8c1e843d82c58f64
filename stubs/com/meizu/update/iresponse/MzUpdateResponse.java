// Stand-in for the maker's update SDK: carries a caller's IMzUpdateResponse to the update service in an intent.
package com.meizu.update.iresponse;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

public class MzUpdateResponse implements Parcelable {
    private final IMzUpdateResponse mResponse;

    public MzUpdateResponse(IMzUpdateResponse response) {
        mResponse = response;
    }

    /** Code 0 with "apk_path" in data, 1 cancelled, 2 failed. */
    public void onDownloadResult(int code, Bundle data) {
        try {
            mResponse.onDownloadResult(code, data);
        } catch (RemoteException e) {
            Log.w("MzUpdateResponse", "caller gone", e);
        }
    }

    /** Code 1 cancelled, 2 failed, 3 the caller is to hand the file to the system installer. */
    public void onInstallResult(int code, Bundle data) {
        try {
            mResponse.onInstallResult(code, data);
        } catch (RemoteException e) {
            Log.w("MzUpdateResponse", "caller gone", e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(mResponse.asBinder());
    }

    public static final Creator<MzUpdateResponse> CREATOR = new Creator<MzUpdateResponse>() {
        @Override
        public MzUpdateResponse createFromParcel(Parcel source) {
            return new MzUpdateResponse(IMzUpdateResponse.Stub.asInterface(source.readStrongBinder()));
        }

        @Override
        public MzUpdateResponse[] newArray(int size) {
            return new MzUpdateResponse[size];
        }
    };
}
