/*
 * Holds two pointer callbacks, selected by label. Label 0 is the tap handler that
 * PointerDragHandler passes to detectTaps: it places each configured motor around the view centre
 * and calls onMotorHit with the index of the first motor within hit distance of the tap. Label 1
 * forwards a FeedItem position to CpWallCompass.updateAngle and consumes the item. The Object
 * fields are cast differently per label, so each instance must be built by the constructor
 * matching its label.
 */
package app.ui.components;

import com.seldetec.drtview.data.AirframeConfig;
import com.seldetec.drtview.data.MotorConfig;
import com.seldetec.drtview.data.RotorGeometry;

import app.compose2.ComposeState;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.UnaryFunction;
import app.dispatch.FeedItem;
import app.dispatch.FeedRepositoryHolder;
import app.dispatch.PointerScopeImpl;
import app.hud.CpWallCompass;
import app.unit.DataSink;
import app.input.DelayEvent;
import app.collections.CollectionUtils;
import Kotlin.Unit;

import java.util.Iterator;
import java.util.List;

public final class MotorHitSuspend implements UnaryFunction {
    public final int label;

    public final Object airframe;

    public final Object size;

    public final Object onMotorHit;

    public final float radius;

    public final Object rotorPositions;

    public final float scale;

    @Override
    public final Object invoke(Object obj) {
        switch (label) {
            case 0:
                FeedRepositoryHolder $this$event = (FeedRepositoryHolder) this.size;
                AirframeConfig ac = (AirframeConfig) this.airframe;
                List rp = (List) this.rotorPositions;
                UnaryFunction hit = (UnaryFunction) this.onMotorHit;
                DelayEvent ev2 = (DelayEvent) obj;
                long mask = (long) 4294967295L;
                // The pointer scope must be a PointerScopeImpl; its size packs the width as an int
                // in the high 32 bits and the height in the low 32 bits.
                long packedSize = ((PointerScopeImpl) $this$event).size;
                float vw = (float) ((int) (packedSize >> 32));
                float vh = (float) ((int) (packedSize & mask));
                float cx = vw / 2.0f;
                float cy = vh / 2.0f;
                float dimension = Math.min(vw, vh);
                float maxR = this.radius * dimension;
                // maxR scales the motor offsets, and hitRadius is 10% of the shorter side. For a
                // 1000 by 800 view with radius 0.4, this gives cx 500, cy 400, maxR 320 and
                // hitRadius 80.
                float hitRadius = 0.1f * Math.min(vw, vh);

                Iterator it = ac.getMotors().iterator();
                int nv = 0;
                while (it.hasNext()) {
                    int next = nv + 1;
                    MotorConfig motor = (MotorConfig) it.next();

                    // Measured rotor geometry wins over the configured motor position when it is set.
                    RotorGeometry geom = (RotorGeometry) CollectionUtils.getOrNull(nv, rp);
                    // A geometry entry counts as unset when getOrNull returns null or when both of
                    // its coordinates are zero.
                    boolean hasPx = geom != null && (geom.getPx() != 0.0f || geom.getPy() != 0.0f);
                    float scale = this.scale;
                    // The axes swap here: measured py divided by scale becomes the horizontal
                    // offset, and measured px divided by scale is subtracted from cy. Configured
                    // positions instead add positionY to cy.
                    float nx = hasPx ? geom.getPy() / scale : motor.getPositionX();
                    float ny = hasPx ? cy - (geom.getPx() / scale) * maxR : cy + (motor.getPositionY() * maxR);

                    long l2 = ev2.packedValue;
                    float px = Float.intBitsToFloat((int) (l2 >> 32));
                    float px2 = Float.intBitsToFloat((int) (l2 & mask));
                    float ax = cx + (nx * maxR);
                    float ay = ny;

                    // Continuing the example, a motor at positionX 0.5 and positionY -0.5 with no
                    // geometry sits at (660, 240). A tap at (700, 270) is 50 away, which is within
                    // 80, so onMotorHit receives that motor's index.
                    double dist = Math.hypot(px - ax, px2 - ay);
                    // Motors are tested in list order and the loop stops at the first hit, so
                    // overlapping motors resolve to the lower index. If nothing is hit, no
                    // callback runs.
                    if (dist <= hitRadius) {
                        hit.invoke(nv);
                        break;
                    }
                    nv = next;
                }
                return Unit.INSTANCE;
            default:
                FeedItem ev3 = (FeedItem) obj;
                BinaryFunction canvasSize = (BinaryFunction) this.size;
                DataSink density = (DataSink) this.airframe;
                ComposeState imageSize = (ComposeState) this.rotorPositions;
                ComposeState focusMapModel = (ComposeState) this.onMotorHit;
                float x = Float.intBitsToFloat((int) (ev3.position >> 32));
                float y = Float.intBitsToFloat((int) (ev3.position & ((long) 4294967295L)));
                CpWallCompass.updateAngle(this.radius, this.scale, canvasSize, density, imageSize, focusMapModel, x, y);
                ev3.consume();
                return Unit.INSTANCE;
        }
    }

    public MotorHitSuspend(FeedRepositoryHolder eventSlot, float f, AirframeConfig airframeConfig, List list, float f2, UnaryFunction unaryFunction) {
        this.label = 0;
        this.size = eventSlot;
        this.radius = f;
        this.airframe = airframeConfig;
        this.rotorPositions = list;
        this.scale = f2;
        this.onMotorHit = unaryFunction;
    }

    public MotorHitSuspend(float f, float f2, BinaryFunction size, DataSink endStripX2, ComposeState endStripY2, ComposeState focusMapSnapshotV2) {
        this.label = 1;
        this.radius = f;
        this.scale = f2;
        this.size = size;
        this.airframe = endStripX2;
        this.rotorPositions = endStripY2;
        this.onMotorHit = focusMapSnapshotV2;
    }
}
