/*
 * Measures like a FrameLayout, then forces its size to match aspectRatio (width over height) by
 * changing one side according to resizeMode and measuring again with exact specs. Each measure
 * pass that reaches a ratio check posts relayoutTask, and its posted flag keeps the task queued at
 * most once. setAspectRatio and setResizeMode request a new layout only when the value actually
 * changes.
 */
package com.brivorio.birthdayreelmaker.animatedcard.GalleryClass;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brivorio.birthdayreelmaker.AspectRatioListener;
import com.brivorio.birthdayreelmaker.RelayoutTask;

public final class SquareLayout extends FrameLayout {

  public float aspectRatio = 1;
  public int resizeMode   = 0;

  public final RelayoutTask relayoutTask = new RelayoutTask(this);

  public SquareLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // A ratio of zero or less keeps the first measurement as it is and posts nothing.
    if (aspectRatio > 0) {
      int width = getMeasuredWidth();
      int height = getMeasuredHeight();
      float aspectRatioMeasured = width / (float) height;

      // Relative gap between the wanted and measured ratio: aspectRatio 1 on a 200x100 measure
      // gives a measured ratio of 2 and a gap of 1/2 - 1 = -0.5. A gap within 1 percent keeps the
      // measured size.
      float pixelAspectRatio = aspectRatio / aspectRatioMeasured - 1;
      if (Math.abs(pixelAspectRatio) <= 0.01f) {
        // Post the relayout task only if it is not already pending
        if (!relayoutTask.posted) {
          relayoutTask.posted = true;
          ((SquareLayout) relayoutTask.view).post(relayoutTask);
        }
        return;
      }
      // Modes 1 and 2 always derive height from width or width from height, mode 4 grows the side
      // that is too short, and mode 0 shrinks the side that is too long. In the 200x100 example,
      // mode 0 sees a negative gap and sets width to 100 * 1 = 100. Any other mode keeps both
      // sides.
      switch (resizeMode) {
        case 1:
          height = (int) (width / aspectRatio);
          break;
        case 2:
          width = (int) (height * aspectRatio);
          break;
        case 4:
          if (pixelAspectRatio <= 0) {
            height = (int) (width / aspectRatio);
          } else {
            width = (int) (height * aspectRatio);
          }
          break;
        case 0:
          if (pixelAspectRatio <= 0) {
            width = (int) (height * aspectRatio);
          } else {
            height = (int) (width / aspectRatio);
          }
          break;
        default:
          break;
      }
      if (!relayoutTask.posted) {
        relayoutTask.posted = true;
        ((SquareLayout) relayoutTask.view).post(relayoutTask);
      }

      // Measuring again with EXACTLY specs makes the children lay out inside the adjusted size.
      super.onMeasure(
              MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
              MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
  }
  public void setAspectRatio(float widthHeightRatio) {
    if (this.aspectRatio != widthHeightRatio) {
      this.aspectRatio = widthHeightRatio;
      requestLayout();
    }
  }
  public void setResizeMode(int resizeMode) {
    if (this.resizeMode != resizeMode) {
      this.resizeMode = resizeMode;
      requestLayout();
    }
  }
  public int getResizeMode() {
    return resizeMode;
  }
  public void setAspectRatioListener(AspectRatioListener listener) {
    // The listener is not used.
  }
}
