// Stand-in for the Compose controller that VehicleCoroutine phase 1's gesture coroutines report to (invented
// name interaction.InteractionController); nothing reads a member of it.
package interaction

class InteractionController
