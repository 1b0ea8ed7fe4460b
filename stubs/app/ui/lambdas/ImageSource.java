// Stand-in for Compose ui's Measurable under an invented name: measure(constraints) = h2.k0_2.continue_.
package app.ui.lambdas;

public interface ImageSource extends h2.k0_2 {
    default ImageFrame measure(app.geometry.SizeUtils constraints) {
        return ImageFrame.of(continue_(constraints.value));
    }

    /** measure(constraints) with the packed constraints (a measure policy's call). */
    default h2.a1_2 frameAt(long constraints) {
        return continue_(constraints);
    }
}
