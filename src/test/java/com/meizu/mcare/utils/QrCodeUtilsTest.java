/*
 * Round-trips a QR code. QrCodeUtils.createQrCode renders mixed Chinese and ASCII text into a
 * 300×300 bitmap, and ZXing's QRCodeReader decodes its pixels back to the same text. Empty text
 * yields no bitmap at all.
 */
package com.meizu.mcare.utils;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class QrCodeUtilsTest {

    @Test
    public void theCodeImageDecodesBackToItsText() throws Exception {
        Bitmap code = QrCodeUtils.createQrCode("券码 CP20240001", 300, 300, null);
        int[] pixels = new int[300 * 300];
        // The pixels are copied as ARGB ints row by row with a stride of 300, which is the layout
        // RGBLuminanceSource takes.
        code.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, pixels)));
        // The image has no quiet zone (margin 0): read as a pure code.
        String text = new QRCodeReader().decode(image, Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        assertEquals("券码 CP20240001", text);

        // Empty content gives null rather than an image.
        assertNull(QrCodeUtils.createQrCode("", 300, 300, null));
    }
}
