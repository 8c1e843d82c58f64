// Stand-in for Hilt's RetainedLifecycle under the renamed name the first commit imports: a scope that tells its listeners when it is cleared.
package clearing;

public interface ClearableLifecycle {

    void addOnClearedListener(OnClearedListener listener);

    void removeOnClearedListener(OnClearedListener listener);

    interface OnClearedListener {
        void onCleared();
    }
}
