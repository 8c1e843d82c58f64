/*
 * Redeclares the inherited ClearableLifecycle listener methods, adding @MainThread and @NonNull so
 * callers must register and unregister from the main thread.
 */
package lifecycle;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import clearing.ClearableLifecycle;

public interface ClearableComponent extends ClearableLifecycle {
    @Override
    @MainThread
    void addOnClearedListener(@NonNull ClearableLifecycle.OnClearedListener listener);

    @Override
    @MainThread
    void removeOnClearedListener(@NonNull ClearableLifecycle.OnClearedListener listener);
}
