// Stand-in for Hilt's DefaultViewModelFactories under the renamed name the first commit imports: view models with a generated _Factory are built through it, the others by the given factory.
package viewmodels;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import sdk.meizu.account.factor.authentication.sdk.FactorAuthenticationViewModel;
import sdk.meizu.account.factor.authentication.sdk.FactorAuthenticationViewModel_Factory;
import sdk.meizu.account.factor.authentication.sdk.repository.FactorAuthenticationRepository;

public final class ViewModelFactories {

    private ViewModelFactories() {
    }

    public static ViewModelProvider.Factory forActivity(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                if (modelClass == FactorAuthenticationViewModel.class) {
                    return modelClass.cast(FactorAuthenticationViewModel_Factory
                            .create(() -> new FactorAuthenticationRepository(activity.getApplicationContext())).get());
                }
                return delegate.create(modelClass);
            }
        };
    }
}
