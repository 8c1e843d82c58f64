// Stand-in for the policy SDK's tools (Kotlin companion object): the device language.
package com.meizu.flyme.policy.sdk.util;

import java.util.Locale;

public class PolicySdkToolsUtils {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        /** The default locale as language_COUNTRY, e.g. "zh_CN". */
        public String getLanguage() {
            Locale locale = Locale.getDefault();
            String country = locale.getCountry();
            return country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "_" + country;
        }
    }
}
