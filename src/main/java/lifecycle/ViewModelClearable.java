/*
 * Redeclares ClearableLifecycle's add and remove listener methods with @MainThread and @NonNull,
 * confining registration changes to the main thread.
 */
package lifecycle;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import clearing.ClearableLifecycle;

public interface ViewModelClearable extends ClearableLifecycle {
    @Override
    @MainThread
    void addOnClearedListener(@NonNull ClearableLifecycle.OnClearedListener listener);

    @Override
    @MainThread
    void removeOnClearedListener(@NonNull ClearableLifecycle.OnClearedListener listener);
}
