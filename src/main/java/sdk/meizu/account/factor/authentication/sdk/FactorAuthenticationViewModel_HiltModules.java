/*
 * Holds two Hilt module shells for the view model: BindsModule declares
 * FactorAuthenticationViewModel as a ViewModel binding, and KeyModule's provide returns a constant
 * true.
 */
package sdk.meizu.account.factor.authentication.sdk;

import androidx.lifecycle.ViewModel;

public final class FactorAuthenticationViewModel_HiltModules {
  private FactorAuthenticationViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(FactorAuthenticationViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
