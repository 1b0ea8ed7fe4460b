/*
 * Rebuilds an Android Menu from the MenuModel that menuProvider returns. It clears the menu and
 * adds one item for each MenuAction or TextEntry, in model order. A MenuGroupBreak only moves
 * later actions into the next group. Text entries go into the textAssist group, only on API 28 and
 * above. eventInput and stateProvider are not read here.
 */
package app.state2

import android.os.Build
import android.view.Menu
import android.view.MenuItem
import android.view.View
import menu.MenuAction
import menu.MenuGroupBreak
import menu.MenuModel
import menu.TextEntry

class ActionMenuPopulator(
    val eventInput: EventChannelInput,
    val menuProvider: MenuProvider,
    val stateProvider: MenuProvider,
    val view: View,
) {

    /**
     * Returns false without touching the menu when the provider yields null. Otherwise it returns
     * true, even if no item was added.
     */
    fun populateMenu(menu: Menu): Boolean {
        val model = menuProvider.invoke() as MenuModel?
        if (model == null) {
            return false
        }
        menu.clear()

        val items = model.items
        val size = items.size
        // index serves as both item id and order for actions, starts at 1, and advances only when
        // an item is added.
        var index = 1
        var groupId = 1

        for (position in 0 until size) {
            val item = items[position]

            if (item is MenuAction) {
                val menuItem = menu.add(groupId, index, index, item.label)
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                menuItem.setOnMenuItemClickListener(MenuItemClickListener(0, item, this))
                index++
            } else if (item is TextEntry) {
                // Below API 28, text entries are skipped and do not use up an index.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    continue
                }

                val context = view.context
                val classification = item.classification
                val actionIndex = item.index

                // A negative index adds one item for the classification itself, with its label and
                // icon, always shown as an action.
                if (actionIndex < 0) {
                    val menuItem: MenuItem =
                        menu.add(
                            android.R.id.textAssist,
                            android.R.id.textAssist,
                            index,
                            classification.label
                        )

                    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

                    menuItem.setIcon(classification.icon)

                    menuItem.setOnMenuItemClickListener(
                        MenuItemClickListener(
                            1,
                            context,
                            classification
                        )
                    )
                } else {
                    // Only index 0 is primary: it takes the textAssist id and always shows its
                    // icon. Other indexes use id 0, go to the overflow, and get an icon only when
                    // shouldShowIcon allows it.
                    val primary = actionIndex == 0
                    val action = classification.actions[actionIndex]

                    val item2: MenuItem =
                        menu.add(
                            android.R.id.textAssist,
                            if (primary) android.R.id.textAssist else 0,
                            index,
                            action.title
                        )

                    item2.setShowAsAction(
                        if (primary) MenuItem.SHOW_AS_ACTION_ALWAYS else MenuItem.SHOW_AS_ACTION_NEVER
                    )

                    if (primary || action.shouldShowIcon()) {
                        item2.setIcon(action.icon.loadDrawable(context))
                    }

                    item2.setOnMenuItemClickListener(
                        MenuClickListener(
                            action
                        )
                    )
                }
                index++
            } else if (item is MenuGroupBreak) {
                // A break adds no item; it only changes the group id used by later actions.
                groupId++
            }
        }

        return true
    }
}
