// Stand-in for the Compose runtime's scatter set (invented name app.dispatch.ObjectSet); ChangeList kind 7 makes one.
package app.dispatch;

public final class ObjectSet extends java.util.HashSet<Object> {
}
