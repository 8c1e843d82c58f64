/*
 * Checks ReedSolomonEncoder against a QR codeword whose error correction codewords are known. It
 * also checks that the encoder refuses an array that leaves no room for data or no room for
 * correction.
 */
package app.codec;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

public class ReedSolomonEncoderTest {

    /** QR code's field: x^8 + x^4 + x^3 + x^2 + 1, first generator root 2^0. */
    private static final GaloisField QR_FIELD = new GaloisField(0x011D, 256, 0);

    @Test
    public void theErrorCorrectionOfAKnownQrCodewordIsAppended() {
        // "HELLO WORLD" as a version 1-M QR code: 16 data codewords and their 10 known EC codewords.
        int[] data = {32, 91, 11, 120, 209, 114, 220, 77, 67, 64, 236, 17, 236, 17, 236, 17};
        int[] ec = {196, 35, 39, 119, 235, 215, 231, 226, 93, 23};
        int[] codewords = new int[data.length + ec.length];
        System.arraycopy(data, 0, codewords, 0, data.length);
        // encode fills the last ecBytes slots of the array with the correction codewords. Here the
        // 16 data words are followed by 10 zeros, and the assertion below expects those zeros to
        // become the known codewords.
        new ReedSolomonEncoder(QR_FIELD).encode(codewords, ec.length);

        int[] expected = new int[codewords.length];
        System.arraycopy(data, 0, expected, 0, data.length);
        System.arraycopy(ec, 0, expected, data.length, ec.length);
        assertArrayEquals(expected, codewords);
    }

    @Test
    public void aCodewordWithoutDataOrWithoutCorrectionIsRefused() {
        ReedSolomonEncoder encoder = new ReedSolomonEncoder(QR_FIELD);
        // With 0 correction codewords nothing could be appended, and with 4 of 4 slots for
        // correction no data is left. Both throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> encoder.encode(new int[4], 0));
        assertThrows(IllegalArgumentException.class, () -> encoder.encode(new int[4], 4));
    }
}
