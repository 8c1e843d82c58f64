// Stand-in for Hilt's ActivityComponentManager under the renamed name the first commit imports: creates the activity's component once; the component injects the verification screen through its generated _MembersInjector.
package activitycomponents;

import android.app.Activity;

import dagger.hilt.internal.GeneratedComponentManager;

import sdk.meizu.account.factor.authentication.sdk.FactorAuthenticationActivity_GeneratedInjector;
import sdk.meizu.account.factor.authentication.sdk.FactorAuthenticationActivity_MembersInjector;
import sdk.meizu.account.factor.authentication.sdk.navigator.AuthenticationNavigator;

public class ActivityComponentHolder implements GeneratedComponentManager {

    private final SavedStateHolder savedStateHolder = new SavedStateHolder();
    private Object component;

    /** The component needs nothing of the activity until it injects it. */
    public ActivityComponentHolder(Activity activity) {
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            // The app's one injected activity is the account SDK's verification screen: it gets a
            // navigator over itself.
            component = (FactorAuthenticationActivity_GeneratedInjector) activity ->
                    FactorAuthenticationActivity_MembersInjector.create(() -> new AuthenticationNavigator(activity))
                            .injectMembers(activity);
        }
        return component;
    }

    public SavedStateHolder getSavedStateHandleHolder() {
        return savedStateHolder;
    }
}
