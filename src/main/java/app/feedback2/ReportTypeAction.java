package app.feedback2;

import app.telemetry2.FeedbackType;
import app.telemetry2.Snapshot;

import app.feedback.FeedbackComposablesKt;

import pa.r_2;

import app.compose2.v0_2;

/**
 * The feedback form's report-type pills: variant 0 sets the feedback kind to BUG and any other
 * variant sets it to IDEA (FeedbackComposablesKt.updateKindState, with the attachment states).
 */
public class ReportTypeAction implements app.coroutines.flow.NullaryFunction {
   public final int variant;

   public final Snapshot owner;

   public final v0_2 firstState;

   public final v0_2 secondState;

   public final v0_2 thirdState;

   public ReportTypeAction(Snapshot snapshot, v0_2 mutableState, v0_2 mutableState2, v0_2 mutableState3, int i) {
      this.variant = i;
      this.owner = snapshot;
      this.firstState = mutableState;
      this.secondState = mutableState2;
      this.thirdState = mutableState3;
   }

   @Override
   public final Object invoke() {
      switch (this.variant) {
         case 0:
            FeedbackComposablesKt.updateKindState(this.owner, this.firstState, this.secondState, this.thirdState, FeedbackType.BUG);
            break;
         default:
            FeedbackComposablesKt.updateKindState(this.owner, this.firstState, this.secondState, this.thirdState, FeedbackType.IDEA);
            break;
      }
      return r_2.for_;
   }
}
