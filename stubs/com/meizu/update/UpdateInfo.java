// Stand-in for the maker's update SDK: the update server's answer about the app's newest version.
package com.meizu.update;

import java.io.Serializable;

/**
 * mExistsUpdate: the server holds a newer version than the installed one; mNeedUpdate: that version
 * must be installed. mSize is the package size as shown, mUpdateUrl and mDigest (MD5, hex) the package
 * file and its check. Serializable, as it travels in the update service's intents.
 */
public class UpdateInfo implements Serializable {
    public boolean mExistsUpdate;
    public boolean mNeedUpdate;
    public String mVersionName;
    public String mVersionDesc;
    public String mSize;
    public String mUpdateUrl;
    public String mDigest;
}
