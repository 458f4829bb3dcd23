/*
 * Stand-in for the old support library's ContextThemeWrapper, named by the video player library
 * (cn.jzvd).
 */
package android.support.v7.view;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
}
