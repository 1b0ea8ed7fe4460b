// Stand-in for androidx.activity's viewModels(): a lazy view model from the activity's store, made by its
// default factory (served ViewModelLazy / ViewModelProvider).
@file:JvmName("ActivityViewModelLazyKt")

package androidx.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import girl.ContentLayout

inline fun <reified VM : ViewModel> ContentLayout.viewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null,
): Lazy<VM> = ViewModelLazy(VM::class, { viewModelStore }, factoryProducer ?: { defaultViewModelProviderFactory })
