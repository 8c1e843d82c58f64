/*
 * Component interface whose single method injects a FactorAuthenticationActivity instance.
 */
package sdk.meizu.account.factor.authentication.sdk;

public interface FactorAuthenticationActivity_GeneratedInjector {
  void injectFactorAuthenticationActivity(FactorAuthenticationActivity factorAuthenticationActivity);
}
