/*
 * Coroutine body that, when invoked, builds a fresh copy bound to the given continuation and runs
 * it at once. The run passes the callback the object returned by s.o_2.goto_ for 0, startScale, 0,
 * endScale and 5, and the body always returns pa.r_2.for_.
 */
package app.map;

import kotlinx.coroutines.CoroutineScope;

/** Passes an animation between the two scale values to the callback. */
public final class ScaleAnimation extends wa.a_2 implements app.coroutines.flow.BinaryFunction {

  public final db.d_2 callback;

  public final float startScale;

  public final float endScale;

  public ScaleAnimation(db.d_2 callback, float startScale, float endScale, kotlin.coroutines.Continuation continuation) {
    super(2, continuation);
    this.callback = callback;
    this.startScale = startScale;
    this.endScale = endScale;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
    // The copy carries over the callback and both scales, so each invocation starts from the same
    // captured values.
    return new ScaleAnimation(this.callback, this.startScale, this.endScale, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    // The scope argument is cast but not stored; only the continuation reaches the new instance.
    ScaleAnimation animation = (ScaleAnimation) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
    // The body runs synchronously here and its return value is discarded.
    animation.invokeSuspend(pa.r_2.for_);
    return pa.r_2.for_;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    pa.l_2.else_(result);
    s.f1_2 scale = s.o_2.goto_(0.0F, this.startScale, 0.0F, this.endScale, 5);
    this.callback.invoke(scale);
    return pa.r_2.for_;
  }
}
