// Stand-in for the account SDK's verification screen's view model: the ways of verifying that the account offers.
package sdk.meizu.account.factor.authentication.sdk

import androidx.lifecycle.ViewModel
import sdk.meizu.account.factor.authentication.sdk.data.Type
import sdk.meizu.account.factor.authentication.sdk.repository.FactorAuthenticationRepository

class FactorAuthenticationViewModel(repository: FactorAuthenticationRepository) : ViewModel() {

    val types: List<Type> = repository.types()
}
