/*
 * Dagger members injector that fills the navigator field of a FactorAuthenticationActivity with a
 * value taken from the AuthenticationNavigator provider on each injectMembers call.
 */
package sdk.meizu.account.factor.authentication.sdk;

import dagger.MembersInjector;

import javax.inject.Provider;

import sdk.meizu.account.factor.authentication.sdk.navigator.AuthenticationNavigator;

public final class FactorAuthenticationActivity_MembersInjector implements MembersInjector<FactorAuthenticationActivity> {
  private final Provider<AuthenticationNavigator> navigatorProvider;

  public FactorAuthenticationActivity_MembersInjector(Provider<AuthenticationNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<FactorAuthenticationActivity> create(
      Provider<AuthenticationNavigator> navigatorProvider) {
    return new FactorAuthenticationActivity_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(FactorAuthenticationActivity instance) {
    // get is called once per injection, so whether activities share a navigator depends on how the
    // provider is bound.
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(FactorAuthenticationActivity instance,
      AuthenticationNavigator navigator) {
    // Plain field write, so navigator must be visible to this class within the same package.
    instance.navigator = navigator;
  }
}
