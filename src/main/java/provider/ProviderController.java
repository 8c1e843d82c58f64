/*
 * Contract for a provider with prepare, bind with extra parameters and cancel calls, plus an empty
 * listener type.
 */
package provider;

import params.ProviderParams;

public interface ProviderController {

    public interface ProviderListener {

    }

    void prepare();

    void bind(ProviderParams extraParams);

    void cancel();

    void setOnProviderListener(ProviderListener providerListener);
}
