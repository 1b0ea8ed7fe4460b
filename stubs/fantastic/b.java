// Stand-in for androidx.activity.compose's ManagedActivityResultLauncher under its R8 name (what
// fb.l_2.extends_ = rememberLauncherForActivityResult gives): launches through the managed launcher.
package fantastic;

public final class b implements LauncherCallback {
    public final androidx.activity.result.ActivityResultLauncher<Object> launcher;

    public b(androidx.activity.result.ActivityResultLauncher<Object> launcher) {
        this.launcher = launcher;
    }

    @Override
    public void accept(Object input) {
        launcher.launch(input);
    }
}
