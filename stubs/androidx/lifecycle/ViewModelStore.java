// Stand-in for AndroidX Lifecycle's ViewModelStore (an AAR): the view models of one owner, by key.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class ViewModelStore {
    private final Map<String, ViewModel> models = new HashMap<>();

    public final void put(String key, ViewModel model) {
        ViewModel old = models.put(key, model);
        if (old != null && old != model) {
            old.clear();
        }
    }

    public final ViewModel get(String key) {
        return models.get(key);
    }

    /** Clears every model and forgets them. */
    public final void clear() {
        for (ViewModel model : models.values()) {
            model.clear();
        }
        models.clear();
    }
}
