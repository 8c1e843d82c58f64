// Stand-in for the account SDK's base page: a plain Fragment.
package sdk.meizu.account.factor.authentication.sdk.fragment.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
