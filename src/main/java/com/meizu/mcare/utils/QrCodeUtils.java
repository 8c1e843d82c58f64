/*
 * Renders a string as a QR code bitmap with ZXing and can stamp a smaller image in its centre.
 * createQrCode encodes with UTF-8, the lowest error-correction level and no margin, and copies the
 * module matrix into an ARGB pixel array. When an overlay is given, it hands the result to
 * overlayBitmap.
 */
package com.meizu.mcare.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils {
  /**
   * Returns null for a null or zero-sized base, and the base unchanged when the overlay is null or
   * zero-sized; otherwise it draws both onto a new bitmap.
   */
  private static Bitmap overlayBitmap(Bitmap bitmap, Bitmap overlay) {
    if (bitmap == null) {
      return null;
    }
    if (overlay == null) {
      return bitmap;
    }
    int bitmapWidth = bitmap.getWidth();
    int bitmapheight = bitmap.getHeight();
    int overlayWidth = overlay.getWidth();
    int overlayheight = overlay.getHeight();
    if (bitmapWidth == 0 || bitmapheight == 0) {
      return null;
    }
    if (overlayWidth == 0 || overlayheight == 0) {
      return bitmap;
    }
    // Sizes the overlay to a fifth of the base width: a 500-pixel code with a 200-pixel overlay
    // gives 500 / 5 / 200 = 0.5, so it is drawn 100 pixels wide.
    float radio = 1.0f * bitmapWidth / 5.0f / overlayWidth;
    Bitmap result = Bitmap.createBitmap(bitmapWidth, bitmapheight, Bitmap.Config.ARGB_8888);
    try {
      Canvas canvas = new Canvas(result);
      canvas.drawBitmap(bitmap, 0, 0, null);
      // The overlay is drawn at its centred offset and scaled about the centre, so its centre
      // stays on the base's centre.
      canvas.scale(radio, radio, bitmapWidth / 2, bitmapheight / 2);
      canvas.drawBitmap(
          overlay, (bitmapWidth - overlayWidth) / 2, (bitmapheight - overlayheight) / 2, null);

      canvas.save();
      canvas.restore();
    } catch (Exception e) {
      result = null;
    }
    return result;
  }

  /**
   * Returns null for an empty url or when encoding throws WriterException. width and height set
   * both the requested code size and the pixel array, which is filled row by row at y * width + x.
   */
  public static Bitmap createQrCode(String url, int width, int height, Bitmap overlay) {
    try {
      if ((url == null) || ("".equals(url)) || (url.length() < 1)) {
        return null;
      }
      Map<EncodeHintType, Object> hints = new HashMap<>();
      hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
      hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
      hints.put(EncodeHintType.MARGIN, Integer.valueOf(0));

      QRCodeWriter writer = new QRCodeWriter();
      BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, width, height, hints);

      int[] pixels = new int[width * height];

      for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) {
          // Each pixel takes one of two colour values depending on whether the matrix bit at that
          // point is set.
          if (matrix.get(x, y)) {
            pixels[(y * width + x)] = -16777216;
          } else {
            pixels[(y * width + x)] = 0xFFFFFFFF;
          }
        }
      }
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
      if (overlay != null) {
        bitmap = overlayBitmap(bitmap, overlay);
      }

      return bitmap;
    } catch (WriterException e) {
      e.printStackTrace();
    }
    return null;
  }
}
