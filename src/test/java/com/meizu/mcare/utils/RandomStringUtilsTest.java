/*
 * Checks by regex that randomAlphabetic returns only letters and that randomStringOfLength with
 * flags false, true returns only digits, each at the asked length.
 */
package com.meizu.mcare.utils;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class RandomStringUtilsTest {

    @Test
    public void stringsHaveTheAskedLengthAndKinds() {
        assertTrue(RandomStringUtils.randomAlphabetic(16).matches("[A-Za-z]{16}"));
        assertTrue(RandomStringUtils.randomStringOfLength(12, false, true).matches("[0-9]{12}"));
    }
}
