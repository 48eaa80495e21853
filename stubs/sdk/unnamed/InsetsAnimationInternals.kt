/*
 * Stands in for androidx.core's private window insets animation internals that InsetsAnimationUpdateListener
 * uses (WindowInsetsAnimationCompat's impl and state, WindowInsetsCompat's impl, its per-API builders and the
 * progress dispatch); the library keeps them private. Called members only; the library runs its own copies.
 */
package unnamed

import android.view.View
import android.view.animation.PathInterpolator

class AnimationController { @JvmField val state = AnimationState() }
class AnimationState {
    fun setFraction(fraction: Float) {}
    fun getInterpolatedFraction() = 0f
}
interface InsetsHolder { fun getInsets(type: Int): EdgeInsets }
class InsetsSet(@JvmField val holder: InsetsHolder) {
    companion object {
        @JvmStatic fun insetInsets(insets: EdgeInsets, left: Int, top: Int, right: Int, bottom: Int) = insets
    }
}
open class InsetsResultBuilder(private val insets: InsetsSet) {
    fun setInsets(type: Int, edge: EdgeInsets?) {}
    fun build() = insets
}
class InsetsResultBuilderApi30(insets: InsetsSet) : InsetsResultBuilder(insets)
class InsetsResultBuilderApi29(insets: InsetsSet) : InsetsResultBuilder(insets)
class InsetsResultBuilderBase(insets: InsetsSet) : InsetsResultBuilder(insets)
object InsetsAnimationUtils {
    @JvmField val INTERPOLATOR: PathInterpolator? = null
    @JvmStatic fun dispatchOnProgress(view: View?, insets: InsetsSet?, controllers: List<*>?) {}
}
