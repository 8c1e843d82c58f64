/*
 * Dagger factory that builds a FactorAuthenticationViewModel from a
 * FactorAuthenticationRepository. get resolves the repository from its provider and delegates to
 * newInstance, which can also be called directly with an existing repository.
 */
package sdk.meizu.account.factor.authentication.sdk;

import dagger.internal.Factory;

import javax.inject.Provider;

import sdk.meizu.account.factor.authentication.sdk.repository.FactorAuthenticationRepository;

public final class FactorAuthenticationViewModel_Factory implements Factory {
  private final Provider<FactorAuthenticationRepository> repositoryProvider;

  public FactorAuthenticationViewModel_Factory(
      Provider<FactorAuthenticationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FactorAuthenticationViewModel get() {
    // Each get call constructs a new view model.
    return newInstance(repositoryProvider.get());
  }

  public static FactorAuthenticationViewModel_Factory create(
      Provider<FactorAuthenticationRepository> repositoryProvider) {
    return new FactorAuthenticationViewModel_Factory(repositoryProvider);
  }

  public static FactorAuthenticationViewModel newInstance(
      FactorAuthenticationRepository repository) {
    return new FactorAuthenticationViewModel(repository);
  }
}
