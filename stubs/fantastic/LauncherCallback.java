// Stand-in for androidx.activity's ActivityResultLauncher under an invented name: accept(input) = launch(input).
package fantastic;

public interface LauncherCallback {
    void accept(Object input);
}
