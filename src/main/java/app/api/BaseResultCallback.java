/*
 * Declares a final subclass of AsyncUtil that adds no members or behavior of its own.
 */
package app.api;

import app.async.AsyncUtil;

public final class BaseResultCallback extends AsyncUtil {
}
