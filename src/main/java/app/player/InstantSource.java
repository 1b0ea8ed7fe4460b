/*
 * Declares a single method that supplies the current time as an Instant2.
 */
package app.player;

public interface InstantSource {

    Instant2 toInstant();
}
