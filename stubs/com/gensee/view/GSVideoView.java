// Stand-in for the GenSee live/recorded video SDK (com.gensee.*): joins nothing, plays nothing,
// answers through the listeners as a session that could not start.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Draws nothing: no video ever arrives. */
public class GSVideoView extends View {
    public enum RenderMode { RM_FILL_XY }

    public GSVideoView(Context context) { super(context); }
    public GSVideoView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setRenderMode(RenderMode mode) { }
    public void renderDefault() { }
}
