/*
 * Builds either a padded, styled container box around caller content or, for a numeric inspector
 * row, the slot picker bound to that row. The two public constructors pack their arguments into
 * the same three Any? fields in different orders and fix variant, and invoke casts those fields
 * back according to variant. In the picker path the shown slot is the first FieldSlots entry
 * matching the message key and row name, and the clear and row actions are rebuilt only when their
 * inputs change or nothing is stored yet.
 */
package app.input

import app.ui.c2_2
import com.seldetec.drtview.mavlink.inspector.InspectorFieldRow
import com.seldetec.drtview.mavlink.inspector.InspectorMessageDetail
import com.seldetec.drtview.mavlink.inspector.InspectorMessageKey
import chart.FieldSlots
import ui.layout.f1_2
import app.motor.n5_2
import app.compose2.v0_2
import app.settings2.InspectorContent
import app.settings2.InspectorRowAction

/**
 * Composable lambda with two variants:
 * 0 lays out the "Container" box around a content lambda,
 * 1 shows the slot picker for a numeric inspector field row.
 */
class InspectorFieldLambda private constructor(
    val variant: Int,
    val rowOrStyle: Any?,
    val slotsOrPadding: Any?,
    val detailOrContent: Any?,
    val state: v0_2,
) : app.coroutines.flow.BinaryFunction {

    /**
     * Variant 1: row goes to rowOrStyle, fieldSlots to slotsOrPadding and detail to
     * detailOrContent, and invoke reads them back in that mapping.
     */
    constructor(row: InspectorFieldRow, detail: InspectorMessageDetail, fieldSlots: FieldSlots, state: v0_2) :
        this(1, row, fieldSlots, detail, state)

    /**
     * Variant 0: style, padding and content occupy the same three fields, so every cast in invoke
     * must follow variant.
     */
    constructor(state: v0_2, style: n5_2, padding: f1_2, content: db.i_2) :
        this(0, style, padding, content, state)

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val done = pa.r_2.for_
        when (variant) {
            0 -> {
                val composer = composerArg as w0.i_2
                val changed = (changedArg as Number).toInt()
                // The second argument is false only when the low two bits of changed equal 2; for
                // example changed 2 gives false, while changed 0 or 3 gives true.
                if (composer.j(changed and 1, (changed and 3) != 2)) {
                    val containerModifier = h2.s_2.final_(k1.h_2.for_, "Container")
                    // A bound reference to the getValue of state is handed to the modifier, rather
                    // than a value read at this point.
                    val valueReference = ca.f0_2(0, 8, v0_2::class.java, state, "value", "getValue()Ljava/lang/Object;")
                    val styleElement = j0_2.case_(rowOrStyle as n5_2)
                    val padding = slotsOrPadding as f1_2
                    val modifier = o1.ja_2.goto_(containerModifier, b0.j_2(valueReference, padding, styleElement, 15))
                    val content = detailOrContent as db.i_2
                    val measurePolicy = s.g_2.case_(k1.v_2.goto_, true)
                    val compositeKeyHash = composer.i.hashCode()
                    val localMap = composer.throw_()
                    val materialized = k1.l_2.try_(modifier, composer)
                    val nodeFactory = j2.ja_2.new_
                    composer.w()
                    if (composer.h_3) {
                        composer.super_(nodeFactory)
                    } else {
                        composer.F()
                    }
                    w0.j_2.private_(j2.ja_2.goto_, measurePolicy, composer)
                    w0.j_2.private_(j2.ja_2.else_, localMap, composer)
                    val setCompositeKeyHash = j2.ja_2.this_
                    // The hash is applied only when h_3 is true or the value returned by g()
                    // differs from it, so an unchanged hash is not applied again.
                    if (composer.h_3 || composer.g() != compositeKeyHash) {
                        l0.ba_2.static_(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    w0.j_2.private_(j2.ja_2.case_, materialized, composer)
                    content.invoke(composer, 0)
                    composer.public_(true)
                } else {
                    composer.m()
                }
                return done
            }
            else -> {
                val composer = composerArg as w0.i_2
                val changed = (changedArg as Number).toInt()
                val detail = detailOrContent as InspectorMessageDetail
                val row = rowOrStyle as InspectorFieldRow
                val fieldSlots = slotsOrPadding as FieldSlots
                if (composer.j(1 and changed, (changed and 3) != 2)) {
                    // Rows without a numeric value draw nothing: they take the t(761198075) path
                    // and return.
                    if (row.numeric != null) {
                        composer.t(760486935)
                        val key: InspectorMessageKey = detail.key
                        val name = row.name
                        // Null when no entry matches the key and row name; if several match, the
                        // first one wins.
                        val slot: Int? = fieldSlots.slots.firstOrNull { it.matches(key, name) }?.slot
                        val slotsChanged = composer.class_(fieldSlots)
                        var clearAction = composer.g()
                        val empty = w0.d_2.for_
                        // The clear action depends only on fieldSlots, so it is rebuilt when
                        // fieldSlots changes or the stored value is the empty marker w0.d_2.for_.
                        if (slotsChanged || clearAction === empty) {
                            clearAction = c2_2(5, fieldSlots)
                            composer.C(clearAction)
                        }
                        // Non-short-circuit: every argument must be registered with the composer.
                        val inputsChanged = composer.class_(fieldSlots) or composer.class_(detail) or
                            composer.break_(row) or composer.break_(state)
                        var rowAction = composer.g()
                        if (inputsChanged || rowAction === empty) {
                            // Built from all four inputs checked above, so a change in any of them
                            // yields a new action.
                            rowAction = InspectorRowAction(row, detail, fieldSlots, state)
                            composer.C(rowAction)
                        }
                        InspectorContent.fieldSlotPicker(slot, clearAction as db.d_2, rowAction as db.d_2, composer, 0)
                        composer.public_(false)
                        return done
                    }
                    composer.t(761198075)
                    composer.public_(false)
                } else {
                    composer.m()
                }
                return done
            }
        }
    }
}
