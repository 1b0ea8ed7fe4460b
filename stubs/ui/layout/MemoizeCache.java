// Stand-in for Compose foundation's ColumnMeasurePolicy under the invented name the safety page's failsafe rows
// (SafetyActionContent) type it with; every BoxSpec (s.q_2) is one.
package ui.layout;

public interface MemoizeCache {
}
