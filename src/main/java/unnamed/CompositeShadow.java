package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.google.android.material.shadow.ShadowRenderer;

import java.util.ArrayList;

public final class CompositeShadow extends ShadowDrawable {
   public final ArrayList children;

   public final Matrix matrix;

   public CompositeShadow(ArrayList children, Matrix matrix) {
      this.children = children;
      this.matrix = matrix;
   }

   @Override
   public final void draw(Matrix transform, ShadowRenderer shadowRenderer, int shadowSize, Canvas canvas) {
      for (Object child : children) {
         ((ShadowDrawable)child).draw(matrix, shadowRenderer, shadowSize, canvas);
      }
   }
}
