// Stand-in for androidx.profileinstaller's ProfileInstallReceiver: there are no baseline profiles to install
// here, so a request is answered with the result code for "nothing written".
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ProfileInstallReceiver extends BroadcastReceiver {
    public static final int RESULT_NOT_WRITTEN = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        setResultCode(RESULT_NOT_WRITTEN);
    }
}
