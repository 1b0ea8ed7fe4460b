package app.feedback2;

import app.telemetry2.SendResult;

/**
 * The feedback form's switch map over SendResult (R8's $SwitchMap class): 1 a network failure, 2 a rejection,
 * 0 the rest.
 */
public final class p_2 {
    public static final int[] $SwitchMap$c8$d3 = new int[SendResult.values().length];

    static {
        $SwitchMap$c8$d3[SendResult.NETWORK_ERROR.ordinal()] = 1;
        $SwitchMap$c8$d3[SendResult.REJECTED.ordinal()] = 2;
    }

    private p_2() {
    }
}
