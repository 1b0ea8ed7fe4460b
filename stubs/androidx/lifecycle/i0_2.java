// Stand-in for the lifecycle scopes under their R8 name: this_ = lifecycleScope, catch_ = viewModelScope
// (both served).
package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;

public final class i0_2 {
    private i0_2() {
    }

    public static LifecycleCoroutineScope this_(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static CoroutineScope catch_(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
