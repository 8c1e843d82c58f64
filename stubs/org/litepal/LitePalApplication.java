// Stand-in for LitePal 1.x (not on Maven Central): the context its store opens the database in, the running application.
package org.litepal;

import android.content.Context;

import cn.talmeno.library.common.base.BaseApplication;

public class LitePalApplication {

    public static Context getContext() {
        return BaseApplication.getContext();
    }
}
