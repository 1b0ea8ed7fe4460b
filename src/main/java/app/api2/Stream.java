/*
 * Declares no members of its own; a Stream is a Channel, and Source builds on it.
 */
package app.api2;

public interface Stream extends Channel {
}
