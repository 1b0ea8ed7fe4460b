/*
 * Callback contract for reporting an integer progress value and completion.
 */
package app.async;

public interface ProgressListener {
    void onComplete();

    void onProgress(int i);
}
