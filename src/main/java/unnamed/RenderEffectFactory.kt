package unnamed

import android.graphics.RenderEffect
import android.graphics.Shader
import android.view.View
import androidx.annotation.RequiresApi

/** Blur of locked posts' captions and previews (RenderEffect, API 31+), and its removal. */
@RequiresApi(31)
object RenderEffectFactory {
    fun textBlur(): RenderEffect = RenderEffect.createBlurEffect(8f, 8f, Shader.TileMode.CLAMP)
    fun imageBlur(): RenderEffect = RenderEffect.createBlurEffect(25f, 25f, Shader.TileMode.CLAMP)
    fun clearText(view: View) = view.setRenderEffect(null)
    fun clearImage(view: View) = view.setRenderEffect(null)
}
