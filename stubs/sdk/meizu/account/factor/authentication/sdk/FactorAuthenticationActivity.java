// Stand-in for the account SDK's verification screen: no identity check happens here, so it answers at once as cancelled.
package sdk.meizu.account.factor.authentication.sdk;

import android.app.Activity;
import android.os.Bundle;

public class FactorAuthenticationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
