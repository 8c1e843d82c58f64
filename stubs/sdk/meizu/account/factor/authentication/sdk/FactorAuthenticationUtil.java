// Stand-in for the account SDK's FactorAuthenticationUtil: opens its verification screen and reads the screen's result.
package sdk.meizu.account.factor.authentication.sdk;

import android.content.Intent;

public final class FactorAuthenticationUtil {

    public static final FactorAuthenticationUtil INSTANCE = new FactorAuthenticationUtil();

    static final String EXTRA_TOKEN = "bizToken";
    static final String EXTRA_MODE = "mode";
    static final String EXTRA_LOCAL = "local";
    static final String EXTRA_CODE = "code";

    /** Failure code the callers show as "cancelled". */
    private static final String CODE_CANCELLED = "103";

    public interface FactorValidateListener {
        void failure(String code);

        void localSuccess();

        void strictSuccess(String token);
    }

    private FactorAuthenticationUtil() {
    }

    /** The intent for the SDK's verification screen (FactorAuthenticationActivity in the calling package). */
    public Intent getStrictValidateMode(String bizToken, String packageName, String bizType) {
        Intent intent = new Intent();
        intent.setClassName(packageName, FactorAuthenticationActivity.class.getName());
        intent.putExtra(EXTRA_TOKEN, bizToken);
        intent.putExtra(EXTRA_MODE, FactorParamsKt.MODE_STRICT);
        intent.putExtra("bizType", bizType);
        return intent;
    }

    /** The screen's result: a server's code, a local success, or else (no result: back) cancelled. */
    public void factorValidate(Intent data, FactorValidateListener listener) {
        if (listener == null) {
            return;
        }
        if (data != null && data.getStringExtra(EXTRA_CODE) != null) {
            listener.strictSuccess(data.getStringExtra(EXTRA_CODE));
        } else if (data != null && data.getBooleanExtra(EXTRA_LOCAL, false)) {
            listener.localSuccess();
        } else {
            listener.failure(CODE_CANCELLED);
        }
    }
}
