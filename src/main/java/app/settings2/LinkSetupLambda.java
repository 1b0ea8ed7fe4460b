/*
 * Captures a LinkConfiguration, three booleans and three db.l_2 values, and on invoke passes them
 * with the first argument to ConnectionSettingsKt.profileRow, returning pa.r_2.for_.
 */
package app.settings2;

import com.seldetec.drtview.mavlink.link.core.LinkConfiguration;

public final class LinkSetupLambda implements app.coroutines.flow.BinaryFunction {

    public final LinkConfiguration tag;
    public final boolean linkConfig;
    public final boolean profileRow;
    public final boolean onEdit;
    public final db.l_2 onDelete;
    public final db.l_2 imports;
    public final db.l_2 exportAll;

    public LinkSetupLambda(LinkConfiguration linkConfig, boolean profileRow, boolean onEdit, boolean onDelete, db.l_2 imports, db.l_2 exportAll, db.l_2 importFile, int changed) {
        // Each field holds the constructor argument one place after its own name: field linkConfig
        // gets the profileRow argument, onDelete gets imports, exportAll gets importFile; changed
        // is not kept.
        this.tag = linkConfig;
        this.linkConfig = profileRow;
        this.profileRow = onEdit;
        this.onEdit = onDelete;
        this.onDelete = imports;
        this.imports = exportAll;
        this.exportAll = importFile;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.i_2 composer = (w0.i_2) obj;
        ((Integer) obj2).getClass();
        // The second argument is only cast to Integer, which throws on null or another type;
        // profileRow always receives volatile_(1), whatever was built.
        int iA = w0.j_2.volatile_(1);
        ConnectionSettingsKt.profileRow(this.tag, this.linkConfig, this.profileRow, this.onEdit, this.onDelete, this.imports, this.exportAll, composer, iA);
        return pa.r_2.for_;
    }
}
