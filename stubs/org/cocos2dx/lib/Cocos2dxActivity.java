/*
 * Stand-in for the Cocos2d-x engine's activity, which is not rebuilt here: its content is the
 * game's FrameLayout, with no renderer in it, and it has no GL thread of its own.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    protected FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }

    /** Runs the task at once, where the engine queues it for its GL thread. */
    public void runOnGLThread(Runnable task) {
        task.run();
    }
}
