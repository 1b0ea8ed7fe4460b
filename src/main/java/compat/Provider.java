/*
 * Gives every implementer access to the shared Singletons instance through a constant.
 */
package compat;

public interface Provider {

  Singletons INSTANCE = Singletons.INSTANCE;
}
