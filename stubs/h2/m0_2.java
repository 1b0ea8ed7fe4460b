// Stand-in for Compose ui's MeasureResult (width, height; placement runs in placeChildren).
package h2;

public interface m0_2 {
    int getWidth();

    int getHeight();
}
