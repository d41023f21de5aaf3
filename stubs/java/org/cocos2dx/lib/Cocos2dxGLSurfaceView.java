/*
 * Stand-in for the Cocos2d-x engine's GL view; the engine and its renderer are not rebuilt here.
 * getInstance() gives the last view created. queueEvent runs the events in order on the view's
 * stand-in GL thread, a HandlerThread named "GLThread", whose looper a test can run to the end.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {

    private static Cocos2dxGLSurfaceView sInstance;

    private final Handler mGLThread;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        HandlerThread thread = new HandlerThread("GLThread");
        thread.start();
        mGLThread = new Handler(thread.getLooper());
        sInstance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return sInstance;
    }

    public void queueEvent(Runnable event) {
        mGLThread.post(event);
    }
}
