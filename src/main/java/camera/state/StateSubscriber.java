/*
 * Receives a CameraStateListener for state dispatch and takes a range given as two values and a
 * max.
 */
package camera.state;

public interface StateSubscriber {

    void dispatchState(CameraStateListener listener);

    void dispatchRange(int value0, int value1, int max);
}
