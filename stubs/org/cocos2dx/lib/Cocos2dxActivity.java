// Stand-in for the Cocos2d-x engine's Java side (the engine is not here): an Activity whose content is its GL view.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxGLSurfaceView view = onCreateView();
        setContentView(view);
        Log.i("Cocos2dxActivity", getClass().getSimpleName() + " created, content " + view.getClass().getSimpleName());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }
}
