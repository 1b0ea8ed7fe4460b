// Stand-in for Compose foundation's Interaction (a press, hover, focus or drag event of an interaction
// source) under the invented name app.events.ChangeEvent; the source itself is app.events.EventBus (src).
package app.events

interface ChangeEvent
