// Stand-in for the account SDK's navigator: shows the page of a way of verifying, or the list of all ways to pick another.
package sdk.meizu.account.factor.authentication.sdk.navigator

import android.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import sdk.meizu.account.factor.authentication.sdk.FactorAuthenticationViewModel
import sdk.meizu.account.factor.authentication.sdk.R
import sdk.meizu.account.factor.authentication.sdk.data.Type
import sdk.meizu.account.factor.authentication.sdk.fragment.ValidateFragment

class AuthenticationNavigator(private val activity: FragmentActivity) {

    fun navigateTo(screen: Screens, type: Type?) {
        when (screen) {
            Screens.ALL -> {
                val types = ViewModelProvider(activity)[FactorAuthenticationViewModel::class.java].types
                val names = types.map {
                    activity.getString(it.title) + if (it == type) activity.getString(R.string.current_selected) else ""
                }
                AlertDialog.Builder(activity)
                    .setTitle(R.string.other_validate_mode)
                    .setItems(names.toTypedArray()) { _, which -> navigateTo(Screens.VALIDATE, types[which]) }
                    .show()
            }
            Screens.VALIDATE -> activity.supportFragmentManager.beginTransaction()
                .replace(R.id.main_container, ValidateFragment().apply { arguments = bundleOf("selector_type" to type) })
                .commit()
        }
    }
}
