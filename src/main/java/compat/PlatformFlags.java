package compat;

import android.os.Build;

/**
 * Selects the implementation that matches the running SDK level.
 */
public final class PlatformFlags implements Provider {

  public final s7.e_2 bitDepth;

  public PlatformFlags() {
    // Fixed once per instance from SDK_INT; level 34 and above takes ly_2.new_.
    s7.e_2 selectedBitDepth = Build.VERSION.SDK_INT >= 34
                        ? s7.ly_2.new_
                        : s7.l_2.this_;
    bitDepth = selectedBitDepth;
    j9.l_2.catch_(new Integer[] { 1, 2, 4, 8, 16, 32, 64, 128 });
  }
}
