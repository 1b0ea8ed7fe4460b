/*
 * Declares an abstract TimedSeekMap base that adds no members of its own.
 */
package app.seek;

public abstract class AbstractTimedSeekMap implements TimedSeekMap {

}
