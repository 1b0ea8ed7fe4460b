package app.ui.dialogs

import app.map.AgreementGate
import com.seldetec.drtview.data.ReleaseNotes

/** True while an app-wide dialog is up over the screens: a startup-gate step or the release notes. */
fun isAnyDialogShowing(): Boolean = AgreementGate.isAgreementPending() || ReleaseNotes.viewerOpen.value
