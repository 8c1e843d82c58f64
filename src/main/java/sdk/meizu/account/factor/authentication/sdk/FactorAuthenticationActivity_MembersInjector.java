package sdk.meizu.account.factor.authentication.sdk;

import injection.MemberInjector;

import provision.ValueProvider;

import sdk.meizu.account.factor.authentication.sdk.navigator.AuthenticationNavigator;

/**
 * Sets the navigator field on the activity, asking the provider for a value on each injection.
 */
public final class FactorAuthenticationActivity_MembersInjector implements MemberInjector<FactorAuthenticationActivity> {
  private final ValueProvider<AuthenticationNavigator> navigatorProvider;

  public FactorAuthenticationActivity_MembersInjector(ValueProvider<AuthenticationNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MemberInjector<FactorAuthenticationActivity> create(
      ValueProvider<AuthenticationNavigator> navigatorProvider) {
    return new FactorAuthenticationActivity_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(FactorAuthenticationActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Static, so the field can be set from a given value without a provider. The field must stay
   * non-private for this assignment.
   */
  public static void injectNavigator(FactorAuthenticationActivity instance,
      AuthenticationNavigator navigator) {
    instance.navigator = navigator;
  }
}
