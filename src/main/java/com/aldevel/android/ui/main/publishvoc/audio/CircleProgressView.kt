/*
 * Draws a square ring progress indicator: a full faint background circle, plus a foreground arc
 * that starts at the top and sweeps clockwise in proportion to progress over max. onMeasure forces
 * a square size, and onSizeChanged stores half of that side as the radius. onDraw then derives the
 * arc bounds from that radius and the stroke widths. setProgress stores the value directly or
 * through a 200 ms linear animation, and each stored value calls invalidate so the view redraws.
 * Callers set max, and progress is read against it.
 */
package com.aldevel.android.ui.main.publishvoc.audio

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.min

class CircleProgressView : View {

    private lateinit var progressBarPaint: Paint
    private val mArcBounds = RectF()
    private var mRadius = 0f
    private var drawUpto = 0f
    private var progressColor = Color.parseColor("#FFFFFF")
    private var progressBackgroundColor = Color.parseColor("#22FFFFFF")
    private lateinit var backgroundPaint: Paint
    /**
     * Given in dp; setup multiplies it by the display density, so a density of 3 gives a 36 px
     * stroke.
     */
    private var strokeWidth = 12f
    /**
     * Takes strokeWidth's value at construction, so both rings are drawn equally thick.
     */
    private var backgroundWidth = strokeWidth
    var max = 0f

    /**
     * The setter calls invalidate, so each animation frame triggers a redraw with the new value.
     */
    private var progress: Float
        get() = drawUpto
        set(value) {
            drawUpto = value
            invalidate()
        }

    fun setProgress(progress: Float, animated: Boolean) {
        if (animated) {
            // The animation starts from the value currently drawn, so a call made mid-animation
            // starts from wherever the ring is.
            val animator = ValueAnimator.ofFloat(this.progress, progress)
            animator.addUpdateListener { valueAnimator ->
                this.progress = valueAnimator.animatedValue as Float
            }
            animator.interpolator = LinearInterpolator()
            animator.duration = 200
            animator.start()
        } else {
            this.progress = progress
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The other two constructors chain here, so setup runs once per instance whichever constructor
     * the inflater uses.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {

        setup()
    }

    private fun setup() {
        progressBarPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        progressBarPaint.style = Paint.Style.FILL
        progressBarPaint.color = progressColor

        progressBarPaint.style = Paint.Style.STROKE
        progressBarPaint.strokeWidth = strokeWidth * resources.displayMetrics.density
        progressBarPaint.strokeCap = Paint.Cap.ROUND
        progressBarPaint.color = progressColor

        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.color = progressBackgroundColor

        backgroundPaint.style = Paint.Style.STROKE
        backgroundPaint.strokeWidth = backgroundWidth * resources.displayMetrics.density
        // The background is a full circle with no visible ends, so its cap does not matter, while
        // the progress arc's round cap gives it rounded ends.
        backgroundPaint.strokeCap = Paint.Cap.SQUARE
        backgroundPaint.color = progressBackgroundColor
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // For a 240 by 240 view this gives a radius of 120.
        mRadius = min(w, h) / 2.0f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Takes the smaller of the two spec sizes and ignores their modes, so a 300 by 240 spec
        // measures as 240 by 240.
        val s = min(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec),
        )
        setMeasuredDimension(s, s)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Inset by half the scaled stroke so it is not clipped at the edges, e.g. radius 120 and a
        // 36 px stroke give an inset of 18 and bounds 18 to 222.
        val f = maxOf(progressBarPaint.strokeWidth, backgroundPaint.strokeWidth) / 2
        mArcBounds.set(f, f, (mRadius * 2) - f, (mRadius * 2) - f)
        canvas.drawArc(mArcBounds, 0f, 360f, false, backgroundPaint)
        // For example, drawUpto 30 with max 120 gives a 90 degree sweep, a quarter of the ring.
        val sweepAngle = (drawUpto / max) * 360
        // On a Canvas, 270 degrees is the top of the circle. The arc is drawn after the background
        // so it sits on top of it.
        canvas.drawArc(mArcBounds, 270f, sweepAngle, false, progressBarPaint)
    }
}
