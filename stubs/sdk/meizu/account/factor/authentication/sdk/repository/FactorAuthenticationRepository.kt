// Stand-in for the account SDK's repository: the account's server can't be had, so no answer is ever confirmed.
package sdk.meizu.account.factor.authentication.sdk.repository

import android.content.Context
import sdk.meizu.account.factor.authentication.sdk.R
import sdk.meizu.account.factor.authentication.sdk.data.Type
import sdk.meizu.account.factor.authentication.sdk.fragment.ConfirmValue

class FactorAuthenticationRepository(private val context: Context) {

    /** The ways of verifying offered, the first shown first. */
    fun types(): List<Type> = Type.values().toList()

    /** The account's server would check the answer for the token; none can be had here, so it is refused. */
    fun confirm(token: String, type: Type?, code: String): Result<ConfirmValue> =
        Result.failure(IllegalStateException(context.getString(R.string.factor_not_checked_here)))
}
