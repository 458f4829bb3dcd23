/*
 * Configures an ImageDecoder when it reports an image's header, using decode options read once in
 * the constructor. onHeaderDecoded picks hardware or software allocation and asks for the low-RAM
 * policy when RGB_565 is preferred. It also installs a partial-image listener and scales the
 * target size with the DownsampleStrategy. When a color space option was given, it picks the
 * target color space.
 */
package com.brivorio.birthdayreelmaker;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Sets up an ImageDecoder once the image header is known: decoding options, target size and color space.
 */
public final class BitmapHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
  public final DecodeConfigFactory factory = DecodeConfigFactory.getInstance();

  public final int targetWidth;
  public final int targetHeight;
  public final PreferredConfig preferredConfig;
  public final DownsampleStrategy sizeCalculator;

  public final boolean allowHardware;

  public final ColorSpaceName colorSpace;

  public BitmapHeaderListener(int width, int height, OptionSet options) {
    this.targetWidth = width;
    this.targetHeight = height;
    this.preferredConfig = (PreferredConfig) options.get(DecodeOptions.PREFERRED_CONFIG);
    this.sizeCalculator = (DownsampleStrategy) options.get(DownsampleStrategy.OPTION);
    // A missing option counts as false, so hardware allocation is considered only when the option
    // is present and true.
    this.allowHardware =
        options.get(DecodeOptions.ALLOW_HARDWARE) != null && (Boolean) options.get(DecodeOptions.ALLOW_HARDWARE);
    this.colorSpace = (ColorSpaceName) options.get(DecodeOptions.COLOR_SPACE);
  }

  @Override
  public final void onHeaderDecoded(
      ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {

    // This check sees the requested size as stored, which can still be Integer.MIN_VALUE, because
    // the locals that swap in the source size are declared further down.
    if (factory.isHardwareAllowed(targetWidth, targetHeight, allowHardware, false)) {
      ImageDecoderCompat.setHardwareAllocator(decoder);
    } else {
      ImageDecoderCompat.setSoftwareAllocator(decoder);
    }

    if (preferredConfig == PreferredConfig.PREFER_RGB_565) {
      ImageDecoderCompat.setLowRamPolicy(decoder);
    }

    decoder.setOnPartialImageListener(new PartialImageListener());

    Size initialSize = info.getSize();
    // Integer.MIN_VALUE asks for the original size.
    int targetWidth = this.targetWidth == Integer.MIN_VALUE ? initialSize.getWidth() : this.targetWidth;
    int targetHeight = this.targetHeight == Integer.MIN_VALUE ? initialSize.getHeight() : this.targetHeight;
    // For example, a 1000x800 source with a 500x500 target and a strategy returning 0.5 gives
    // 500x400 below, so the aspect ratio is kept.
    float scaleFactor = sizeCalculator.getScaleFactor(initialSize.getWidth(), initialSize.getHeight(), targetWidth, targetHeight);

    int resizedWidth = Math.round(scaleFactor * initialSize.getWidth());
    int resizedHeight = Math.round(scaleFactor * initialSize.getHeight());

    if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
      int initialWidth = initialSize.getWidth();
      int initialHeight = initialSize.getHeight();
    }
    decoder.setTargetSize(resizedWidth, resizedHeight);

    if (colorSpace != null) {
      ColorSpace.Named named;
      // On P and later, Display P3 is chosen only when it was asked for and the source reports a
      // wide-gamut space; every other case falls back to sRGB.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        if (colorSpace == ColorSpaceName.DISPLAY_P3
            && info.getColorSpace() != null
            && info.getColorSpace().isWideGamut()) {
          named = ColorSpace.Named.DISPLAY_P3;
        } else {
          named = ColorSpace.Named.SRGB;
        }
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        named = ColorSpace.Named.SRGB;
      } else {
        // Below O the method returns without setting a target color space.
        return;
      }
      decoder.setTargetColorSpace(ColorSpace.get(named));
    }
  }
}
