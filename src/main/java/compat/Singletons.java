package compat;

public final class Singletons {
  /**
   * Holds the Singletons instance and a default PlatformFlags, both built when this class is
   * initialized.
   */
  public static final Singletons INSTANCE = new Singletons();

  public static final PlatformFlags DEFAULT = new PlatformFlags();
}
