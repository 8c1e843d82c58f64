package sdk.meizu.account.factor.authentication.sdk.fragment.base

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import sdk.meizu.account.factor.authentication.sdk.data.Type

fun <T> Fragment.collectLifecycleFlow(
    flow: Flow<T>,
    collect: suspend (T) -> Unit
) {
    viewLifecycleOwner.lifecycleScope.launch {
        // Collects only while the fragment's view is STARTED and restarts on each return; the view
        // lifecycle scope ends it when the view is destroyed.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { collect(it) }
        }
    }
}

fun Fragment.getType(): Type? {
    val type =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("selector_type", Type::class.java)
        } else {
            arguments?.getParcelable<Type>("selector_type")
        }
    return type
}
