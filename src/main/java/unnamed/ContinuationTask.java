/*
 * Runs one evaluation with this task pushed at the front of a shared frame list, so the evaluator
 * sees it as the innermost frame while it runs.
 */
package unnamed;

import java.util.List;

public final class ContinuationTask extends BackgroundTask2 {
   public final List frames;
   public final Evaluator invoker;
   public final EvalContext request;
   public final EvalScope context;

   public ContinuationTask(List frames, Evaluator invoker, EvalContext request, EvalScope context) {
      this.frames = frames;
      this.invoker = invoker;
      this.request = request;
      this.context = context;
   }

   @Override
   public final void execute() {
      List frames = this.frames;
      frames.add(0, this);
      Evaluator invoker = this.invoker;
      invoker.getClass();
      EvalContext request = this.request;
      invoker.evaluate(request, request.target, this.context, frames);
      // The frame is popped only after evaluate returns normally; if evaluate throws, this task
      // stays at index 0.
      frames.remove(0);
   }
}
