// Stand-in for the account SDK's page of one way of verifying (code or password): its answer goes to ValidateViewModel.confirm.
package sdk.meizu.account.factor.authentication.sdk.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.doAfterTextChanged
import sdk.meizu.account.factor.authentication.sdk.FactorAuthenticationActivity
import sdk.meizu.account.factor.authentication.sdk.R
import sdk.meizu.account.factor.authentication.sdk.data.Type
import sdk.meizu.account.factor.authentication.sdk.fragment.base.BaseAuthenticationFragment
import sdk.meizu.account.factor.authentication.sdk.fragment.base.getType

class ValidateFragment : BaseAuthenticationFragment() {

    private lateinit var answerEdit: EditText
    private lateinit var errorTv: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_validate, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navigator = (requireActivity() as FactorAuthenticationActivity).navigator
        answerEdit = ViewCompat.requireViewById(view, R.id.vcode_edit)
        errorTv = ViewCompat.requireViewById(view, R.id.tv_login_code_error_msg)
        super.onViewCreated(view, savedInstanceState)
        val type = getType() ?: Type.VERIFICATION_CODE
        ViewCompat.requireViewById<TextView>(view, R.id.factor_title).setText(type.title)
        answerEdit.setHint(type.hint)
        answerEdit.inputType = type.inputType
        answerEdit.doAfterTextChanged { nextBtn?.isEnabled = !it.isNullOrEmpty() }
    }

    override fun getValidateCode(): String = answerEdit.text.toString()

    override fun showError(error: String?) {
        errorTv.text = error
    }
}
