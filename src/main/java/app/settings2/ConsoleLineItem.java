/*
 * Renders one console line of a list: it takes the item at index from lines, colours it by its
 * ConsoleLineType and draws it with TextStyles.buttonStyle.
 */
package app.settings2;

import com.seldetec.drtview.mavlink.ConsoleLine;
import com.seldetec.drtview.mavlink.ConsoleLineType;

import java.util.List;

import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;

public final class ConsoleLineItem
    implements db.k_2 {

  public final List lines;

  @Override
  public final Object invoke(
      Object p1,
      Object p2,
      Object p3,
      Object p4) {
    u.e_2 itemScope = (u.e_2) p1;
    int index = ((Number) p2).intValue();
    w0.i_2 composer = (w0.i_2) p3;
    int changed = ((Number) p4).intValue();
    int dirty;
    // Bits 1-2 of changed cover itemScope; if the caller left them 0, 4 or 2 is chosen from
    // composer.break_(itemScope). Bits 16-32 do the same for index, with 32 or 16.
    if ((changed & 6) == 0) {
      dirty = (composer.break_(itemScope) ? 4 : 2) | changed;
    } else {
      dirty = changed;
    }
    if ((changed & 0x30) == 0) {
      dirty |= composer.goto_(index) ? 32 : 16;
    }
    // Example: changed 0, break_ true and goto_ false give dirty 4|16 = 20; 20 & 0x93 = 16, not
    // 146, so the line is drawn.
    if (composer.j(dirty & 1, (dirty & 0x93) != 146)) {
      ConsoleLine line = (ConsoleLine) lines.get(index);
      composer.t(-1929774604);
      String text = line.getText();
      ConsoleLineType type = line.getType();
      long color;
      switch (type) {
        case ERROR:
          color = ThemeColors.errorColor;
          break;
        case WARN:
          color = ThemeColors.warnColor;
          break;
        case NORMAL:
          color = ThemeColors.normalColor;
          break;
        // Other types return null before any text is emitted.
        default:
          pb.a_2.else_();
          return null;
      }
      fb.l_2.new_(
          text,
          null,
          color,
          0L, null, null, 0L,
          null, 0L, 0, false,
          0, 0,
          TextStyles.buttonStyle,
          composer, 0, 12582912, 131066
          );
      composer.public_(false);
    } else {
      composer.m();
    }
    return pa.r_2.for_;
  }

  public ConsoleLineItem(List lines) {
    this.lines = lines;
  }
}
