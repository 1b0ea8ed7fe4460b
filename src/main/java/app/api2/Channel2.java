/*
 * Declares no members of its own, so any Channel2 is simply a Channel.
 */
package app.api2;

public interface Channel2 extends Channel {
}
