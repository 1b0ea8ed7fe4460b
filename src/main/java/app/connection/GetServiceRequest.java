/*
 * Builds the request sent to the service broker: target service id, caller package, scopes,
 * extras, account and feature lists. The constructor swaps null arrays and a null Bundle for empty
 * ones, so those fields are never null after construction. When versionCode is below 2, the
 * account is fetched from the caller's account-accessor binder instead of keeping that binder.
 * Writing to a Parcel is delegated to ParcelCreator2.
 */
package app.connection;

import android.accounts.Account;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.dialog.ClientFeature;
import app.map.model.ParcelCreator2;
import app.parcel.BaseParcelable;
import binder.parcel.BaseBinderProxy;
import binder.parcel.ParcelUtils;

import com.google.android.gms.common.api.Scope;

public final class GetServiceRequest
extends BaseParcelable {
    public static final Parcelable.Creator<GetServiceRequest> CREATOR = new ParcelCreator2(14);
    /**
     * Zero-length arrays cannot be modified, so one shared instance can replace every null scope
     * or feature list.
     */
    public static final Scope[] EMPTY_SCOPES = new Scope[0];
    public static final ClientFeature[] EMPTY_FEATURES = new ClientFeature[0];
    public final String rawName;
    public final boolean allowRetry;
    public final int authFlags;
    public final int versionCode;
    public final int serviceId;
    public final int gmsVersion;
    public String packageName;
    public IBinder callerBinder;
    public Scope[] scopes;
    public Bundle extras;
    public Account account;
    public ClientFeature[] features;
    public ClientFeature[] enabledFeatures;
    public final boolean useAccount;

    public GetServiceRequest(int versionCode, int serviceId, int gmsVersion, String packageName, IBinder callerBinder, Scope[] scopes, Bundle extras, Account account, ClientFeature[] features, ClientFeature[] enabledFeatures, boolean useAccount, int authFlags, boolean allowRetry, String rawName) {
        Scope[] resolved = scopes == null ? EMPTY_SCOPES : scopes;
        // A null extras gets a new Bundle per request rather than a shared one, because a Bundle
        // is mutable.
        extras = extras == null ? new Bundle() : extras;
        ClientFeature[] clientFeatureArray = EMPTY_FEATURES;
        features = features == null ? clientFeatureArray : features;
        enabledFeatures = enabledFeatures == null ? clientFeatureArray : enabledFeatures;
        this.versionCode = versionCode;
        this.serviceId = serviceId;
        this.gmsVersion = gmsVersion;
        this.packageName = "com.google.android.gms".equals(packageName) ? "com.google.android.gms" : packageName;
        if (versionCode < 2) {
            // older requests carry an account accessor binder instead of the account
            account = null;
            // Without a caller binder, an old-version request carries no account.
            if (callerBinder != null) {
                // A binder in this process yields its local interface directly; otherwise a
                // GradientNode proxy wraps the remote binder under the accessor descriptor.
                IInterface localInterface = callerBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                ServiceHealth accessor = localInterface instanceof ServiceHealth ? (ServiceHealth)localInterface : new GradientNode(callerBinder, "com.google.android.gms.common.internal.IAccountAccessor", 0);
                // The caller's identity is cleared for the outgoing call and restored in finally,
                // so it comes back even if the transaction throws.
                long identity = Binder.clearCallingIdentity();
                try {
                    BaseBinderProxy baseBinderProxy = accessor instanceof GradientNode ? (GradientNode)accessor : new GradientNode(callerBinder, "com.google.android.gms.common.internal.IAccountAccessor", 0);
                    // Transaction code 2 is sent with the interface-token parcel, and the reply is
                    // read as an Account before the parcel is recycled.
                    Parcel parcel = baseBinderProxy.transact(baseBinderProxy.obtainInterfaceParcel(), 2);
                    account = (Account)ParcelUtils.readParcelable(parcel, Account.CREATOR);
                    parcel.recycle();
                }
                catch (RemoteException remoteException) {
                    // the account stays null when the accessor call fails
                }
                finally {
                    Binder.restoreCallingIdentity(identity);
                }
            }
            // On this path callerBinder is never assigned, so requests below version 2 keep only
            // the resolved account.
            this.account = account;
        } else {
            this.callerBinder = callerBinder;
            this.account = account;
        }
        this.scopes = resolved;
        this.extras = extras;
        this.features = features;
        this.enabledFeatures = enabledFeatures;
        this.useAccount = useAccount;
        this.authFlags = authFlags;
        this.allowRetry = allowRetry;
        this.rawName = rawName;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ParcelCreator2.writeToParcel(this, dest, flags);
    }
}
