/*
 * Checks the encipher helpers: a DES round trip through Base64 text with an eight-character key,
 * and the hex formatting of MD5 digests and signatures.
 */
package com.meizu.encipher.mzdes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DESTest {

    @Test
    public void textEncryptedWithAKeyDecryptsBackWithIt() throws Exception {
        // The key is eight characters, the length of a DES key in bytes, and the text mixes CJK
        // characters with digits, so the UTF-8 charset argument matters on both sides of the round
        // trip.
        String secret = DES.DESAndBase64Encrypt("售后服务 13800000000", "k3y-8byt", "UTF-8");
        assertNotEquals("售后服务 13800000000", secret);
        assertEquals("售后服务 13800000000", DES.DESAndBase64Decrypt(secret, "k3y-8byt", "UTF-8"));
        // The same text under another key is another cipher text.
        assertNotEquals(secret, DES.DESAndBase64Encrypt("售后服务 13800000000", "other-ky", "UTF-8"));
    }

    @Test
    public void digestsAreLowerCaseHexAndBlankTextHasNoSignature() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Encrypt.hashMd5("abc"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Encrypt.sign("abc"));
        assertEquals("900150983CD24FB0D6963F7D28E17F72", MD5Encrypt.signToUpperCase("abc"));
        // Empty input yields an empty string rather than a digest, and Sign.sign returns null for
        // text that is only whitespace.
        assertEquals("", MD5Encrypt.hashMd5(""));
        assertNull(Sign.sign("  ", "MD5"));
    }
}
