// Stand-in for the account SDK's page view model: confirms an answer through the repository and shows how it went.
package sdk.meizu.account.factor.authentication.sdk.fragment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import sdk.meizu.account.factor.authentication.sdk.MODE_STRICT
import sdk.meizu.account.factor.authentication.sdk.data.Type
import sdk.meizu.account.factor.authentication.sdk.repository.FactorAuthenticationRepository

class ValidateViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = FactorAuthenticationRepository(application)
    private val states = MutableSharedFlow<ConfirmUiState>(replay = 1)
    val confirmUiState: Flow<ConfirmUiState> = states

    fun confirm(token: String, type: Type?, mode: String, code: String) {
        viewModelScope.launch {
            states.emit(ConfirmUiState.Loading)
            states.emit(repository.confirm(token, type, code).fold(
                { if (mode == MODE_STRICT) ConfirmUiState.StrictAgain(it) else ConfirmUiState.LocalSuccess },
                { ConfirmUiState.Error(it.message) }))
        }
    }
}
