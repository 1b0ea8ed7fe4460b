/*
 * Captures every argument of one AlertComposables.AlertBanner call and repeats that call when
 * invoked with a composer, so the banner can be composed again with the same inputs.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Field order follows AlertBanner's parameter order, and invoke passes the fields by position.
 * Adding or reordering a parameter therefore means changing the constructor, the fields and the
 * call together.
 */
public final class ExportActionLambda implements app.coroutines.flow.BinaryFunction {
    public final /* synthetic */ Function0 $onExport;
    public final /* synthetic */ String $defaultName;
    public final /* synthetic */ String $defaultContent;
    public final /* synthetic */ String $exportLabel;
    public final /* synthetic */ Function0 $onFilenameChange;
    public final /* synthetic */ String $mimeType;
    public final /* synthetic */ Function0 $onDismiss;
    public final /* synthetic */ boolean $showPreview;
    public final /* synthetic */ boolean $contentType;
    public final /* synthetic */ boolean $dismissLabel;
    public final /* synthetic */ boolean $exportWidth;
    public final /* synthetic */ db.j_2 $previewContent;
    public final /* synthetic */ boolean $className;
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $$changed1;
    /**
     * Passed to AlertBanner as stored, unlike the two changed words.
     */
    public final /* synthetic */ int $$default;

    public ExportActionLambda(Function0 onExport, String defaultName, String defaultContent, String exportLabel, Function0 onFilenameChange, String mimeType, Function0 onDismiss, boolean showPreview, boolean contentType, boolean dismissLabel, boolean exportWidth, db.j_2 previewContent, boolean className, int changed, int changed1, int default1) {
        this.$onExport = onExport;
        this.$defaultName = defaultName;
        this.$defaultContent = defaultContent;
        this.$exportLabel = exportLabel;
        this.$onFilenameChange = onFilenameChange;
        this.$mimeType = mimeType;
        this.$onDismiss = onDismiss;
        this.$showPreview = showPreview;
        this.$contentType = contentType;
        this.$dismissLabel = dismissLabel;
        this.$exportWidth = exportWidth;
        this.$previewContent = previewContent;
        this.$className = className;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = default1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final w0.i_2 composer = (w0.i_2)p1;
        ((Integer)p2).intValue();
        // Only the first word gets bit 0 forced on, so 6 becomes 7; the second goes through
        // w0.j_2.volatile_ without that bit added.
        final int $$changed = w0.j_2.volatile_(this.$$changed | 1);
        final int $$changed2 = w0.j_2.volatile_(this.$$changed1);
        AlertComposables.AlertBanner(this.$onExport, this.$defaultName, this.$defaultContent, this.$exportLabel, this.$onFilenameChange, this.$mimeType, this.$onDismiss, this.$showPreview, this.$contentType, this.$dismissLabel, this.$exportWidth, this.$previewContent, this.$className, composer, $$changed, $$changed2, this.$$default);
        return Unit.INSTANCE;
    }
}
