// Stand-in for the account SDK's confirmation states, as its base page shows them.
package sdk.meizu.account.factor.authentication.sdk.fragment

sealed class ConfirmUiState {
    object Loading : ConfirmUiState()
    data class Error(val message: String?) : ConfirmUiState()
    object LocalSuccess : ConfirmUiState()
    data class StrictAgain(val confirmValue: ConfirmValue) : ConfirmUiState()
}

/** What the server answers to a confirmed answer: the code its caller hands on. */
data class ConfirmValue(val validateCode: String)
