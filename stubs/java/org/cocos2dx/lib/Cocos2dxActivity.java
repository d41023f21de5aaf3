/*
 * Stand-in for the Cocos2d-x engine's activity; the engine is not rebuilt here. Its onCreate sets a
 * new Cocos2dxGLSurfaceView as the content, as the engine does.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new Cocos2dxGLSurfaceView(this));
    }
}
