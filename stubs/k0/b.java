// Stand-in for Compose's saveable Saver (k0.b under its R8 name): save turns a value into something a bundle keeps,
// restore makes the value again. Nothing outlives the composition here, so rememberSaveable never calls them.
package k0;

public interface b {
    Object save(Object scope, Object value);

    Object restore(Object saved);
}
