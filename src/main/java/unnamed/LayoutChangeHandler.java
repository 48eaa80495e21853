/*
 * Manages layout hooks for views, with the behaviour picked by the mode byte fixed at
 * construction. In mode 0 the target is a LayoutTrackerState: adding registers its shared listener
 * on a view and records the pair, and removing undoes both. Any other mode treats the target as an
 * OverlayManager. Removal then does nothing, and adding either tears down all of the manager's
 * overlays (when the ConfigHolder flag is set) or attaches an overlay to a view group found by
 * walking up from the activity's content view.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class LayoutChangeHandler implements ViewLayoutHook {
   /**
    * Every override switches on this value; 0 has its own branch and any other value takes the
    * default branch.
    */
   public final byte mode;
   /**
    * Cast according to mode, so a target of the wrong type fails with ClassCastException on the
    * first call, not at construction.
    */
   public final Object target;

   public LayoutChangeHandler(Object target, byte mode) {
      this.mode = mode;
      this.target = target;
   }

   private final void releaseView(View view) {
   }

   @Override
   public final void removeLayoutListener(View key) {
      switch (this.mode) {
         case 0:
            LayoutTrackerState state = (LayoutTrackerState)this.target;
            // Unregisters the same listener instance that addLayoutListener registered, then drops
            // the view's entry so the record and the real registrations stay in step.
            key.removeOnLayoutChangeListener(state.f);
            state.i.remove(key);
            break;
         // Removal is a no-op outside mode 0.
         default:
      }
   }

   @Override
   public final void addLayoutListener(View target) {
      switch (this.mode) {
         case 0:
            LayoutTrackerState state = (LayoutTrackerState)this.target;
            // One shared listener from the state is registered on every view and stored under that
            // view as key, which lets removeLayoutListener find it again.
            AddLayoutChangeTask listener = state.f;
            target.addOnLayoutChangeListener(listener);
            state.i.put(target, listener);
            break;
         default:
            ConfigHolder holder = ConfigHolder.f();
            boolean enabled;
            // The flag is read under the holder's own monitor, so a value written under that lock
            // by another thread is seen here.
            synchronized (holder) {
               enabled = holder.e;
            }

            if (enabled) {
               OverlayManager manager = (OverlayManager)this.target;
               // The manager's lock is held for the whole teardown, so the null check, the detach
               // loop and the reset act as one step.
               synchronized (manager) {
                  if (manager.a != null) {
                     // Each key is cast to ViewGroup and removed from its parent; keys with no
                     // parent, or a parent that is not a ViewGroup, stay where they are.
                     for (Object key : manager.b.keySet()) {
                        View child = (ViewGroup)key;
                        ViewParent parent = child.getParent();
                        if (parent instanceof ViewGroup) {
                           ((ViewGroup)parent).removeView(child);
                        }
                     }

                     // Clears the map, passes manager.a to AdLoaderCallback and then nulls it, so
                     // a repeated call skips this block.
                     manager.b.clear();
                     AdLoaderCallback.b().a(manager.a);
                     manager.a = null;
                  }
               }
            } else if (target instanceof ViewGroup) {
               // Non-ViewGroup targets do nothing in this branch; if the context is not an
               // Activity or the content view is missing, the original target is used unchanged.
               ViewGroup viewGroup = (ViewGroup)target;
               if (viewGroup.getContext() instanceof Activity) {
                  Activity activity = (Activity)viewGroup.getContext();
                  ViewGroup contentView = (ViewGroup)activity.findViewById(android.R.id.content);
                  if (contentView != null) {
                     // Walk up from the content view until the target group is reached
                     ViewGroup previous = contentView;

                     // Example: with target > A > B > content, the loop climbs to B and then A,
                     // sees target as A's parent, and picks B, two levels below the target. If
                     // content's direct parent is the target, content is used. If the target is
                     // never reached, the topmost ViewGroup is used.
                     while (true) {
                        ViewParent parent = contentView.getParent();
                        if (parent == viewGroup) {
                           if (previous != contentView) {
                              viewGroup = previous;
                              break;
                           }
                        } else if (parent instanceof ViewGroup) {
                           previous = contentView;
                           contentView = (ViewGroup)parent;
                           continue;
                        }

                        viewGroup = contentView;
                        break;
                     }
                  }
               }

               // The overlay task is bound to the same manager and the chosen group, with mode 2.
               OverlayManager manager = (OverlayManager)this.target;
               OverlayManager.c(manager, viewGroup, new OverlayAttachTask(manager, viewGroup, (byte)2));
            }
      }
   }
}
