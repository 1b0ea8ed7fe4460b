/*
 * Declares no members of its own, so any Sink is simply a Channel.
 */
package app.api2;

public interface Sink extends Channel {
}
