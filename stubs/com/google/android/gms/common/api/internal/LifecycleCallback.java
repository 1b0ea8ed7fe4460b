// Stand-in for Play services' LifecycleCallback: the base of callbacks tied to a hosting activity's
// lifecycle; it does nothing itself.
package com.google.android.gms.common.api.internal;

public abstract class LifecycleCallback {
}
