// Stand-in for the account SDK's verification screen: shows the first way of verifying the account offers; no answer can be checked here, so it ends as cancelled (back).
package sdk.meizu.account.factor.authentication.sdk;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import sdk.meizu.account.factor.authentication.sdk.navigator.AuthenticationNavigator;
import sdk.meizu.account.factor.authentication.sdk.navigator.Screens;

public class FactorAuthenticationActivity extends Hilt_FactorAuthenticationActivity {

    /** Set by FactorAuthenticationActivity_MembersInjector before onCreate; the pages read it. */
    public AuthenticationNavigator navigator;

    public FactorAuthenticationActivity() {
        super(R.layout.activity_factor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FactorParamsKt.setParamToken(String.valueOf(getIntent().getStringExtra(FactorAuthenticationUtil.EXTRA_TOKEN)));
        FactorParamsKt.setParamMode(String.valueOf(getIntent().getStringExtra(FactorAuthenticationUtil.EXTRA_MODE)));
        if (savedInstanceState == null) {
            FactorAuthenticationViewModel viewModel = new ViewModelProvider(this).get(FactorAuthenticationViewModel.class);
            navigator.navigateTo(Screens.VALIDATE, viewModel.getTypes().get(0));
        }
    }

    /** Verified on the device: the caller's factorValidate reports localSuccess. */
    public void localValidateSuccess() {
        setResult(RESULT_OK, new Intent().putExtra(FactorAuthenticationUtil.EXTRA_LOCAL, true));
        finish();
    }

    /** Verified by the server: the caller's factorValidate hands the code on to strictSuccess. */
    public void strictValidateResult(String code) {
        setResult(RESULT_OK, new Intent().putExtra(FactorAuthenticationUtil.EXTRA_CODE, code));
        finish();
    }
}
