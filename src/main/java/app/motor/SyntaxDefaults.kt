/*
 * Builds and caches the SyntaxStyle color set for an InFlightFrame, and supplies the filled-button
 * field decoration that draws with it. createSyntaxStyle reads the frame's color tokens, derives
 * disabled variants by applying opacity, and stores the result on frame.syntaxStyle. Later calls
 * for that frame only compare the ColorScheme or patch it. Button runs the value through its
 * VisualTransformation, picks padding by whether a label exists, and hands everything to
 * FieldDecoration.Decorate, with Chip as the default container. Chip picks one of three container
 * colors from enabled and focus state, animates changes, and draws the shape's outline ahead of an
 * IndicatorElement modifier.
 */
package app.motor

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.feed.state.ColorScheme
import app.input.ButtonVariant
import app.input.FieldDecoration

object SyntaxDefaults {

    // Padding with the standard horizontal inset and top inset, no bottom inset.
    fun defaultContentPadding(): PaddingValues {
        val horizontal = FieldDecoration.HorizontalPadding
        val top = FieldDecoration.TopPadding
        // PaddingValues takes start, top, end and bottom in that order, so HorizontalPadding lands
        // on both sides and the bottom stays zero.
        return PaddingValues(horizontal, top, horizontal, 0.dp)
    }

    /**
     * On a miss the FrameKey.colorOf reads run once and their result is stored on the frame. While
     * frame.syntaxStyle stays non-null, later token changes in the frame are not re-read here.
     */
    fun createSyntaxStyle(
        frame: InFlightFrame,
        colors: ColorScheme
    ): SyntaxStyle {
        // Reuse the cached style; only the selection colors may differ.
        val existing = frame.syntaxStyle
        if (existing != null) {
            // Schemes equal by == return the identical cached instance with no allocation.
            if (existing.colors == colors) {
                return existing
            }
            // The result of patch replaces the cached style, so the next call with this same
            // scheme returns it at the check above.
            val updatedExisting = existing.patch(colors)
            frame.syntaxStyle = updatedExisting
            return updatedExisting
        }

        val keywordColor = FrameKey.colorOf(frame, Keywords.FocusedInputColor)
        val keywordColor2 = FrameKey.colorOf(frame, Keywords.InputColor)
        val keywordColor3 = FrameKey.colorOf(frame, Keywords.DisabledInputColor)
        // Disabled variants apply the matching opacity to the raw token through
        // ColorUtils.withAlpha. Only the alpha-adjusted value reaches the style, never the raw
        // disabled color.
        val keywordBrush = ColorUtils.withAlpha(Keywords.DisabledInputOpacity, keywordColor3)
        val keywordColor4 = FrameKey.colorOf(frame, Keywords.ErrorInputColor)
        // Four slots read the same ContainerColor token. Chip later chooses among keywordColor5, 6
        // and 7 (finallyColorKeyword, strictfpColorKeyword, continueColorKeyword) by focus and
        // enabled state.
        val keywordColor5 = FrameKey.colorOf(frame, Keywords.ContainerColor)
        val keywordColor6 = FrameKey.colorOf(frame, Keywords.ContainerColor)
        val keywordColor7 = FrameKey.colorOf(frame, Keywords.ContainerColor)
        val keywordColor8 = FrameKey.colorOf(frame, Keywords.ContainerColor)
        val keywordColor9 = FrameKey.colorOf(frame, Keywords.CaretColor)
        val keywordColor10 = FrameKey.colorOf(frame, Keywords.ErrorCaretColor)
        val keywordColor11 = FrameKey.colorOf(frame, Keywords.FocusedIndicatorColor)
        val keywordColor12 = FrameKey.colorOf(frame, Keywords.IndicatorColor)
        val keywordColor13 = FrameKey.colorOf(frame, Keywords.DisabledIndicatorColor)
        val keywordColor14 = ColorUtils.withAlpha(Keywords.DisabledIndicatorOpacity, keywordColor13)
        val keywordColor15 = FrameKey.colorOf(frame, Keywords.ErrorIndicatorColor)
        val keywordColor16 = FrameKey.colorOf(frame, Keywords.FocusedLeadingIconColor)
        val keywordColor17 = FrameKey.colorOf(frame, Keywords.LeadingIconColor)
        val keywordColor18 = FrameKey.colorOf(frame, Keywords.DisabledLeadingIconColor)
        val keywordColor19 = ColorUtils.withAlpha(Keywords.DisabledLeadingIconOpacity, keywordColor18)
        val keywordColor20 = FrameKey.colorOf(frame, Keywords.ErrorLeadingIconColor)
        val keywordColor21 = FrameKey.colorOf(frame, Keywords.FocusedTrailingIconColor)
        val keywordColor22 = FrameKey.colorOf(frame, Keywords.TrailingIconColor)
        val keywordColor23 = FrameKey.colorOf(frame, Keywords.DisabledTrailingIconColor)
        val keywordColor24 = ColorUtils.withAlpha(Keywords.DisabledTrailingIconOpacity, keywordColor23)
        val keywordColor25 = FrameKey.colorOf(frame, Keywords.ErrorTrailingIconColor)
        val keywordColor26 = FrameKey.colorOf(frame, Keywords.FocusedLabelColor)
        val keywordColor27 = FrameKey.colorOf(frame, Keywords.LabelColor)
        val burnColor = FrameKey.colorOf(frame, Keywords.DisabledLabelColor)

        val ivoryOptic = ColorUtils.withAlpha(
            Keywords.DisabledLabelOpacity,
            burnColor
        )

        val keywordColor29 = FrameKey.colorOf(frame, Keywords.ErrorLabelColor)
        // PlaceholderColor fills warningColor, markerColor and keyBackgroundTint. errorLineRadius
        // takes the disabled input color at DisabledInputOpacity, the same derivation as
        // thisColor.
        val keywordColor30 = FrameKey.colorOf(frame, Keywords.PlaceholderColor)
        val keywordColor31 = FrameKey.colorOf(frame, Keywords.PlaceholderColor)
        val keywordColor32 = ColorUtils.withAlpha(
            Keywords.DisabledInputOpacity,
            FrameKey.colorOf(frame, Keywords.DisabledInputColor)
        )
        val keywordColor33 = FrameKey.colorOf(frame, Keywords.PlaceholderColor)
        val keywordColor34 = FrameKey.colorOf(frame, Keywords.FocusedSupportingColor)
        val keywordColor35 = FrameKey.colorOf(frame, Keywords.SupportingColor)
        val keywordColor36 = FrameKey.colorOf(frame, Keywords.DisabledSupportingColor)
        val keywordColor37 = ColorUtils.withAlpha(Keywords.DisabledSupportingOpacity, keywordColor36)
        val keywordColor38 = FrameKey.colorOf(frame, Keywords.ErrorSupportingColor)
        // The prefix and suffix groups each have three plain token reads and one read with
        // DisabledInputOpacity applied. They reuse the input's opacity rather than an opacity of
        // their own.
        val keywordColor39 = FrameKey.colorOf(frame, Keywords.PrefixColor)
        val keywordColor40 = FrameKey.colorOf(frame, Keywords.PrefixColor)
        val keywordColor41 = ColorUtils.withAlpha(
            Keywords.DisabledInputOpacity,
            FrameKey.colorOf(frame, Keywords.PrefixColor)
        )
        val keywordColor42 = FrameKey.colorOf(frame, Keywords.PrefixColor)
        val keywordColor43 = FrameKey.colorOf(frame, Keywords.SuffixColor)
        val keywordColor44 = FrameKey.colorOf(frame, Keywords.SuffixColor)
        val keywordColor45 = ColorUtils.withAlpha(
            Keywords.DisabledInputOpacity,
            FrameKey.colorOf(frame, Keywords.SuffixColor)
        )
        val keywordColor46 = FrameKey.colorOf(frame, Keywords.SuffixColor)

        // Arguments are named, so each local is tied to its field by name, not by position. colors
        // stores the scheme that the cache check above compares against.
        val newStyle = SyntaxStyle(
            finallyColor = keywordColor,
            strictfpColor = keywordColor2,
            thisColor = keywordBrush,
            throwsColor = keywordColor4,
            finallyColorKeyword = keywordColor5,
            strictfpColorKeyword = keywordColor6,
            continueColorKeyword = keywordColor7,
            assertColorKeyword = keywordColor8,
            newColor = keywordColor9,
            colorPublic = keywordColor10,
            colors = colors,
            extendsColor = keywordColor11,
            forColor = keywordColor12,
            gotoColor = keywordColor14,
            keywordColorNative = keywordColor15,
            elseColor = keywordColor16,
            implementsColor = keywordColor17,
            finalColor = keywordColor19,
            keyFilterContinue = keywordColor20,
            keyForce = keywordColor21,
            keyNullSafe = keywordColor22,
            keyMaxRadius = keywordColor24,
            keyMinLength = keywordColor25,
            keywordColorVolatile = keywordColor26,
            keywordColorTransient = keywordColor27,
            keyFocus = ivoryOptic,
            keyHighlightColor = keywordColor29,
            warningColor = keywordColor30,
            markerColor = keywordColor31,
            errorLineRadius = keywordColor32,
            keyBackgroundTint = keywordColor33,
            keywordColorAbstract = keywordColor34,
            dangerColor = keywordColor35,
            keyFontWeight = keywordColor37,
            keyIgnorePolicy = keywordColor38,
            varColorInterface = keywordColor39,
            varColorNative = keywordColor40,
            varColorThis = keywordColor41,
            annotationColor = keywordColor42,
            keywordColorProtected = keywordColor43,
            paramColorProtected = keywordColor44,
            labelColorProtected = keywordColor45,
            attrColorProtected = keywordColor46
        )
        // Storing before returning sends the next call for this frame down the cached path at the
        // top.
        frame.syntaxStyle = newStyle
        return newStyle
    }

    /**
     * Plain Float values rather than Dp, unlike the paddings in this object.
     */
    val ButtonHeight = 56f
    val MaxWidth = 280f

    val BorderWidth = 1f
    val ThickBorderWidth = 2f

    /**
     * Draws the filled container. It selects a color by state, animates toward it with the
     * FastEffects motion spec, and paints the shape's outline in that color beneath what
     * IndicatorElement adds.
     */
    @Composable
    fun Chip(
        enabled: Boolean,
        interactionSource: InteractionSource,
        style: SyntaxStyle,
        shape: Shape
    ) {
        val focused = interactionSource.collectIsFocusedAsState().value

        // Disabled takes precedence over focus: a disabled chip uses continueColorKeyword even
        // while focused. An enabled chip uses finallyColorKeyword when focused and
        // strictfpColorKeyword otherwise.
        val c0 = if (!enabled) {
            style.continueColorKeyword
        } else {
            if (focused) {
                style.finallyColorKeyword
            } else {
                style.strictfpColorKeyword
            }
        }

        // A state change retargets the animation, so the color moves from its current value
        // instead of jumping.
        val containerColor = animateColorAsState(
            targetValue = c0,
            animationSpec = motionSpec(MotionToken.FastEffects)
        )
        // Reads the animated value at draw time instead of during composition.
        val colorProducer = ColorProducer(containerColor::value)

        Box(
            Modifier
                .drawBehind {
                    // The outline is rebuilt from the current size and layout direction on each
                    // draw, so it follows resizes and right-to-left layouts.
                    drawOutline(shape.createOutline(size, layoutDirection, this), colorProducer())
                }
                .then(IndicatorElement(enabled, interactionSource, style, shape))
        )
    }

    /**
     * Decorates innerTextField as a filled field. value is used only to compute the display string
     * handed to FieldDecoration.Decorate.
     */
    @Composable
    fun Button(
        value: String,
        innerTextField: @Composable () -> Unit,
        enabled: Boolean,
        singleLine: Boolean,
        visualTransformation: VisualTransformation,
        interactionSource: InteractionSource,
        label: (@Composable () -> Unit)?,
        shape: Shape,
        style: SyntaxStyle,
        contentPadding: PaddingValues = if (label == null) {
            // Without a label, HorizontalPadding goes on all four sides. With a label, top and
            // bottom switch to LabeledPadding.Vertical.
            PaddingValues(
                FieldDecoration.HorizontalPadding,
                FieldDecoration.HorizontalPadding,
                FieldDecoration.HorizontalPadding,
                FieldDecoration.HorizontalPadding
            )
        } else {
            PaddingValues(
                FieldDecoration.HorizontalPadding,
                LabeledPadding.Vertical,
                FieldDecoration.HorizontalPadding,
                LabeledPadding.Vertical
            )
        },
        container: @Composable () -> Unit = {
            Chip(enabled, interactionSource, style, shape)
        }
    ) {
        // This is recomputed only when value or visualTransformation changes. Only the transformed
        // plain string is kept, so the offset mapping and any span styles are dropped.
        val transformedText = remember(value, visualTransformation) {
            visualTransformation.filter(AnnotatedString(value))
        }.text.text

        // Arguments are positional, so their order must follow Decorate's parameter list. The
        // label is wrapped in a new lambda only when present, so a null label stays null.
        FieldDecoration.Decorate(
            ButtonVariant.Filled,
            transformedText,
            innerTextField,
            LabelPlacement(),
            if (label == null) null else { { label() } },
            null,
            null,
            null,
            singleLine,
            enabled,
            false,
            interactionSource,
            contentPadding,
            style,
            container
        )
    }
}
