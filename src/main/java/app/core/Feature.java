package app.core;

/**
 * The type that app.marker.HasDefault refines with a default value; it adds no members of its own.
 */
public interface Feature {
}
