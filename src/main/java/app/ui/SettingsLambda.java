/*
 * Renders the map settings block inside a column: a provider dropdown, a map labels switch, then
 * MapSettingsSections.content. Two state objects carry the current provider and label visibility.
 * The boolean flag decides whether the switch gets a description and is also passed to the switch
 * as its third argument. Handlers are kept in composer slots through g() and C(), so they are
 * rebuilt only when a slot is empty or its key changed.
 */
package app.ui;

import com.seldetec.drtview.R;
import com.seldetec.drtview.data.MapProvider;
import com.seldetec.drtview.data.SettingsStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.map.ActionHandler;
import app.settings2.MapSettingsSections;
import app.settings2.SettingsToggleHandler;
import app.widgets.SettingsItems;

// Several lambda bodies share this class; caseIndex selects the one that runs.
public final class SettingsLambda implements app.coroutines.flow.TernaryFunction {
   public final int caseIndex;
   public final boolean flag;
   public final Object firstArg;
   public final Object secondArg;

   public SettingsLambda(boolean flag, w0.s2_2 firstArg, w0.s2_2 secondArg) {
      // This constructor fixes case 4, which falls to the default branch; the other two
      // constructors take any caseIndex, and every index outside 0 to 3 runs that branch too.
      this.caseIndex = 4;
      this.flag = flag;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      switch (this.caseIndex) {
         // Cases 0 to 3 have no caller in the program (moved aside to SettingsLambdaMovedCases.java).
         case 0:
         case 1:
         case 2:
         case 3:
            throw new IllegalArgumentException("SettingsLambda case " + this.caseIndex);
         default: {
            w0.s2_2 providerState = (w0.s2_2) this.firstArg;
            w0.s2_2 labelsState = (w0.s2_2) this.secondArg;
            s.r_2 columnScope = (s.r_2) first;
            w0.i_2 composer = (w0.i_2) second;
            // These casts throw ClassCastException if the three arguments are not a column scope,
            // a composer and an Integer.
            int flags = (Integer) third;
            columnScope.getClass();
            if (composer.j(flags & 1, (flags & 0x11) != 16)) {
               // Index 0 is TILE and 1 is GOOGLE, matching the label list below, so selectedIndex
               // picks the right label.
               List providers = j9.l_2.protected_(new MapProvider[]{MapProvider.TILE, MapProvider.GOOGLE});
               String providerTitle = ju.o_2.d(R.string.settings_map_provider, composer);
               String providerDescription = ju.o_2.d(R.string.settings_map_provider_desc, composer);
               List providerLabels = j9.l_2.protected_(new String[]{ju.o_2.d(R.string.settings_map_provider_tile, composer),
                     ju.o_2.d(R.string.settings_map_provider_google, composer)});
               // indexOf returns -1 when the stored provider is not in the list, for example null,
               // and that -1 goes on as the selected index.
               int selectedIndex = providers.indexOf((MapProvider) providerState.getValue());
               float width = 160;
               Object remembered = composer.g();
               w0.ly_2 empty = w0.d_2.for_;
               // The ActionHandler is built only when the slot is empty and then kept, so it holds
               // the providers list from the first pass.
               if (remembered == empty) {
                  remembered = new ActionHandler(28, providers);
                  composer.C(remembered);
               }
               SettingsItems.dropdownSetting(providerTitle, providerLabels, selectedIndex, true, width, 0.0F,
                     providerDescription, null, null, (db.d_2) remembered, composer, 805334016, 416);
               String labelsTitle = ju.o_2.d(R.string.settings_map_labels, composer);
               boolean labelsShown = (Boolean) labelsState.getValue();
               boolean flag = this.flag;
               String labelsDescription;
               if (flag) {
                  composer.t(-1456184027);
                  composer.public_(false);
                  labelsDescription = null;
               } else {
                  labelsDescription = a5.ly_2.native_(composer, -1848088624, R.string.settings_map_labels_google_desc,
                        composer, false);
               }
               SettingsStore store = SettingsStore.INSTANCE;
               boolean storeChanged = composer.class_(store);
               Object rememberedToggle = composer.g();
               // The toggle is rebuilt whenever class_(store) reports a change or the slot is
               // empty; it points to SettingsStore.toggleMapLabels, which the descriptor (Z)V
               // marks as taking a boolean and returning void.
               if (storeChanged || rememberedToggle == empty) {
                  SettingsToggleHandler toggle = new SettingsToggleHandler(1, store, SettingsStore.class,
                        "toggleMapLabels", "toggleMapLabels(Z)V", 0, 1);
                  composer.C(toggle);
                  rememberedToggle = toggle;
               }
               SettingsItems.switchSetting(labelsTitle, labelsShown, flag, labelsDescription, 0L,
                     (db.d_2) rememberedToggle, composer, 0, 48);
               MapSettingsSections.content(0, composer);
            } else {
               composer.m();
            }
            return pa.r_2.for_;
         }
      }
   }

   public SettingsLambda(Object firstArg, boolean flag, Object secondArg, int caseIndex) {
      this.caseIndex = caseIndex;
      this.firstArg = firstArg;
      this.flag = flag;
      this.secondArg = secondArg;
   }

   public SettingsLambda(Object firstArg, Object secondArg, boolean flag, int caseIndex) {
      this.caseIndex = caseIndex;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.flag = flag;
   }
}
