// Stand-in for the maker's flyme.support ChineseToPinyin, using the platform ICU Han-Latin transliterator.
package flyme.support.v7.util;

import android.icu.text.Transliterator;

public class ChineseToPinyin {

    private static ChineseToPinyin sInstance;

    private final Transliterator mHanToAscii = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized ChineseToPinyin getInstance() {
        if (sInstance == null) {
            sInstance = new ChineseToPinyin();
        }
        return sInstance;
    }

    /** "北京" gives "bei jing"; non-Han text passes through. */
    public String convertAll(String text) {
        return mHanToAscii.transliterate(text);
    }

    /** 'a'..'z' to upper case; any other char is returned as it is. */
    public char toUper(char c) {
        return c >= 'a' && c <= 'z' ? (char) (c - 'a' + 'A') : c;
    }
}
