// Stand-in for androidx.fragment's FragmentHostCallback under its R8 name: the host's context.
package girl

import android.content.Context

open class HostDelegate(val context: Context)
