/*
 * Builds VideoCoverManager instances filled with four covers stored under the string keys
 * loading_cover, controller_cover, complete_cover and error_cover, each made from the given
 * context. One shared factory instance is created lazily and returned by getInstance.
 */
package cover;

import android.content.Context;

import covermanager.CoverListener;
import covermanager.VideoCoverManager;

import covers.CompleteCover;
import covers.ControllerCover;
import covers.ErrorCover;
import covers.LoadingCover;

public class CoverManagerFactory {

    private CoverManagerFactory() {
    }

    public static CoverManagerFactory getInstance() {
        return SingletonHolder.instance;
    }

    public VideoCoverManager createDefaultCoverManager(Context applicationContext) {
        // Installs the same four covers as createCoverManager, with a null listener passed to the
        // manager.
        return createCoverManager(applicationContext, null);
    }

    public VideoCoverManager createCoverManager(Context applicationContext, CoverListener coverLisenter) {
        VideoCoverManager coverManager = new VideoCoverManager(coverLisenter);
        coverManager.addCover("loading_cover", new LoadingCover(applicationContext));
        coverManager.addCover("controller_cover", new ControllerCover(applicationContext));
        coverManager.addCover("complete_cover", new CompleteCover(applicationContext));
        coverManager.addCover("error_cover", new ErrorCover(applicationContext));
        return coverManager;
    }

    /**
     * 单例持有类
     */
    private static class SingletonHolder {
        /**
         * Assigned when SingletonHolder is first initialized, which is the first getInstance call;
         * the JVM initializes a class once, so no explicit locking is needed.
         */
        private static final CoverManagerFactory instance;

        static {
            instance = new CoverManagerFactory();
        }
    }
}
