/*
 * Holds loaded profiles, the selected profile name, and whether they still need saving.
 */
package app.video

data class Loaded(
    val profiles: List<Profile>,
    val selectedName: String,
    val needsPersist: Boolean,
)
