/*
 * Defers work on a map view until its remote delegate exists. startLifecycle either runs a
 * lifecycle step at once or pushes it onto lifecycleStack and merges any saved bundle into
 * savedState. It then asks the delegate factory for a map view delegate built from the stored
 * options. On success the delegate goes to the callback adapter, each action waiting in
 * pendingActions is submitted to delegateHolder, and the list is cleared.
 * removeLifecyclesAtOrAbove trims the stack from its end, and the static showErrorView builds a
 * fallback message and button.
 */
package app.map.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import actions.FileFilter2;

import app.stream.DelegatingAdapter;

import com.google.android.gms.maps.GoogleMapOptions;

import wrappers.ClockTracker;

import common.SettingsStateHolder;

import java.util.ArrayList;
import java.util.LinkedList;

import callbacks.CreatorCallback;
import callbacks.EvGateStatus;
import callbacks.IntentClickListener;

import availability.CommandResult;
import availability.ServiceHealth;
import app.dialog.ErrorCodeException;

import app.feedback.FeedbackComposablesKt;
import app.feedback.RemoteServiceProxy;

import pool.ErrorReporter;

/** Creates the map delegate for a [MapContainerView] and hands it the lifecycle steps and actions queued so far.
 *
 * @see MapContainerView
 */
public final class MapLifecycleController {
    public final Context context;
    public final GoogleMapOptions options;
    /**
     * startLifecycle installs this adapter as lifecycleCallbacks and hands it the new delegate
     * through setListener.
     */
    public final DelegatingAdapter pendingCallbacks = new DelegatingAdapter(20, this);
    public final MapContainerView containerView;
    public DelegatingAdapter lifecycleCallbacks;
    /**
     * Actions waiting for the delegate; they are submitted in insertion order and cleared once a
     * delegate has been created.
     */
    public final ArrayList pendingActions = new ArrayList();
    /**
     * Created lazily when the first step is queued, so it stays null until startLifecycle has run
     * without a delegate; removeLifecyclesAtOrAbove reads it without a null check.
     */
    public LinkedList lifecycleStack;
    /**
     * Checked before deciding to queue; null means the delegate has not been created yet.
     */
    public ClockTracker delegateHolder;
    /**
     * Accumulated saved-instance state: the first bundle is cloned, and later ones are merged in
     * with putAll, so newer keys win.
     */
    public Bundle savedState;

    public MapLifecycleController(final MapContainerView containerView, final Context context,
                                  final GoogleMapOptions options){
        this.containerView = containerView;
        this.context = context;
        this.options = options;
    }

    /** Fills [errorContainer] with the services error text and, when a resolution intent exists, a button that starts it. */
    public static void showErrorView(final FrameLayout errorContainer){
        // vertical layout holding the message and the optional button
        ServiceHealth errorCode = CommandResult.DEFAULT;
        int errorCode2 = ServiceHealth.REQUIRED_VERSION;
        Context context = errorContainer.getContext();
        // One availability code, computed against the required version constant, picks the message
        // text, the button text and the resolution intent.
        int errorCode3 = errorCode.checkAvailability(context, errorCode2);
        String errorDescription = SettingsStateHolder.errorText(context, errorCode3);
        String errorResolution = SettingsStateHolder.resolutionText(context, errorCode3);
        LinearLayout mLinearLayout = new LinearLayout(errorContainer.getContext());
        // Orientation 1 is LinearLayout.VERTICAL, and -2 in the layout params is WRAP_CONTENT.
        mLinearLayout.setOrientation(1);
        mLinearLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        errorContainer.addView(mLinearLayout);
        // create the TextView
        TextView errorView = new TextView(errorContainer.getContext());
        errorView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        errorView.setText(errorDescription);
        mLinearLayout.addView(errorView);
        Intent intent = errorCode.resolutionIntent(context, null, errorCode3);
        // Without a resolution intent, only the message is shown.
        if (intent != null) {
            Button button = new Button(context);
            button.setId(android.R.id.button1);
            button.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            button.setText(errorResolution);
            mLinearLayout.addView(button);
            button.setOnClickListener(new IntentClickListener(context, intent));
        }
    }

    /** Drops queued lifecycle steps from the end while their state is at least [lifecycleState]. */
    public final void removeLifecyclesAtOrAbove(final int lifecycleState) {
        // Example: with steps whose states are 1, 3 and 5 and lifecycleState 3, the 5 and then the
        // 3 are removed, leaving 1; the loop stops at the first step below the threshold.
        while (!this.lifecycleStack.isEmpty() && ((EvGateStatus) this.lifecycleStack.getLast()).getState() >= lifecycleState) {
            this.lifecycleStack.removeLast();
        }
    }

    /** Runs [expectedState] at once if the delegate exists; else queues it, keeps the saved state and tries to create the delegate. */
    public final void startLifecycle(final Bundle savedInstanceState, final EvGateStatus expectedState) {
        // With a delegate present, the step is applied directly and neither the stack nor
        // savedState is touched.
        if(this.delegateHolder !=null){
            expectedState.apply();
            return;
        }
        if(this.lifecycleStack==null){
            this.lifecycleStack=new LinkedList();
        }
        this.lifecycleStack.add(expectedState);
        if(savedInstanceState!=null){
            Bundle bundle=this.savedState;
            if(bundle==null){
                // Cloned so that putAll on later calls does not write into the caller's bundle.
                this.savedState=(Bundle)savedInstanceState.clone();
            }else{
                bundle.putAll(savedInstanceState);
            }
        }
        this.lifecycleCallbacks = this.pendingCallbacks;
        if (this.delegateHolder == null) {
            try {
                Context context = this.context;
                // Locking on the MapsSetup class serializes calls to initialize from different
                // controllers.
                synchronized (MapsSetup.class) {
                    MapsSetup.initialize(context, null);
                }
                FeedbackComposablesKt delegateFactory = FeedbackComposablesKt.from(context);
                CreatorCallback creatorCallback = new CreatorCallback(context);
                RemoteServiceProxy mapDelegate = delegateFactory.createMapView(creatorCallback, this.options);
                // A null delegate leaves the step queued and pendingActions untouched, so a later
                // startLifecycle call tries creation again.
                if (mapDelegate != null) {
                    this.lifecycleCallbacks.setListener(new ClockTracker(this.containerView, mapDelegate));
                    ArrayList arrayList = this.pendingActions;
                    // Each queued action is passed to delegateHolder in the order it was added.
                    for (Object obj : arrayList) {
                        ClockTracker clockTracker = this.delegateHolder;
                        clockTracker.submit((FileFilter2) obj);
                    }
                    arrayList.clear();
                    return;
                }
                return;
            } catch (RemoteException e) {
                // A RemoteException is reported and an ErrorCodeException is ignored; in both
                // cases the step stays on the stack and pendingActions are kept for a later
                // attempt.
                ErrorReporter.report(e);
            } catch (ErrorCodeException e) {
                // no delegate is created while the services report an error
            }
        }
    }
}
