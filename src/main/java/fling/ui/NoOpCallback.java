/*
 * Implements GradientNode without adding any members of its own.
 */
package fling.ui;

public final class NoOpCallback implements GradientNode {
}
