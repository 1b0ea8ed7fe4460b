package app.feedback2;

import android.bluetooth.BluetoothDevice;

import com.seldetec.drtview.R;

import app.home.GuidedMode;
import app.home.HomeComposables;
import app.home.HomeGuide;
import app.home.HomeScreenKt3;
import app.motor.SliderGroup;
import app.settings2.ConnectionSettingsKt;
import app.settings2.RcSettingsKt;
import app.ui.components.AlertComposables;
import app.ui.theme.Spacing;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import app.map.ActionHandler;

import pa.r_2;

import r1.w_2;

import ui.layout.j1_2;
import ui.layout.k1_2;
import ui.layout.o1_2;
import ui.layout.q_2;
import ui.layout.w0_2;

import app.motor.l3_2;
import app.motor.u1_2;

import u2.k0_2;
/**
 * ContentLambda's variants 0 and 3 to 8 with their constructors, moved verbatim aside (left out): nothing in the
 * program constructs them (their names HomeComposables, SliderGroup.SliderPanel ... are missing). Variants 1 and 2
 * (the home guide's mock flight screen and flight-mode item) stay in ContentLambda.
 */
final class ContentLambdaMovedCases {
   public final int variant;
   public final Object first;
   public final boolean flag;
   public final Object second;

   /**
    * Always selects variant 8, which no case names, so it runs the default SettingRow branch with
    * first as title and second as value. The int argument is not used.
    */
   public ContentLambdaMovedCases(int i, String first, String second, boolean flag) {
      this.variant = 8;
      this.first = first;
      this.second = second;
      this.flag = flag;
   }

   /**
    * The caller picks the variant, and i is not used. second is typed db.d_2, which is what
    * variants 3, 4 and 7 cast it to.
    */
   public ContentLambdaMovedCases(Object first, boolean flag, db.d_2 second, int i, int variant) {
      this.variant = variant;
      this.first = first;
      this.flag = flag;
      this.second = second;
   }

   /**
    * Variant 5: an icon with the string passed through as its second argument.
    */
   public ContentLambdaMovedCases(x1.ba_2 imageVector, String str, boolean z) {
      this.variant = 5;
      this.first = imageVector;
      this.second = str;
      this.flag = z;
   }

   /**
    * Variant 4. i is not used.
    */
   public ContentLambdaMovedCases(boolean z, db.l_2 first, db.d_2 second, int i) {
      this.variant = 4;
      this.flag = z;
      this.first = first;
      this.second = second;
   }

   /**
    * The variant comes from i, and the argument types are not checked against it.
    */
   public ContentLambdaMovedCases(boolean z, Object obj, Object obj2, int i) {
      this.variant = i;
      this.flag = z;
      this.first = obj;
      this.second = obj2;
   }

   public final Object invoke(Object composerObject, Object changedObject) {
      switch (this.variant) {
         case 0:
            {
               db.l_2 onRetry = (db.l_2) this.first;
               db.l_2 onClose = (db.l_2) this.second;
               w0.i_2 composer = (w0.i_2) composerObject;
               int changed = (Integer) changedObject;
               // The body runs only when j returns true. Its second argument is false only when
               // the low two bits of changed equal 2; otherwise m is called and nothing is
               // emitted.
               if (composer.j(changed & 1, (changed & 3) != 2)) {
                  k1.h_2 modifier = k1.h_2.for_;
                  k1.k_2 cardSize = o1_2.goto_(o1_2.throws_(modifier, 0.0F, 480, 1), 0.6F);
                  a0.e_2 shape = Spacing.spacingLarge;
                  k1.k_2 cardModifier = s.o_2.extends_(m.h_2.catch_(m.h_2.this_(o1.ja_2.new_(cardSize, shape),
                        ThemeColors.surfaceColor, w_2.new_), 1, ThemeColors.borderColor, shape), 20);
                  q_2 column = s.n_2.for_(s.ne.break_(12), k1.v_2.public_, composer, 6);
                  int keyHash = Long.hashCode(composer.i);
                  e1.d_2 localMap = composer.throw_();
                  k1.k_2 materialized = k1.l_2.try_(cardModifier, composer);
                  j2.ba_2 nodeFactory = j2.ja_2.new_;
                  // Node emission order, repeated for every layout below: w, then super_ with
                  // nodeFactory when h_3 is set or F otherwise, then measure policy, local map,
                  // key hash and modifier. Each node opened this way is closed by a later
                  // public_(true).
                  composer.w();
                  if (composer.h_3) {
                     composer.super_(nodeFactory);
                  } else {
                     composer.F();
                  }
                  j2.ly_2 setMeasurePolicy = j2.ja_2.goto_;
                  w0.j_2.private_(setMeasurePolicy, column, composer);
                  j2.ly_2 setLocalMap = j2.ja_2.else_;
                  w0.j_2.private_(setLocalMap, localMap, composer);
                  Integer keyHashBoxed = keyHash;
                  j2.ly_2 setKeyHash = j2.ja_2.this_;
                  w0.j_2.import_(composer, keyHashBoxed, setKeyHash);
                  j2.e_2 keyBlock = j2.ja_2.break_;
                  w0.j_2.extends_(composer, keyBlock);
                  j2.ly_2 setModifier = j2.ja_2.case_;
                  w0.j_2.private_(setModifier, materialized, composer);
                  boolean checking = this.flag;
                  // While checking, a progress indicator and the checking text are shown;
                  // otherwise the offline title and body are shown.
                  if (checking) {
                     // Each branch opens its own group with a different key and closes it with
                     // public_(false), so both paths leave the group stack balanced. Keep the two
                     // keys distinct.
                     composer.t(-1592342130);
                     k1.a_2 centerHorizontally = k1.v_2.import_;
                     k1_2 innerColumn = j1_2.for_(s.ne.for_, centerHorizontally, composer, 48);
                     int keyHash2 = Long.hashCode(composer.i);
                     e1.d_2 localMap2 = composer.throw_();
                     k1.k_2 materialized2 = k1.l_2.try_(modifier, composer);
                     composer.w();
                     if (composer.h_3) {
                        composer.super_(nodeFactory);
                     } else {
                        composer.F();
                     }
                     w0.j_2.private_(setMeasurePolicy, innerColumn, composer);
                     w0.j_2.private_(setLocalMap, localMap2, composer);
                     // Sets the key hash and runs keyBlock in one call, matching the two separate
                     // calls used for the outer column.
                     l0.ba_2.switch_(keyHash2, composer, setKeyHash, composer, keyBlock);
                     w0.j_2.private_(setModifier, materialized2, composer);
                     long progressColor = ThemeColors.accentColor;
                     l3_2.for_(o1_2.import_(modifier, 18), progressColor, 2, 0L, 0, 0.0F, composer, 438, 56);
                     fb.l_2.new_(l0.ba_2.super_(modifier, 10, composer, R.string.feedback_checking, composer), null,
                           ThemeColors.textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.bodyStyle,
                           composer, 384, 12582912, 131066);
                     // The first call closes the inner column node, the second closes the group
                     // opened by t.
                     composer.public_(true);
                     composer.public_(false);
                  } else {
                     composer.t(-1591937456);
                     fb.l_2.new_(ju.o_2.d(R.string.feedback_offline_title, composer), null, ThemeColors.titleColor,
                           0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.subtitleStyle, composer, 384,
                           12582912, 131066);
                     fb.l_2.new_(ju.o_2.d(R.string.feedback_offline_body, composer), null, ThemeColors.textPrimary,
                           0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.bodyStyle, composer, 384,
                           12582912, 131066);
                     composer.public_(false);
                  }
                  s.ba_2 buttonSpacing = s.ne.break_(8);
                  float weight = 1.0F;
                  k1.k_2 rowModifier = o1_2.goto_(modifier, 1.0F);
                  k1_2 buttonRow = j1_2.for_(buttonSpacing, k1.v_2.while_, composer, 6);
                  int keyHash3 = Long.hashCode(composer.i);
                  e1.d_2 localMap3 = composer.throw_();
                  k1.k_2 materialized3 = k1.l_2.try_(rowModifier, composer);
                  composer.w();
                  if (composer.h_3) {
                     composer.super_(nodeFactory);
                  } else {
                     composer.F();
                  }
                  w0.j_2.private_(setMeasurePolicy, buttonRow, composer);
                  w0.j_2.private_(setLocalMap, localMap3, composer);
                  l0.ba_2.switch_(keyHash3, composer, setKeyHash, composer, keyBlock);
                  w0.j_2.private_(setModifier, materialized3, composer);
                  String retryLabel = ju.o_2.d(R.string.feedback_retry, composer);
                  // Retry is disabled while a check is running.
                  boolean retryEnabled = !checking;
                  // Both buttons take weight 1.0F, so they split the row width equally. A weight
                  // of zero or less is rejected here.
                  if (!(1.0F > 0.0)) {
                     t.l_2.for_("invalid weight; must be greater than zero");
                  }
                  AlertComposables.Button(onRetry, retryLabel,
                        new w0_2(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true), retryEnabled, false, false,
                        null, 0.0F, null, composer, 0, 496);
                  String closeLabel = ju.o_2.d(R.string.common_close, composer);
                  if (!(1.0F > 0.0)) {
                     t.l_2.for_("invalid weight; must be greater than zero");
                  }
                  // Close passes fixed flags, so unlike Retry it does not depend on checking.
                  AlertComposables.Button(onClose, closeLabel,
                        new w0_2(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true), false, true, false, null,
                        0.0F, null, composer, 24576, 488);
                  // Closes the button row, then the outer column.
                  composer.public_(true);
                  composer.public_(true);
               } else {
                  composer.m();
               }
               return r_2.for_;
            }
         case 3:
            {
               String label = (String) this.first;
               db.d_2 onChange = (db.d_2) this.second;
               w0.i_2 composer = (w0.i_2) composerObject;
               int flags = w0.j_2.volatile_(1);
               HomeComposables.ToggleItem(label, this.flag, onChange, composer, flags);
               break;
            }
         case 4:
            {
               db.l_2 onClick = (db.l_2) this.first;
               db.d_2 onChange = (db.d_2) this.second;
               w0.i_2 composer = (w0.i_2) composerObject;
               // This variant passes volatile_(49) instead of volatile_(1).
               int flags = w0.j_2.volatile_(49);
               SliderGroup.SliderPanel(this.flag, onClick, onChange, composer, flags);
               break;
            }
         case 5:
            {
               x1.ba_2 imageVector = (x1.ba_2) this.first;
               String str = (String) this.second;
               w0.i_2 composer3 = (w0.i_2) composerObject;
               int changed = (Integer) changedObject;
               if (composer3.j(changed & 1, (changed & 3) != 2)) {
                  // The icon tint follows flag: textPrimary when set, textMuted otherwise.
                  u1_2.new_(imageVector, str, null, this.flag ? ThemeColors.textPrimary : ThemeColors.textMuted,
                        composer3, 0, 4);
               } else {
                  composer3.m();
               }
               return r_2.for_;
            }
         case 6:
            {
               String str2 = (String) this.first;
               BluetoothDevice bluetoothDevice = (BluetoothDevice) this.second;
               w0.i_2 composer4 = (w0.i_2) composerObject;
               int changed = (Integer) changedObject;
               if (composer4.j(changed & 1, (changed & 3) != 2)) {
                  // 12 is used both for the padding and for the spacer after the icon.
                  float f2 = 12;
                  k1.h_2 modifier = k1.h_2.for_;
                  k1.k_2 modifierPadding = s.o_2.finally_(modifier, f2, 8);
                  k1.a_2 centerHorizontally = k1.v_2.import_;
                  k1_2 column = j1_2.for_(s.ne.for_, centerHorizontally, composer4, 48);
                  int keyHash4 = Long.hashCode(composer4.i);
                  e1.d_2 localMap4 = composer4.throw_();
                  k1.k_2 materialized4 = k1.l_2.try_(modifierPadding, composer4);
                  j2.ba_2 nodeFactory = j2.ja_2.new_;
                  composer4.w();
                  if (composer4.h_3) {
                     composer4.super_(nodeFactory);
                  } else {
                     composer4.F();
                  }
                  j2.ly_2 setMeasurePolicy = j2.ja_2.goto_;
                  w0.j_2.private_(setMeasurePolicy, column, composer4);
                  j2.ly_2 setLocalMap = j2.ja_2.else_;
                  w0.j_2.private_(setLocalMap, localMap4, composer4);
                  Integer keyHashBoxed = keyHash4;
                  j2.ly_2 setKeyHash = j2.ja_2.this_;
                  w0.j_2.import_(composer4, keyHashBoxed, setKeyHash);
                  j2.e_2 keyBlock = j2.ja_2.break_;
                  w0.j_2.extends_(composer4, keyBlock);
                  j2.ly_2 setModifier = j2.ja_2.case_;
                  w0.j_2.private_(setModifier, materialized4, composer4);
                  x1.ba_2 icon = fb.l_2.class_();
                  boolean highlighted = this.flag;
                  // A highlighted device gets the accent icon tint and a different y2.n_2 value
                  // for its name.
                  long iconTint = highlighted ? ThemeColors.accentColor : ThemeColors.textPrimary;
                  u1_2.new_(icon, null, o1_2.import_(modifier, 18), iconTint, composer4, 432, 0);
                  s.o_2.this_(o1_2.static_(modifier, f2), composer4);
                  q_2 textColumn = s.n_2.for_(s.ne.try_, k1.v_2.public_, composer4, 0);
                  int keyHash5 = Long.hashCode(composer4.i);
                  e1.d_2 localMap5 = composer4.throw_();
                  k1.k_2 materialized5 = k1.l_2.try_(modifier, composer4);
                  composer4.w();
                  if (composer4.h_3) {
                     composer4.super_(nodeFactory);
                  } else {
                     composer4.F();
                  }
                  w0.j_2.private_(setMeasurePolicy, textColumn, composer4);
                  w0.j_2.private_(setLocalMap, localMap5, composer4);
                  l0.ba_2.switch_(keyHash5, composer4, setKeyHash, composer4, keyBlock);
                  w0.j_2.private_(setModifier, materialized5, composer4);
                  long nameColor = ThemeColors.textPrimary;
                  k0_2 bodyStyle = TextStyles.bodyStyle;
                  fb.l_2.new_(str2, null, nameColor, 0L, highlighted ? y2.n_2.throw_ : y2.n_2.const_, null, 0L, null,
                        0L, 0, false, 0, 0, bodyStyle, composer4, 384, 12582912, 131002);
                  // The second line shows the device's hardware address in caption style.
                  String address = bluetoothDevice.getAddress();
                  fb.l_2.new_(address, null, ThemeColors.textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        TextStyles.captionStyle, composer4, 384, 12582912, 131066);
                  // Closes the text column, then the outer column.
                  composer4.public_(true);
                  composer4.public_(true);
               } else {
                  composer4.m();
               }
               return r_2.for_;
            }
         case 7:
            {
               BluetoothDevice device = (BluetoothDevice) this.first;
               db.d_2 onSelect = (db.d_2) this.second;
               w0.i_2 composer = (w0.i_2) composerObject;
               int flags = w0.j_2.volatile_(1);
               ConnectionSettingsKt.DeviceItem(device, this.flag, onSelect, composer, flags);
               break;
            }
         default:
            {
               String title = (String) this.first;
               String value = (String) this.second;
               w0.i_2 composer = (w0.i_2) composerObject;
               int flags = w0.j_2.volatile_(1);
               RcSettingsKt.SettingRow(title, value, this.flag, composer, flags);
               break;
            }
      }
      return r_2.for_;
   }
}
