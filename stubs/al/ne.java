// Stand-in for androidx.activity's IntentSenderRequest under its R8 name: (intentSender, fillInIntent, flagsMask,
// flagsValues).
package al;

public final class ne extends androidx.activity.result.IntentSenderRequest {
    public ne(android.content.IntentSender intentSender, android.content.Intent fillInIntent, int flagsMask, int flagsValues) {
        super(intentSender, fillInIntent, flagsMask, flagsValues);
    }
}
