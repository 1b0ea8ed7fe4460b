// Stand-in name for Compose ui's IntOffset (app.units.PackedIntPair): the IntOffset value class over its packed x/y.
package app.units

typealias PackedIntPair = androidx.compose.ui.unit.IntOffset
