/*
 * Stand-in for the old support library's ActionBar, named by the video player library (cn.jzvd).
 */
package android.support.v7.app;

public abstract class ActionBar {
    public abstract void setShowHideAnimationEnabled(boolean enabled);

    public abstract void show();

    public abstract void hide();
}
