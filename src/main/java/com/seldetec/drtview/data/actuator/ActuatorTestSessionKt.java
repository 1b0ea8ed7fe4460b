package com.seldetec.drtview.data.actuator;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ActuatorTestSessionKt {
    /// Keeps the selected 1-based motor numbers that lie within 1..motorCount and returns them
    /// as 0-based motor indices.
    public static final Set<Integer> testingMotorIndices(Set<Integer> selection, int motorCount) {
        ArrayList<Integer> inRange = new ArrayList<>();
        for (Integer motor : selection) {
            int value = motor.intValue();
            if (1 <= value && value <= motorCount) {
                inRange.add(motor);
            }
        }
        // LinkedHashSet keeps selection order. Example: selection {3, 0, 5} with motorCount 4
        // gives {2}; 0 and 5 are dropped.
        LinkedHashSet<Integer> indices = new LinkedHashSet<>();
        for (Integer motor : inRange) {
            indices.add(motor.intValue() - 1);
        }
        return indices;
    }
}
