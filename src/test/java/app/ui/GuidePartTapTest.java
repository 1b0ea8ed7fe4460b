package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.home.GuidedPart;
import app.home.PartType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/**
 * Issue 12 / job 34 (the home guide's mock flight screen): a tap on the screen picks a part through the handler
 * HomeGuide2.showGuideParts installs (PointerInputLambda 2 hands each tap to StateLambda 5). The tap is divided by
 * the view's zoom; the part whose bounds hold it is picked, else the part whose centre is nearest; at zoom 0 the tap
 * is dropped.
 */
public class GuidePartTapTest {
    private static long offset(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }

    @Test
    public void tapPicksThePartUnderItOrTheNearest() {
        List<GuidedPart> parts = Arrays.asList(new GuidedPart(PartType.MODE, 0, 0), new GuidedPart(PartType.PIP, 0, 0));
        i1.p_2 bounds = new i1.p_2();
        bounds.put(PartType.MODE, new q1.v_2(0f, 0f, 400f, 100f));
        bounds.put(PartType.PIP, new q1.v_2(200f, 110f, 300f, 210f));
        w0.c1_2 zoom = new w0.c1_2(2f);
        List<Object> picked = new ArrayList<>();
        StateLambda onTap = new StateLambda((kotlin.jvm.functions.Function1<Object, Object>) index -> {
            picked.add(index);
            return kotlin.Unit.INSTANCE;
        }, parts, bounds, zoom, 5);

        onTap.invoke(new q1.o_2(offset(520f, 190f)));  // (260, 95) on the view: inside MODE (PIP's centre is nearer)
        onTap.invoke(new q1.o_2(offset(500f, 300f)));  // (250, 150): inside PIP
        onTap.invoke(new q1.o_2(offset(500f, 210f)));  // (250, 105): in neither, PIP's centre is nearer
        assertEquals(Arrays.asList(0, 1, 1), picked);

        zoom.setFloatValue(0f);
        onTap.invoke(new q1.o_2(offset(120f, 60f)));
        assertTrue(picked.size() == 3);
    }
}
