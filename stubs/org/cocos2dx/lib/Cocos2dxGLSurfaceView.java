// Stand-in for the Cocos2d-x engine's GL view: no GL thread or renderer is rebuilt, so queued events run at once.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private static Cocos2dxGLSurfaceView instance;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        instance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return instance;
    }

    @Override
    public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
        super.setEGLConfigChooser(redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize);
        Log.i("Cocos2dxGLSurfaceView", "EGL config " + redSize + "," + greenSize + "," + blueSize + ","
                + alphaSize + "," + depthSize + "," + stencilSize);
    }

    /**
     * Runs the event at once on the caller's thread; GLSurfaceView queues it for its render
     * thread.
     */
    @Override
    public void queueEvent(Runnable r) {
        r.run();
    }
}
