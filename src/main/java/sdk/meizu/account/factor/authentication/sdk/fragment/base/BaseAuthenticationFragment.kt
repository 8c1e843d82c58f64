/*
 * Runs the shared steps of an authentication fragment: a tap on the other-authentication text
 * navigates to the ALL screen with the selected type, and a tap on next passes token, type, mode
 * and the subclass's code to the view model's confirm. Confirm states are collected while the view
 * is started and are shown through showError or handed to the hosting
 * FactorAuthenticationActivity.
 */
package sdk.meizu.account.factor.authentication.sdk.fragment.base

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import sdk.meizu.account.factor.authentication.sdk.FactorAuthenticationActivity
import sdk.meizu.account.factor.authentication.sdk.R
import sdk.meizu.account.factor.authentication.sdk.common.widget.MzButton
import sdk.meizu.account.factor.authentication.sdk.fragment.ConfirmUiState
import sdk.meizu.account.factor.authentication.sdk.fragment.ValidateViewModel
import sdk.meizu.account.factor.authentication.sdk.navigator.AuthenticationNavigator
import sdk.meizu.account.factor.authentication.sdk.navigator.Screens
import sdk.meizu.account.factor.authentication.sdk.paramMode
import sdk.meizu.account.factor.authentication.sdk.paramToken

abstract class BaseAuthenticationFragment : BaseFragment(), View.OnClickListener {

    /**
     * Must be assigned before the first tap on other_authentication, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigator: AuthenticationNavigator
    private lateinit var otherValidateTv: TextView
    var nextBtn: MzButton? = null

    /**
     * Scoped to this fragment, so confirm state outlives configuration changes of the view.
     */
    private val viewModel: ValidateViewModel by viewModels()

    override fun onClick(v: View?) {
        when {
            v != null && v.id == R.id.other_authentication -> {
                navigator.navigateTo(Screens.ALL, getType())
            }

            v != null && v.id == R.id.next -> {
                // getType reads the "selector_type" argument and yields null when it is absent.
                viewModel.confirm(paramToken, getType(), paramMode, getValidateCode())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        otherValidateTv = view.findViewById<TextView>(R.id.other_authentication)
        otherValidateTv.setOnClickListener(this)
        nextBtn = view.findViewById<MzButton>(R.id.next)
        nextBtn?.setOnClickListener(this)
        // Starts disabled; nextBtn is public so other code can enable it.
        nextBtn?.isEnabled = false
        collectLifecycleFlow(viewModel.confirmUiState) { confirmState ->
            when (confirmState) {
                is ConfirmUiState.Loading -> {
                    // Loading passes null, which clears any earlier message.
                    showError(null)
                }
                is ConfirmUiState.Error -> {
                    showError(confirmState.message)
                }
                is ConfirmUiState.LocalSuccess -> {
                    (activity as FactorAuthenticationActivity).localValidateSuccess()
                }
                is ConfirmUiState.StrictAgain -> {
                    (activity as FactorAuthenticationActivity).strictValidateResult(
                        confirmState.confirmValue.validateCode
                    )
                }

            }
        }
    }

    abstract fun getValidateCode(): String

    abstract fun showError(error: String?)
}
