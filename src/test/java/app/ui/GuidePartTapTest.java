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
 * is dropped. The zoom is what the screen's holder (CompanionStatus) reports: a screen larger than its box is scaled
 * down to fit it.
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

    @Test
    public void overlayScalesLargerContentToFitItsBox() {
        float[] reported = {0f};
        w0.i_2 composer = new w0.i_2();
        composer.setContent((kotlin.jvm.functions.Function2<Object, Object, Object>) (c, changed) -> {
            app.home.CompanionStatus.placeOverlay(scale -> {
                reported[0] = (Float) scale;
                return kotlin.Unit.INSTANCE;
            }, k1.h_2.for_, (kotlin.jvm.functions.Function2<Object, Object, Object>) (cc, ch) -> kotlin.Unit.INSTANCE,
                    (w0.i_2) c, 0);
            return kotlin.Unit.INSTANCE;
        });
        composer.composeAll();
        h2.l0_2 policy = (h2.l0_2) j2.LayoutNode.all(composer).get(0).measurePolicy;
        h2.n0 scope = new h2.n0() {
            public float for_() {
                return 1f;
            }

            public float l() {
                return 1f;
            }
        };
        // An 800 x 400 screen sized within what it is given, in a fixed 400 x 200 box.
        h2.k0_2 screen = constraints -> new h2.a1_2() {
            {
                goto_ = Math.min(800, unit.SizeUtils.widthOf(constraints));
                this_ = Math.min(400, unit.SizeUtils.heightOf(constraints));
            }
        };
        h2.m0_2 result = policy.else_(scope, Arrays.asList(screen), 400L << 48 | 400L << 32 | 200L << 16 | 200L);
        assertEquals(0.5f, reported[0], 0f);
        assertEquals(400, result.getWidth());
    }
}
