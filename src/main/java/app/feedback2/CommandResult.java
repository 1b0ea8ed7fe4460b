package app.feedback2;

/**
 * The feedback dialog's state as MainViewModel.feedbackState holds it; Form (a form of one kind
 * open) is the state the app builds.
 */
public interface CommandResult {
}
