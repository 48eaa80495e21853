/*
 * Animates between two matrices by moving each of their nine values in a straight line. The value
 * arrays and the result matrix are reused on every call. Each call also stores the fraction on the
 * owning transition state.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public final class MatrixEvaluator implements TypeEvaluator {

    public final MatrixTransitionState owner;
    public final float[] startValues;
    public final float[] endValues;
    public final Matrix tempMatrix;

    public MatrixEvaluator(MatrixTransitionState owner) {
        this.owner = owner;
        this.startValues = new float[9];
        this.endValues = new float[9];
        this.tempMatrix = new Matrix();
    }

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        Matrix startMatrix = (Matrix) startValue;
        Matrix endMatrix = (Matrix) endValue;
        // The owner gets the fraction before any math is done, so it can read the animation's
        // progress.
        this.owner.fraction = fraction;
        float[] start = this.startValues;
        startMatrix.getValues(start);
        float[] end = this.endValues;
        endMatrix.getValues(end);
        for (int i = 0; i < 9; i++) {
            // Each entry is start plus (end minus start) times fraction; for example, start 1, end
            // 3 and fraction 0.25 give 1.5.
            end[i] = ((end[i] - start[i]) * fraction) + start[i];
        }
        // The same matrix object is returned on every call, so a caller must copy it if it keeps a
        // value after the next evaluation.
        Matrix result = this.tempMatrix;
        result.setValues(end);
        return result;
    }
}
