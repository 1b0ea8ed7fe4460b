/*
 * Draws a top-down motor diagram into the draw scope given to invoke. It first draws an arm from
 * the center to each motor, then the hub with a heading triangle. For each motor it then draws a
 * filled circle, its text, selection rings, two spin arrows and an optional output label. A
 * motor's position comes from the rotor geometry entry at the same list index when that entry
 * exists and is not at the origin; otherwise it comes from the motor config. Every length is a
 * fraction of the smaller canvas extent, so the drawing keeps its proportions at any size.
 */
package app.ui.components;

import app.playback.PlayerUtils;
import app.ui.theme.ThemeColors;
import com.seldetec.drtview.data.AirframeConfig;
import com.seldetec.drtview.data.MotorConfig;
import com.seldetec.drtview.data.RotorGeometry;
import com.seldetec.drtview.data.SpinDirection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MotorLayoutRenderer implements app.coroutines.flow.UnaryFunction {
    /**
     * Fraction of the smaller canvas extent used as the arm length, so a position of magnitude 1
     * ends exactly one arm length from the center.
     */
    public final float scale;
    public final AirframeConfig airframe;
    public final List rotors;
    /**
     * Divisor that brings rotor geometry coordinates into the same range as config positions
     * before they are multiplied by the arm length.
     */
    public final float radius;
    /**
     * Both sets hold zero-based positions in the motor list as Integer, not the config's own
     * index. A motor in both sets is drawn as primary.
     */
    public final Set primaryMotorIds;
    public final Set secondaryMotorIds;
    public final u2.i0_2 canvas;
    /**
     * Keyed by each motor's output function value. A missing or empty string means no label is
     * drawn.
     */
    public final Map outputLabels;

    public MotorLayoutRenderer(float scale, AirframeConfig airframe, List rotors, float radius, Set primaryMotorIds, Set secondaryMotorIds, u2.i0_2 canvas, Map outputLabels) {
        this.scale = scale;
        this.airframe = airframe;
        this.rotors = rotors;
        this.radius = radius;
        this.primaryMotorIds = primaryMotorIds;
        this.secondaryMotorIds = secondaryMotorIds;
        this.canvas = canvas;
        this.outputLabels = outputLabels;
    }

    @Override
    public final Object invoke(Object obj) {
        t1.e_2 drawScope = (t1.e_2) obj;
        // The size is one long holding two floats: x in the high 32 bits and y in the low 32.
        // Halving each gives the center. Every point below is packed the same way, with x shifted
        // into the high half.
        float centerX = Float.intBitsToFloat((int) (drawScope.case_() >> 32)) / 2.0f;
        float centerY = Float.intBitsToFloat((int) (drawScope.case_() & 4294967295L)) / 2.0f;
        float min = Math.min(Float.intBitsToFloat((int) (drawScope.case_() >> 32)), Float.intBitsToFloat((int) (drawScope.case_() & 4294967295L)));
        // On a 400 by 300 canvas with scale 0.4, min is 300, so the arms are 120 long, the hub
        // radius is 30 and each motor radius is 21.
        float armLength = min * this.scale;
        float hubRadius = 0.1f * min;
        float motorRadius = 0.07f * min;
        int index = 0;
        for (Object motorObject : this.airframe.getMotors()) {
            int nextIndex = index + 1;
            // The counter can only go negative after int overflow, and that is the one case that
            // reaches j9.l_2.j().
            if (index < 0) {
                j9.l_2.j();
            }
            MotorConfig motorConfig = (MotorConfig) motorObject;
            // A null result, as when the geometry list is shorter than the motor list, falls back
            // to the config position.
            RotorGeometry rotorGeometry = (RotorGeometry) qa.f_2.C(index, this.rotors);
            // Measured rotor geometry wins over the configured position unless it is missing or at the origin
            boolean useGeometry = rotorGeometry != null && !(rotorGeometry.getPx() == 0.0f && rotorGeometry.getPy() == 0.0f);
            // Geometry axes are swapped onto the screen: py goes right and px goes up, which is
            // why px is subtracted from centerY. With radius 0.5, armLength 120, px 0.5 and py
            // 0.25, the arm ends 60 right of and 120 above the center. Config positions are added
            // straight to the center on both axes.
            float endX = (useGeometry ? rotorGeometry.getPy() / this.radius : motorConfig.getPositionX()) * armLength + centerX;
            float endY = useGeometry ? centerY - rotorGeometry.getPx() / this.radius * armLength : motorConfig.getPositionY() * armLength + centerY;
            // Arms are drawn first, so the hub and motor circles painted later cover their ends.
            // The line width is 1.4% of min.
            t1.e_2.abstract_(drawScope, RotorLayout.armColor, (4294967295L & Float.floatToRawIntBits(centerY)) | (((long) Float.floatToRawIntBits(centerX)) << 32), (4294967295L & Float.floatToRawIntBits(endY)) | (((long) Float.floatToRawIntBits(endX)) << 32), 0.014f * min, 0, null, 496);
            index = nextIndex;
        }
        t1.e_2.w(drawScope, RotorLayout.hubFillColor, hubRadius, (4294967295L & Float.floatToRawIntBits(centerY)) | (((long) Float.floatToRawIntBits(centerX)) << 32), null, 120);
        // The outline is drawn after the fill with a stroke of 0.7% of min, so it lies on top of
        // the disk.
        t1.e_2.w(drawScope, RotorLayout.hubOutlineColor, hubRadius, (4294967295L & Float.floatToRawIntBits(centerY)) | (((long) Float.floatToRawIntBits(centerX)) << 32), new t1.ne(0.007f * min, 0.0f, 0, 0, null, 30), 104);
        long center = (4294967295L & Float.floatToRawIntBits(centerY)) | (((long) Float.floatToRawIntBits(centerX)) << 32);
        // Heading triangle just above the hub
        float arrowSize = 0.04f * min;
        // With min 300, hubRadius is 30 and arrowSize is 12, which puts arrowBaseY 37.2 above the
        // center. The apex is then 49.2 above the center and the two corners are 34.8 above it,
        // 7.2 to either side, still clear of the hub top at 30.
        float arrowBaseY = (Float.intBitsToFloat((int) (4294967295L & center)) - hubRadius) - (0.6f * arrowSize);
        r1.a_2 path = r1.d_2.for_();
        path.this_(Float.intBitsToFloat((int) (center >> 32)), arrowBaseY - arrowSize);
        path.goto_(Float.intBitsToFloat((int) (center >> 32)) - (0.6f * arrowSize), arrowBaseY + (0.2f * arrowSize));
        path.goto_((0.6f * arrowSize) + Float.intBitsToFloat((int) (center >> 32)), arrowBaseY + (0.2f * arrowSize));
        path.case_();
        t1.e_2.n(drawScope, path, RotorLayout.headingColor, null, 60);
        int motorIndex = 0;
        for (Object motorObject : this.airframe.getMotors()) {
            int nextIndex = motorIndex + 1;
            if (motorIndex < 0) {
                j9.l_2.j();
            }
            MotorConfig motorConfig = (MotorConfig) motorObject;
            RotorGeometry rotorGeometry = (RotorGeometry) qa.f_2.C(motorIndex, this.rotors);
            // Uses the same position rule as the arm loop, so each circle lands on the end of its
            // arm.
            long position = (rotorGeometry == null || (rotorGeometry.getPx() == 0.0f && rotorGeometry.getPy() == 0.0f)) ? (4294967295L & Float.floatToRawIntBits(motorConfig.getPositionY() * armLength + centerY)) | (((long) Float.floatToRawIntBits((motorConfig.getPositionX() * armLength) + centerX)) << 32) : (4294967295L & Float.floatToRawIntBits(centerY - ((rotorGeometry.getPx() / this.radius) * armLength))) | (((long) Float.floatToRawIntBits((rotorGeometry.getPy() / this.radius) * armLength + centerX)) << 32);
            // Unlike the position, the spin comes from the geometry whenever an entry exists, even
            // one at the origin. Only a null entry uses the config's spin direction.
            SpinDirection spinDirection = rotorGeometry != null ? rotorGeometry.isCCW() ? SpinDirection.CCW : SpinDirection.CW : motorConfig.getSpinDirection();
            boolean contains = this.primaryMotorIds.contains(Integer.valueOf(motorIndex));
            boolean contains2 = this.secondaryMotorIds.contains(Integer.valueOf(motorIndex));
            float outlineWidth = 0.005f * min;
            // Fill priority is primary, then secondary, then the default motor color.
            t1.e_2.w(drawScope, contains ? RotorLayout.selectedMotorColor : contains2 ? ThemeColors.highlight : RotorLayout.motorFillColor, motorRadius, position, null, 120);
            t1.e_2.w(drawScope, contains ? r1.n_2.try_(0.9f, RotorLayout.selectedMotorColor) : contains2 ? r1.n_2.try_(0.9f, ThemeColors.highlight) : RotorLayout.motorOutlineColor, motorRadius, position, new t1.ne(outlineWidth, 0.0f, 0, 0, null, 30), 104);
            if (contains) {
                // Only primary motors get this extra ring at 1.35 motor radii, with a stroke of
                // 0.8% of min.
                t1.e_2.w(drawScope, r1.n_2.try_(0.25f, RotorLayout.selectedMotorColor), 1.35f * motorRadius, position, new t1.ne(0.008f * min, 0.0f, 0, 0, null, 30), 104);
            }
            // The text is built from the config's own index plus one, so it can differ from the
            // list position used for selection. Primary motors use r1.n_2.new_ as the text color
            // instead of r1.n_2.case_.
            AlertComposables.placeTextCentered(drawScope, this.canvas, PlayerUtils.concatIntString(motorConfig.getIndex() + 1, "M"), position, 0.038f * min, contains ? r1.n_2.new_ : r1.n_2.case_, y2.n_2.throw_);
            // Two curved arrows around each motor show its spin direction
            float arrowRadius = motorRadius * 1.45f;
            float headLength = 0.018f * min;
            long arrowColor = spinDirection == SpinDirection.CW ? RotorLayout.clockwiseColor : RotorLayout.counterClockwiseColor;
            float headWidth = 0.9f * headLength;
            float spin = spinDirection == SpinDirection.CW ? 1.0f : -1.0f;
            // Two arrows are placed half a turn apart, at 0 and 180 degrees. spin is +1 for
            // clockwise and -1 otherwise, and it flips both the sweep and the tangent.
            Iterable startAngles = j9.l_2.protected_(new Float[]{Float.valueOf(0.0f), Float.valueOf(180.0f)});
            ArrayList arrayList = new ArrayList(qa.g_2.m(startAngles, 10));
            Iterator it = startAngles.iterator();
            while (it.hasNext()) {
                float startAngle = ((Number) it.next()).floatValue();
                float halfSweep = spin * 25.0f;
                // The head sits at the arc's end angle, the start angle plus halfSweep. Clockwise
                // at 0 degrees, the arc starts at -25 and sweeps +50 to end at 25, where the head
                // goes. Counter-clockwise, it starts at 25, sweeps -50 and ends at -25.
                double radians = (startAngle + halfSweep) * 3.141592653589793 / 180.0;
                long radial = (4294967295L & Float.floatToRawIntBits((float) Math.sin(radians))) | (((long) Float.floatToRawIntBits((float) Math.cos(radians))) << 32);
                // radial is (cos, sin) of that end angle. The vector built here is (-sin, cos),
                // perpendicular to radial, and is combined with spin so that it follows the
                // rotation.
                long tangent = q1.o_2.this_(spin, (4294967295L & Float.floatToRawIntBits(Float.intBitsToFloat((int) (radial >> 32)))) | (((long) Float.floatToRawIntBits(-Float.intBitsToFloat((int) (4294967295L & radial)))) << 32));
                long arrowCenter = q1.o_2.goto_(position, q1.o_2.this_(arrowRadius, radial));
                long arrowBack = q1.o_2.else_(arrowCenter, q1.o_2.this_(headLength / 2.0f, tangent));
                // The tip uses arrowCenter with half a head length of tangent. The two corners use
                // arrowBack with half a head width of radial, one through goto_ and one through
                // else_. headWidth is 0.9 of headLength.
                arrayList.add(new SpinArrowShape(startAngle - halfSweep, spin * 2.0f * 25.0f, q1.o_2.goto_(arrowCenter, q1.o_2.this_(headLength / 2.0f, tangent)), q1.o_2.goto_(arrowBack, q1.o_2.this_(headWidth / 2.0f, radial)), q1.o_2.else_(arrowBack, q1.o_2.this_(headWidth / 2.0f, radial))));
            }
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                SpinArrowShape spinArrowShape = (SpinArrowShape) it2.next();
                // The bounds form a square of side 2·arrowRadius whose corner is the motor
                // position minus arrowRadius on both axes, so the arc is centred on the motor at
                // 1.45 motor radii. It uses the same stroke as the motor outline.
                drawScope.i(arrowColor, spinArrowShape.startAngleDeg, spinArrowShape.sweepAngleDeg, (4294967295L & Float.floatToRawIntBits(Float.intBitsToFloat((int) (4294967295L & position)) - arrowRadius)) | (((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (position >> 32)) - arrowRadius)) << 32), (4294967295L & Float.floatToRawIntBits(2.0f * arrowRadius)) | (((long) Float.floatToRawIntBits(2.0f * arrowRadius)) << 32), new t1.ne(outlineWidth, 0.0f, 0, 0, null, 30));
                r1.a_2 arrowPath = r1.d_2.for_();
                arrowPath.this_(Float.intBitsToFloat((int) (spinArrowShape.tip >> 32)), Float.intBitsToFloat((int) (4294967295L & spinArrowShape.tip)));
                arrowPath.goto_(Float.intBitsToFloat((int) (spinArrowShape.baseA >> 32)), Float.intBitsToFloat((int) (spinArrowShape.baseA & 4294967295L)));
                arrowPath.goto_(Float.intBitsToFloat((int) (spinArrowShape.baseB >> 32)), Float.intBitsToFloat((int) (spinArrowShape.baseB & 4294967295L)));
                arrowPath.case_();
                t1.e_2.n(drawScope, arrowPath, arrowColor, null, 60);
            }
            Integer outputFunction = motorConfig.getOutputFunction();
            // outputFunction may be null. Whatever the map returns for it, a null or empty string
            // skips the label.
            String str = (String) this.outputLabels.get(outputFunction);
            if (str != null && str.length() != 0) {
                float labelX = Float.intBitsToFloat((int) (position >> 32));
                // The label is centred 1.9 motor radii below the motor center, outside the
                // 1.45-radius ring of spin arrows.
                float labelY = 1.9f * motorRadius + Float.intBitsToFloat((int) (position & 4294967295L));
                AlertComposables.placeTextCentered(drawScope, this.canvas, str, (4294967295L & Float.floatToRawIntBits(labelY)) | (((long) Float.floatToRawIntBits(labelX)) << 32), 0.032f * min, RotorLayout.outputLabelColor, y2.n_2.const_);
            }
            motorIndex = nextIndex;
        }
        return pa.r_2.for_;
    }
}
