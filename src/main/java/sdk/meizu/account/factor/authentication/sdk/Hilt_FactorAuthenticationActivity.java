/*
 * Base activity that runs Hilt injection for FactorAuthenticationActivity. Each constructor
 * registers a context-available listener that calls inject, which casts the generated component to
 * the activity's injector interface and runs it once. The component holder is created lazily and
 * shared by generatedComponent and onCreate. onCreate takes a saved-state holder from it when the
 * application is itself a component manager, and onDestroy clears that holder.
 */
package sdk.meizu.account.factor.authentication.sdk;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import activitycomponents.ActivityComponentHolder;
import activitycomponents.SavedStateHolder;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import viewmodels.ViewModelFactories;

public abstract class Hilt_FactorAuthenticationActivity extends AppCompatActivity implements GeneratedComponentManager {
  /**
   * volatile so the double-checked read in activityComponentManager sees a fully built holder.
   */
  private volatile ActivityComponentHolder componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHolder savedStateHandleHolder;

  /**
   * Set before the injector runs so repeated context-available callbacks do not inject twice.
   */
  private boolean injected = false;

  Hilt_FactorAuthenticationActivity(int contentLayoutId) {
    super(contentLayoutId);
    // Registered in both constructors, so injection is tied to the context becoming available
    // whichever constructor is used.
    _initHiltInternal();
  }

  Hilt_FactorAuthenticationActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }

  public final ActivityComponentHolder activityComponentManager() {
    // Double-checked locking: the outer check skips the lock once created, and the inner check
    // stops two threads from both creating a holder.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable hook, reached at most once per activity through activityComponentManager.
   */
  protected ActivityComponentHolder createComponentManager() {
    return new ActivityComponentHolder(this);
  }

  @Override
  @CallSuper
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  private void initSavedStateHandleHolder() {
    // The saved-state holder is used only when the application is a GeneratedComponentManager.
    // Otherwise it stays null, and onDestroy skips clearing.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
      // Extras are supplied only when the holder reports it still needs them.
      if (savedStateHandleHolder.needsExtras()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // The cast assumes this object is a FactorAuthenticationActivity and that the component
      // implements the generated injector interface.
      injected = true;
      ((FactorAuthenticationActivity_GeneratedInjector) generatedComponent()).injectFactorAuthenticationActivity((FactorAuthenticationActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass default factory through ViewModelFactories instead of replacing it.
    return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
  }
}
