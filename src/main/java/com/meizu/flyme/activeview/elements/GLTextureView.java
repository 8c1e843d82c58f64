/*
 * A TextureView that hosts a GLDrawThread rendering with a GLBaseRender and drives a shared
 * animation clock. setInnnerSurfaceChangedListener wraps the renderer in an InnerListener, which
 * starts a draw thread when the surface becomes available. The start, stop, pause and resume calls
 * act only once that listener exists. A looping ValueAnimator writes the clock into the static
 * GLDrawThread.TIME. Stopping sets an AtomicBoolean shared with the draw thread, and a later start
 * builds a fresh thread on the saved SurfaceTexture.
 */
package com.meizu.flyme.activeview.elements;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.animation.LinearInterpolator;

import com.meizu.flyme.activeview.texture.GLBaseRender;
import com.meizu.flyme.activeview.texture.GLDrawThread;
import com.meizu.flyme.activeview.utils.LogUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class GLTextureView extends TextureView implements ActiveAnimation{

    private final static String TAG = GLTextureView.class.getName();

    /**
     * Static, so setDebug on any instance switches logging for all instances.
     */
    private static boolean DEBUG_FLAG = false;

    private Context mContext;

    private InnerListener mListener;




    /**
     * 动画继续(暂停）播放的时间轴
     * */
    private ValueAnimator TimeAnimator;

    public GLTextureView(Context context) {
        this(context, null);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GLTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setAlpha(1);
        initTimeAnimator();
    }

    /**
     * 用于绘制时间轴的ValueAnimator
     * */
    private void initTimeAnimator(){
        TimeAnimator = new ValueAnimator();
        TimeAnimator = ValueAnimator.ofFloat(0,1f);
        TimeAnimator.setDuration(300000);       //循环时间轴时长5分钟
        TimeAnimator.setInterpolator(new LinearInterpolator());
        TimeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // TIME is static, so every view running this animator writes the same clock;
                // 150000 ms into the 300000 ms cycle gives 0.5 * 360 = 180.
                GLDrawThread.TIME = (float) animation.getAnimatedValue() * 360;
            }
        });
        // With the default restart mode, TIME climbs to 360 and drops back to 0 at each repeat.
        TimeAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * 获取绘制线程休眠的时间
     */
    public int getThreadSleepTime(int sleepTime) {
        // The argument is ignored; the value is the sleep time shared through GLDrawThread.
        return GLDrawThread.getSleepTime();
    }

    @Override
    public void pauseAnimation() {
        setThreadPause();
    }

    @Override
    public void resumeAnimation() {
        setThreadResume();
    }

    /**
     * 设置logcat调试开关
     */
    public void setDebug(boolean debug) {
        DEBUG_FLAG = debug;
    }

    public void setInnnerSurfaceChangedListener(GLBaseRender renderer) {

        // Each call builds a new listener with its own stop flag and replaces any earlier
        // listener.
        mListener = new InnerListener(renderer);

        setSurfaceTextureListener(mListener);

    }

    /**
     * 暂停绘制
     */
    public void setThreadPause() {
        if (null != mListener) {
            // Pause acts only while the animator runs and resume only while it is paused, so
            // unmatched calls do nothing.
            if (TimeAnimator.isRunning()){
                TimeAnimator.pause();
            }
        }
    }

    /**
     * 继续绘制
     */
    public void setThreadResume() {
        if (null != mListener) {
            if (TimeAnimator != null && TimeAnimator.isPaused()){
                TimeAnimator.resume();
            }
        }
    }

    /**
     * 设置绘制线程的休眠时间
     */
    public void setThreadSleepTime(int time) {
        GLDrawThread.setSleepTime(time);
    }

    /**
     * 开启一个绘制线程。开启循环时间轴
     */
    public void setThreadStart() {
        if (null == mListener) {
            return;
        }
        // With the flag clear, the thread started in onSurfaceTextureAvailable is kept and only
        // the clock starts; after setThreadStop the clock is cancelled first and restarts from 0
        // alongside a new thread.
        if (!mListener.mStopRender.get()){
            TimeAnimator.start();
        } else {
            TimeAnimator.cancel();
            mListener.setNewThread();
            TimeAnimator.start();
        }
    }

    /**
     * 停止绘制线程
     */
    public void setThreadStop() {
        if (null != mListener) {
            // This is the same flag object handed to each GLDrawThread, so the stop request
            // reaches the running thread.
            mListener.mStopRender.set(true);
            TimeAnimator.cancel();
        }
    }

    @Override
    public void startAnimation() {
        setThreadStart();
    }

    @Override
    public void stopAnimation() {
        setThreadStop();
    }


    class InnerListener implements SurfaceTextureListener {

        private GLDrawThread mThread;
        private GLBaseRender mRender;
        public SurfaceTexture mTexture;
        boolean IsSurfaceViewDestory = false;
        boolean isSurfaceViewAvailable = false;
        /**
         * Created once per listener and shared by each thread it starts, so stop and restart
         * toggle the same object.
         */
        private AtomicBoolean mStopRender = new AtomicBoolean(false);

        public InnerListener(GLBaseRender renderer) {
            this.mRender = renderer;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            mRender.setWidthAndHeight ( width, height );
            mTexture = surface;
            mThread = new GLDrawThread(surface, mRender, mStopRender);
            mThread.start();
            IsSurfaceViewDestory = false;
            isSurfaceViewAvailable = true;

            if (DEBUG_FLAG)
                LogUtil.d(TAG, "SurfaceTextureAvailable");
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            mThread = null;
            isSurfaceViewAvailable = false;
            IsSurfaceViewDestory = true;
            if (DEBUG_FLAG)
                LogUtil.d(TAG, "SurfaceTextureDestroyed");

            // Returning true lets TextureView release the SurfaceTexture after this callback.
            return true;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            mRender.renderChanged(width, height);
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }

        public void setNewThread() {
            // Uses the SurfaceTexture saved in onSurfaceTextureAvailable, so the surface must have
            // become available at least once.
            mThread = new GLDrawThread(mTexture, mRender, mStopRender);
            // The flag is cleared before start so the new thread does not begin with the stop
            // request left by setThreadStop.
            mStopRender.set(false);
            mThread.start();
        }
    }
}
