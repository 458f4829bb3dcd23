// Stand-in for com.jaygoo.widget.RangeSeekBar (jaygoo RangeSeekBar, not available here): a small
// two-thumb range view with the members the app uses.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar between min and max with a left and a right thumb. Dragging a thumb changes its
 * value, never past the other thumb, and tells the listener.
 */
public class RangeSeekBar extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min = 0f;
    private float max = 100f;
    private float leftValue = 0f;
    private float rightValue = 100f;
    private boolean draggingLeft;
    private String progressDescription = "";
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    /**
     * The attribute set only reaches View here: this stub reads none of RangeSeekBar's own XML
     * attributes. Whatever a layout sets, the range starts at 0 to 100 and the colours and sizes
     * are the fixed ones below, whereas the library styles itself from those attributes.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(4 * density);
        rangePaint.setColor(Color.rgb(255, 64, 129));
        rangePaint.setStrokeWidth(4 * density);
        thumbPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setRules(float min, float max) {
        this.min = min;
        this.max = max > min ? max : min;
        setValue(leftValue, rightValue);
    }

    public void setValue(float leftValue, float rightValue) {
        this.leftValue = clamp(Math.min(leftValue, rightValue));
        this.rightValue = clamp(Math.max(leftValue, rightValue));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, this.leftValue, this.rightValue, false);
        }
    }

    public void setProgressDescription(String progressDescription) {
        this.progressDescription = progressDescription;
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private float radius() {
        return getHeight() / 4f;
    }

    private float toX(float value) {
        float r = radius();
        return r + (max == min ? 0 : (value - min) / (max - min)) * (getWidth() - 2 * r);
    }

    private float toValue(float x) {
        float r = radius();
        float width = getWidth() - 2 * r;
        return clamp(min + (width <= 0 ? 0 : (x - r) / width) * (max - min));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() * 0.6f;
        float r = radius();
        canvas.drawLine(r, y, getWidth() - r, y, linePaint);
        canvas.drawLine(toX(leftValue), y, toX(rightValue), y, rangePaint);
        canvas.drawCircle(toX(leftValue), y, r * 0.8f, thumbPaint);
        canvas.drawCircle(toX(rightValue), y, r * 0.8f, thumbPaint);
        if (progressDescription != null && !progressDescription.isEmpty()) {
            canvas.drawText(progressDescription, getWidth() / 2f, textPaint.getTextSize(), textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = toValue(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = Math.abs(value - leftValue) <= Math.abs(value - rightValue);
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the touched thumb jumps to the finger
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) {
                    leftValue = Math.min(value, rightValue);
                } else {
                    rightValue = Math.max(value, leftValue);
                }
                invalidate();
                if (listener != null) {
                    listener.onRangeChanged(this, leftValue, rightValue, true);
                }
                return true;
            default:
                return true;
        }
    }
}
