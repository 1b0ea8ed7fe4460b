// Stand-in for the Compose Composer under the invented name runtime.GroupComposer: the last subtype of the one
// composer w0.i_2, the class the host makes, so its instance passes under every composer name.
package runtime;

public class GroupComposer extends ComposerHandle {
}
