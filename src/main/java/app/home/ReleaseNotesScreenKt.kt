/*
 * Renders a full-screen list of release notes with a header whose back action, like the system
 * back gesture, calls onBack. The notes come from ReleaseNotes.notes, collected as Compose state,
 * so the screen recomposes whenever that source emits a new list. An empty list shows a
 * placeholder message. Otherwise each note becomes one noteItem row, and its summary and bullet
 * texts are resolved through ReleaseNotesStore.text for the language read at the top of the
 * screen.
 */
@file:JvmName("ReleaseNotesScreenKt")

package app.home

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.i18n.I18nStore
import app.components.screenPadding
import app.ui.theme.TextStyles
import app.ui.theme.textStyle
import app.ui.theme.ThemeColors
import com.seldetec.drtview.R
import com.seldetec.drtview.data.ReleaseNotes
import com.seldetec.drtview.data.ReleaseNotesStore

@Composable
fun releaseNotesScreen(onBack: () -> Unit) {
  val notes by ReleaseNotes.notes.collectAsState()
  // The language is read once here and passed to every row, so all rows resolve their text in the
  // same language.
  val lang = I18nStore.language
  // Intercepts the system back press while this screen is composed and calls onBack instead.
  BackHandler(onBack = onBack)
  Box(modifier = Modifier.fillMaxSize().background(Color(0xFF111111)).screenPadding()) {
    Column(modifier = Modifier.fillMaxSize()) {
      screenHeader(stringResource(id = R.string.release_notes_title), onBack)
      if (notes.isEmpty()) {
        // The padding matches the list's contentPadding, so the placeholder lines up where the
        // first note would appear.
        Text(
          text = stringResource(id = R.string.release_notes_empty),
          modifier = Modifier.padding(horizontal = 32.dp, vertical = 22.dp),
          color = Color(ThemeColors.secondary.toULong()),
          style = TextStyles.body
        )
      } else {
        LazyColumn(
          modifier = Modifier.fillMaxSize(),
          contentPadding = PaddingValues(horizontal = 32.dp, vertical = 22.dp)
        ) {
          // No key is given, so each row's identity follows its position in the list.
          items(notes) { note ->
            noteItem(note, lang)
          }
        }
      }
    }
  }
}

@Composable
fun noteItem(note: ReleaseNotesStore.Note, lang: String) {
  val summary = ReleaseNotesStore.text(note.summary, lang)
  Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
    Row(verticalAlignment = Alignment.CenterVertically) {
      // The version name gets a "v" prefix, so "2.3" is shown as "v2.3".
      Text(text = "v${note.versionName}", color = Color(ThemeColors.primary.toULong()), style = textStyle(16f, true))
      Spacer(Modifier.width(12.dp))
      Text(text = ReleaseNotesStore.dateLabel(note.publishedAt), color = Color(ThemeColors.secondary.toULong()), style = TextStyles.caption)
    }
    // When the summary resolves to blank text for this language, it is left out.
    if (summary.isNotBlank()) {
      Text(
        text = summary,
        color = Color(ThemeColors.primary.toULong()),
        style = TextStyles.body.copy(fontWeight = FontWeight.Medium)
      )
    }
    // Each item is drawn as a bullet row; a note with no items shows only its header and summary.
    note.items.forEach { item ->
      Row {
        Text(text = "·", color = Color(ThemeColors.secondary.toULong()), style = TextStyles.body)
        Spacer(Modifier.width(8.dp))
        Text(text = ReleaseNotesStore.text(item, lang), color = Color(ThemeColors.tertiary.toULong()), style = TextStyles.body)
      }
    }
  }
}
