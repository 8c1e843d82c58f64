// Stand-in for the account SDK's FactorAuthenticationUtil: no identity check happens here, so validation never succeeds.
package sdk.meizu.account.factor.authentication.sdk;

import android.content.Intent;

public final class FactorAuthenticationUtil {

    public static final FactorAuthenticationUtil INSTANCE = new FactorAuthenticationUtil();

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
        intent.putExtra("bizToken", bizToken);
        intent.putExtra("bizType", bizType);
        return intent;
    }

    /** Nothing was verified, so every result is reported as cancelled. */
    public void factorValidate(Intent data, FactorValidateListener listener) {
        if (listener != null) {
            listener.failure(CODE_CANCELLED);
        }
    }
}
