/*
 * Stores a named signing key from a coroutine body. create copies keyName, keyValue and the
 * useSecureStore state into a fresh instance for a new continuation, and invoke builds that
 * instance and runs invokeSuspend on it at once. The state is read when the body runs. If it is
 * true, the key goes to SigningKeys.addKey as a char array; if false, the string goes to
 * addRawKey. That call's result is returned.
 */
package app.settings2;

import com.seldetec.drtview.mavlink.link.signing.SigningKeys;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class StoreSigningKeyCoroutine extends wa.a_2 implements app.coroutines.flow.BinaryFunction {
    public final String keyName;
    public final String keyValue;
    public final w0.v0_2 useSecureStore;

    public StoreSigningKeyCoroutine(String keyName, String keyValue, w0.v0_2 useSecureStore, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.keyName = keyName;
        this.keyValue = keyValue;
        this.useSecureStore = useSecureStore;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        String value = this.keyValue;
        w0.v0_2 secureStore = this.useSecureStore;
        return new StoreSigningKeyCoroutine(this.keyName, value, secureStore, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StoreSigningKeyCoroutine) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(pa.r_2.for_);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pa.l_2.else_(result);
        List baudRates = CoroutineScopeAccess.baudRates;
        boolean secure = ((Boolean) this.useSecureStore.getValue()).booleanValue();
        String value = this.keyValue;
        String name = this.keyName;
        if (secure) {
            SigningKeys signingKeys = SigningKeys.INSTANCE;
            char[] charArray = value.toCharArray();
            charArray.getClass();
            return signingKeys.addKey(name, charArray);
        }
        return SigningKeys.INSTANCE.addRawKey(name, value);
    }
}
