/*
 * Suspend lambda with six bodies, picked by mode. Mode 0 attaches a state to a lifecycle or
 * invokes the scope's job. Mode 1 starts two flow collectors for MainActivity. Mode 2 compares two
 * activity states. Mode 3 loads a file thumbnail with Glide. Modes 4 and 5 return a rebuilt
 * message with a map key removed or an entry put. invoke always runs create and then
 * invokeSuspend, and create copies mode and param into a fresh instance whose L$0 holds the call's
 * argument.
 */
package unnamed;

import com.ixtafen.ravenlink.ui.MainActivity;
import com.ixtafen.ravenlink.ui.UploadActivity;

import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Collections;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class UploadCoroutine extends SuspendLambda implements SuspendFunction2 {
   public final byte mode;
   /**
    * Holds the argument passed to invoke; in mode 3 it holds the UploadActivity from the
    * constructor.
    */
   public Object L$0;
   /**
    * Captured value whose type depends on mode: a state, an activity, a file, a key string or an
    * entry.
    */
   public final Object param;

   public UploadCoroutine(UploadActivity activity, File file, Continuation continuation) {
      super(2, continuation);
      this.mode = 3;
      this.L$0 = activity;
      this.param = file;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      byte m = this.mode;
      Object param = this.param;
      switch (m) {
         case 0:
            UploadCoroutine stateCoroutine = new UploadCoroutine((UploadState)param, continuation, (byte)0);
            stateCoroutine.L$0 = value;
            return stateCoroutine;
         case 1:
            UploadCoroutine mainCoroutine = new UploadCoroutine((MainActivity)param, continuation, (byte)1);
            mainCoroutine.L$0 = value;
            return mainCoroutine;
         case 2:
            UploadCoroutine compareCoroutine = new UploadCoroutine((ActivityState)param, continuation, (byte)2);
            compareCoroutine.L$0 = value;
            return compareCoroutine;
         case 3:
            // Mode 3 ignores the incoming value and carries over the activity from this instance.
            UploadActivity activity = (UploadActivity)this.L$0;
            return new UploadCoroutine(activity, (File)param, continuation);
         case 4:
            UploadCoroutine removeCoroutine = new UploadCoroutine((String)param, continuation, (byte)4);
            removeCoroutine.L$0 = value;
            return removeCoroutine;
         default:
            UploadCoroutine putCoroutine = new UploadCoroutine((ProtoEntry)param, continuation, (byte)5);
            putCoroutine.L$0 = value;
            return putCoroutine;
      }
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      byte m = this.mode;
      Unit unit = Unit.INSTANCE;
      switch (m) {
         case 0:
            // Every call builds its own instance, so concurrent invocations never share L$0.
            return ((UploadCoroutine)this.create((CoroutineScope)value, (Continuation)continuation)).invokeSuspend(unit);
         case 1:
            return ((UploadCoroutine)this.create((CoroutineScope)value, (Continuation)continuation)).invokeSuspend(unit);
         case 2:
            return ((UploadCoroutine)this.create((ActivityState)value, (Continuation)continuation)).invokeSuspend(unit);
         case 3:
            return ((UploadCoroutine)this.create((CoroutineScope)value, (Continuation)continuation)).invokeSuspend(unit);
         case 4:
            return ((UploadCoroutine)this.create((ProtoMessage3)value, (Continuation)continuation)).invokeSuspend(unit);
         default:
            return ((UploadCoroutine)this.create((ProtoMessage3)value, (Continuation)continuation)).invokeSuspend(unit);
      }
   }

   @Override
   public final Object invokeSuspend(Object param) {
      byte m = this.mode;
      // Used only by mode 2 and stays true unless one of the mismatch tests below fires.
      boolean matches = true;
      Unit unit = Unit.INSTANCE;
      Object captured = this.param;
      switch (m) {
         case 0:
            // Each body first passes its resume result to throwIfFailure before doing any work.
            AndroidUtils.throwIfFailure(param);
            CoroutineScope scope = (CoroutineScope)this.L$0;
            UploadState state = (UploadState)captured;
            Lifecycle lifecycle = state.a;
            // When the lifecycle's current state compares at or above INITIALIZED, the state is
            // added as its observer; otherwise a job from the scope's context, if present, is
            // cancelled.
            if (lifecycle.getCurrentState().compareTo(Lifecycle.State.INITIALIZED) >= 0) {
               lifecycle.addObserver(state);
            } else {
               Job job = (Job)scope.getCoroutineContext().get(Job.Key);
               if (job != null) {
                  job.cancel(null);
               }
            }
            break;
         case 1:
            CoroutineScope activityScope = (CoroutineScope)this.L$0;
            AndroidUtils.throwIfFailure(param);
            MainActivity mainActivity = (MainActivity)captured;
            // Both collectors run in the same scope, and mode 1 returns unit without waiting for
            // them.
            CoroutineLauncher.launch(activityScope, null, new ActivityFlowCollector(mainActivity, null, (byte)0), 3);
            CoroutineLauncher.launch(activityScope, null, new ActivityFlowCollector(mainActivity, null, (byte)1), 3);
            break;
         case 2:
            AndroidUtils.throwIfFailure(param);
            ActivityState previous = (ActivityState)this.L$0;
            ActivityState current = (ActivityState)captured;
            // Returns true only when both are the very same object and current is neither a
            // FinishedState nor a CancellationResult. Example: a running state compared with
            // itself gives true, and a FinishedState compared with itself gives false.
            if (current instanceof FinishedState
               || current instanceof CancellationResult
               || previous != current) {
               matches = false;
            }
            return matches;
         case 3:
            AndroidUtils.throwIfFailure(param);
            UploadActivity uploadActivity = (UploadActivity)this.L$0;
            // A chosen custom thumbnail takes precedence, so the file is only loaded when no
            // custom Uri is set.
            if (uploadActivity.customThumbnailUri == null) {
               UploadBinding binding = uploadActivity.binding;
               // A null binding ends in a thrown exception, so this body must not run before the
               // binding is assigned.
               if (binding != null) {
                  Glide.with(uploadActivity).load((File)captured).centerCrop().into(binding.v);
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
            }
            break;
         case 4:
            AndroidUtils.throwIfFailure(param);
            ProtoMessage3 message = (ProtoMessage3)this.L$0;
            BaseWrapper builder = ((WrappedSubscriber)message.p());
            // The map view is built only so that getClass rejects a null map before anything
            // changes.
            Collections.unmodifiableMap(((ProtoMessage3)builder.b).z()).getClass();
            String key = (String)captured;
            // c() is called on the builder before its message's map is changed, and d() afterwards
            // produces the message that is returned.
            builder.c();
            ((ProtoMessage3)builder.b).C().remove(key);
            return (ProtoMessage3)builder.d();
         default:
            AndroidUtils.throwIfFailure(param);
            ProtoMessage3 entryMessage = (ProtoMessage3)this.L$0;
            BaseWrapper entryBuilder = ((WrappedSubscriber)entryMessage.p());
            Collections.unmodifiableMap(((ProtoMessage3)entryBuilder.b).z()).getClass();
            ProtoEntry entry = (ProtoEntry)captured;
            // The entry is stored under the key it reports itself, so a later mode 4 call with
            // that key removes it.
            String entryKey = entry.B();
            entryBuilder.c();
            ((ProtoMessage3)entryBuilder.b).C().put(entryKey, entry);
            return (ProtoMessage3)entryBuilder.d();
      }

      // Modes 0, 1 and 3 finish by returning unit; modes 2, 4 and 5 return earlier with their own
      // values.
      return unit;
   }

   public UploadCoroutine(Object param, Continuation continuation, byte mode) {
      super(2, continuation);
      this.mode = mode;
      this.param = param;
   }
}
