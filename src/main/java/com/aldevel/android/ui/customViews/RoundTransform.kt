/*
 * Picasso transformation that redraws a bitmap as a same-size ARGB_8888 copy with anti-aliased
 * rounded corners, painted through a clamped bitmap shader.
 */
package com.aldevel.android.ui.customViews

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

class RoundTransform(private val radius: Int) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

        // The radius is reduced by 3 before scaling to pixels: radius 10 at density 2 gives 14 px
        // corners.
        val r = (radius - 3) * Resources.getSystem().displayMetrics.density
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        Canvas(output).drawRoundRect(0f, 0f, source.width.toFloat(), source.height.toFloat(), r, r, paint)

        // Picasso expects the source to be recycled when a different bitmap is returned.
        if (source != output)
            source.recycle()

        return output
    }

    /**
     * The radius in the key keeps different radii apart in Picasso's cache.
     */
    override fun key(): String { return "rounded(radius=$radius)" }
}
