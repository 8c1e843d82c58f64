/*
 * Checks that PhoneValidator.isValidPhone and CheckUtils.isMobileNO accept an eleven-character
 * number starting with 1.
 */
package app.util;

import cn.talmeno.library.common.utils.CheckUtils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PhoneValidatorTest {

    @Test
    public void aMobileNumberIsElevenCharactersStartingWithOne() {
        assertTrue(PhoneValidator.isValidPhone("13800000000"));
        // 23800000000 fails on its first digit, and 1380000000 fails because it has only ten
        // characters.
        assertFalse(PhoneValidator.isValidPhone("23800000000"));
        assertFalse(PhoneValidator.isValidPhone("1380000000"));
        // The older version's check keeps the same rule.
        assertTrue(CheckUtils.isMobileNO("13800000000"));
        assertFalse(CheckUtils.isMobileNO("138000000001"));
    }
}
