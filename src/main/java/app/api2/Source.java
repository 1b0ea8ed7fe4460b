/*
 * Declares no members of its own; a Source is a Stream, and so also a Channel.
 */
package app.api2;

public interface Source extends Stream {
}
