/*
 * Supplies tlog server key bytes from a raw app resource by registering a provider with
 * TlogServerKey. install captures the application context in a lambda that reads the resource
 * whenever it runs. A read failure or an empty resource makes the provider return null.
 */
package com.seldetec.drtview.mavlink.protocol;

import android.content.Context;

import com.seldetec.drtview.R;

import java.io.InputStream;

import pa.a_2;

/**
 * Installs a [TlogServerKey] provider that reads the server public key (DER)
 * from the res/raw resource tlog_server_key.
 */
public final class AndroidTlogServerKey {
   public static final AndroidTlogServerKey INSTANCE = new AndroidTlogServerKey();
   public static final int $stable = 0;

   private AndroidTlogServerKey() {
   }

   private static final byte[] loadServerKey(Context context) {
      Object result;
      try {
         InputStream stream = context.getResources().openRawResource(R.raw.tlog_server_key);
         try {
            result = r9.ly_2.instanceof_(stream);
         } catch (Throwable e) {
            // On a read failure, while_ gets the stream and the error before the error is rethrown
            // to the outer catch; on success it gets null.
            y4.ly_2.while_(stream, e);
            throw e;
         }
         y4.ly_2.while_(stream, null);
      } catch (Throwable e) {
         // Any Throwable, including a missing resource, becomes an a_2 failure marker instead of
         // propagating.
         result = new a_2(e);
      }

      // A failure marker and a zero-length array both end as null, so callers see one "no key"
      // value.
      byte[] bytes = result instanceof a_2 ? null : (byte[])result;
      if (bytes != null) {
         if (bytes.length != 0) {
            return bytes;
         }
      }

      return null;
   }

   public final void install(Context context) {
      context.getClass();
      // The lambda captures only the application context, not the context passed in.
      final Context applicationContext = context.getApplicationContext();
      TlogServerKey.INSTANCE.setDerProvider(() -> loadServerKey(applicationContext));
   }
}
