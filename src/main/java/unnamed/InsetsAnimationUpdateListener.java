/*
 * Drives an inset animation one frame at a time. Each ValueAnimator tick stores the raw fraction
 * on the controller's state and reads back the interpolated fraction. It then builds a full insets
 * set for nine type bits, 1 through 0x100 doubling each step: types outside the mask keep their
 * start insets, while masked types get the start edge adjusted by the remaining start-to-end
 * difference. The resulting insets are dispatched as progress to the view with the single
 * controller.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;
import java.util.List;

public final class InsetsAnimationUpdateListener
        implements ValueAnimator.AnimatorUpdateListener {

    public final AnimationController animationController;

    public final InsetsSet startInsets;
    /**
     * Unused marker removed.
     */
    public final InsetsSet endInsets;
    public final int typeMask;
    public final View view;

    public InsetsAnimationUpdateListener(AnimationController animationController,
                                         InsetsSet startInsets,
                                         InsetsSet endInsets,
                                         int typeMask,
                                         View view) {
        this.animationController = animationController;
        this.startInsets = startInsets;
        this.endInsets = endInsets;
        this.typeMask = typeMask;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float fraction = animator.getAnimatedFraction();
        AnimationController controller = animationController;

        AnimationState state = controller.state;
        // The fraction has to be set before reading the interpolated value, because the
        // interpolated value is derived from the state just updated.
        state.setFraction(fraction);

        float animFraction = state.getInterpolatedFraction();
        PathInterpolator interpolator = InsetsAnimationUtils.INTERPOLATOR;

        InsetsSet animatedInsets;
        InsetsResultBuilder builder;

        // The builder implementation depends on the platform level (API 30+, 29, or older); each
        // starts as a copy of the start insets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            builder = new InsetsResultBuilderApi30(startInsets);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder = new InsetsResultBuilderApi29(startInsets);
        } else {
            builder = new InsetsResultBuilderBase(startInsets);
        }

        // type takes the values 1, 2, 4 and so on up to 256, one bit per inset type, so a mask bit
        // above 0x100 is ignored.
        int type = 1;
        while (type <= 0x100) {
            if ((typeMask & type) == 0) {
                InsetsHolder startHolder = startInsets.holder;
                EdgeInsets startEdge = startHolder.getInsets(type);
                builder.setInsets(type, startEdge);
            } else {
                InsetsHolder startHolder = startInsets.holder;
                EdgeInsets startEdge = startHolder.getInsets(type);
                EdgeInsets endEdge = endInsets.holder.getInsets(type);
                float leftDiff = startEdge.left - endEdge.left;
                // The remaining difference shrinks as the fraction grows; adding 0.5 before the
                // int cast rounds to the nearest value when non-negative. For start left 100, end
                // 0 and fraction 0.25: 100*0.75+0.5 = 75.5, which becomes 75. At fraction 1 every
                // amount is 0.
                double leftInterp = leftDiff * (1f - animFraction) + 0.5;
                float topDiff = startEdge.top - endEdge.top;
                double topInterp = topDiff * (1f - animFraction) + 0.5;
                float rightDiff = startEdge.right - endEdge.right;
                double rightInterp = rightDiff * (1f - animFraction) + 0.5;
                float bottomDiff = startEdge.bottom - endEdge.bottom;
                double bottomInterp = bottomDiff * (1f - animFraction) + 0.5;
                EdgeInsets interpolatedEdge = InsetsSet.insetInsets(startEdge, (int) leftInterp,
                        (int) topInterp, (int) rightInterp, (int) bottomInterp);
                builder.setInsets(type, interpolatedEdge);
            }
            type <<= 1;
        }
        animatedInsets = builder.build();

        View view = this.view;
        List listOfControllers = Collections.singletonList(controller);
        InsetsAnimationUtils.dispatchOnProgress(view, animatedInsets, listOfControllers);
    }
}
