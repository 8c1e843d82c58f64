/*
 * Accepts any 11-character string starting with 1 as a mobile number; the other characters are not
 * checked and null throws.
 */
package cn.talmeno.library.common.utils;

public class CheckUtils {

    /**
     * 检查手机号的格式
     */
    public static boolean isMobileNO(String mobiles) {
        if (mobiles.startsWith("1") && mobiles.length() == 11) {
            return true;
        }
        return false;
    }
}
