// Stand-in for com.jaygoo.widget.OnRangeChangedListener (jaygoo RangeSeekBar, not available here).
package com.jaygoo.widget;

/**
 * Told about every move of either thumb of a RangeSeekBar, with the values of both thumbs.
 */
public interface OnRangeChangedListener {

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);
}
