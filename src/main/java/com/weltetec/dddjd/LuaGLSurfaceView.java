package com.weltetec.dddjd;

import android.content.Context;
import android.opengl.GLSurfaceView;

/** The game's GL view; the engine (not here) renders into it. */
public class LuaGLSurfaceView extends GLSurfaceView {
    /**
     * Without a (Context, AttributeSet) constructor this view can't be inflated from a layout XML.
     */
    public LuaGLSurfaceView(Context context) {
        super(context);
    }
}
