/*
 * On each layout change of the view it listens to, runs the hooks through LayoutHost.dispatchHooks
 * with this listener, the view and all eight coordinates, then hands the collected results to the
 * LayoutDispatcher. With immediate set this happens on the calling thread; otherwise a
 * DeferredDispatch carrying the results is submitted to ThreadHelper. Any Throwable from either
 * step is caught and logged under the LogTagSource tag together with the dispatcher's name, so it
 * does not leave onLayoutChange.
 */
package unnamed;

import android.view.View;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.List;

public final class LayoutChangeDispatcher implements View.OnLayoutChangeListener {
  public final LayoutHost host;
  public final List hooks;
  public final boolean immediate;
  public final LayoutDispatcher dispatcher;
  public final EvalContext target;
  public final LogTagSource logTagSource;

  public LayoutChangeDispatcher(
      LayoutHost host,
      LayoutDispatcher dispatcher,
      LogTagSource logTagSource,
      EvalContext target,
      List hooks,
      boolean immediate
  ) {
    super();
    this.host = host;
    this.hooks = hooks;
    this.immediate = immediate;
    this.dispatcher = dispatcher;
    this.target = target;
    this.logTagSource = logTagSource;
  }

  @Override
  public void onLayoutChange(
      View v,
      int left,
      int top,
      int right,
      int bottom,
      int oldLeft,
      int oldTop,
      int oldRight,
      int oldBottom
  ) {
    final LogTagSource tagSource = this.logTagSource;
    final LayoutDispatcher dispatcher = this.dispatcher;
    try {
      // The argument array follows the callback's own order, prefixed with this listener:
      // listener, view, new left, top, right, bottom, then the old four.
      final ArrayList results = LayoutHost.dispatchHooks(
              host,
              hooks,
              new Object[]{this, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom}
      );
      if (immediate) {
        final EvalContext context = target;
        dispatcher.dispatch(context, context.context, tagSource, results);
      } else {
        // In the deferred case the dispatch is not run here; only the already computed results and
        // this listener are passed on.
        ThreadHelper.submit(new DeferredDispatch(this, results));
      }
    } catch (Throwable t) {
      ErrorLogger.logException(
              tagSource.getTag(),
              StringFog.decrypt("", "") + dispatcher.name,
              t,
              false
      );
    }
  }
}
