/*
 * Stores the arguments of an ArmingGuideContent.stickGuidePanel call and replays it. invoke
 * ignores its second argument, casts the first to app.compose2.Composer, and passes the seven
 * stored values with a change value derived from flags with its lowest bit set.
 */
package app.home;

import kotlin.Unit;

public final class StatusLambda implements app.coroutines.flow.BinaryFunction {

  public final long timestamp;


  public final float weight;

  public final DragPhase source;

  public final q1.o_2 modifier;

  public final boolean enabled;

  public final String title;

  public final String subtitle;

  public final int flags;

  public StatusLambda(long ts, float weightPx, DragPhase sourceStar, q1.o_2 modifier,
               boolean enabled, String title, String subtitle, int flags) {
    this.timestamp = ts;
    this.weight = weightPx;
    this.source = sourceStar;
    this.modifier = modifier;
    this.enabled = enabled;
    this.title = title;
    this.subtitle = subtitle;
    this.flags = flags;
  }


  private Object invokeGuideItem(Object composerArg) {
    app.compose2.Composer composer = (app.compose2.Composer) composerArg;
    int changed = w0.j_2.volatile_(flags | 1);
    // modifier is held as q1.o_2 but cast to geometry.PackedOffset here, so a modifier of any
    // other type throws ClassCastException when invoke runs.
    ArmingGuideContent.stickGuidePanel(timestamp,
        weight,
        source,
        (geometry.PackedOffset) modifier, enabled,
        title,
        subtitle,
        composer, changed);
    return Unit.INSTANCE;
  }

  @Override
  public final Object invoke(Object object, Object object1) {
    return invokeGuideItem(object);
  }
}
