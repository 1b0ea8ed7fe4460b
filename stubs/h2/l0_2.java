// Stand-in for Compose ui's MeasurePolicy: measure(scope, measurables, constraints). The stand-ins never measure;
// the app's own policies implement it.
package h2;

import java.util.List;

public interface l0_2 {
    m0_2 else_(n0 scope, List measurables, long constraints);
}
