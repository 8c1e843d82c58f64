// Stand-in for Hilt's SavedStateHandleHolder under the renamed name the first commit imports: keeps the activity's view-model creation extras until cleared.
package activitycomponents;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class SavedStateHolder {

    private CreationExtras extras;

    public boolean needsExtras() {
        return extras == null;
    }

    public void setExtras(CreationExtras extras) {
        this.extras = extras;
    }

    public void clear() {
        extras = null;
    }
}
