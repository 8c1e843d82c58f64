/*
 * Draws a configurable drop shadow, and an optional background drawable, behind a FrameLayout's
 * children. Attributes read at construction go into a lazily created ShadowDrawable, which is
 * stacked with the background in a LayerDrawable whose callback is this view. The view pads itself
 * from the shadow radius, vertical offset and padding, and keeps the layer bounds inside that
 * padding whenever the padding or the size changes. The public update methods edit the shared
 * ShadowSpec and then invalidate.
 */
package com.meizu.common.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.Px
import com.meizu.common.R
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmOverloads
import kotlin.math.abs

class ShadowFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.mzShadowLayoutStyle
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {

        private const val BLUR_SIGMA_SCALE = 0.57735f

        fun convertRadiusToSigma(radius: Float): Float {
            // Example: radius 10 gives 0.57735 * 10 + 0.5 = 6.2735, while zero or negative radii
            // give 0.
            return if (radius > 0) BLUR_SIGMA_SCALE * radius + 0.5f else 0.0f
        }
    }

    /**
     * When false, updateShadowPadding leaves the view's padding and layer bounds untouched.
     */
    private var includeShadowPadding = true

    private val shadowDrawable: ShadowDrawable by lazy(LazyThreadSafetyMode.NONE) {
        ShadowDrawable(ShadowSpec()).apply {
            // The drawable is not the view's background. LayerDrawable replaces this callback with
            // its own once it is a layer, and then passes invalidations on to this view.
            callback = object : Drawable.Callback {
                override fun invalidateDrawable(who: Drawable) {
                    this@ShadowFrameLayout.invalidate()
                }

                override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
                    this@ShadowFrameLayout.scheduleDrawable(who, what, `when`)
                }

                override fun unscheduleDrawable(who: Drawable, what: Runnable) {
                    this@ShadowFrameLayout.unscheduleDrawable(who, what)
                }
            }
        }
    }

    /**
     * Holds the shadow as its bottom layer and the optional shadowBackground above it; null only
     * until init assigns it.
     */
    private var layerDrawable: LayerDrawable? = null

    init {
        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ShadowFrameLayout, defStyleAttr, 0)
        try {

            val shadowRadius = a.getDimension(R.styleable.ShadowFrameLayout_shadowRadius, 0F)
            val shadowDx = a.getDimension(R.styleable.ShadowFrameLayout_shadowDx, 0F)
            val shadowDy = a.getDimension(R.styleable.ShadowFrameLayout_shadowDy, 0F)
            val shadowCorner = a.getDimension(R.styleable.ShadowFrameLayout_shadowCorner, 0F)
            val shadowPadding = a.getDimensionPixelOffset(R.styleable.ShadowFrameLayout_shadowPadding, 0)
            val shadowColor = a.getColor(R.styleable.ShadowFrameLayout_shadowColor, Color.TRANSPARENT)
            val shadowBackground = a.getDrawable(R.styleable.ShadowFrameLayout_shadowBackground)

            shadowDrawable.update {
                this.shadowColor = shadowColor
                this.shadowRadius = shadowRadius
                this.shadowDX = shadowDx
                this.shadowDY = shadowDy
                this.cornerSize = shadowCorner
                this.shadowPadding = shadowPadding
                // reassigned so the inset setter runs again with the new values
                this.inset = this.inset
            }

            // layerDrawable is still null here, so only the padding is applied; the layer bounds
            // are first set in onSizeChanged.
            updateShadowPadding(shadowDrawable.shadowSpec)

            // Array order is draw order, so the background is painted over the shadow.
            val drawables =
                if (shadowBackground != null) {
                    arrayOf(shadowDrawable, shadowBackground)
                } else {
                    arrayOf(shadowDrawable)
                }

            layerDrawable = LayerDrawable(drawables).apply { callback = this@ShadowFrameLayout }
        } finally {
            a.recycle()
        }
    }

    private fun updateShadowPadding(shadowSpec: ShadowSpec) {
        if (includeShadowPadding) {
            val horizontalPadding = shadowSpec.shadowPadding
            // Example: radius 10 gives sigma 6.2735, times 3 is 18.82, truncated to 18; with
            // shadowDY -4.6 this adds 4, for 22.
            val verticalPadding =
                (convertRadiusToSigma(shadowSpec.shadowRadius) * 3).toInt() + abs(shadowSpec.shadowDY).toInt()
            // The top edge reuses the horizontal value, so only the bottom grows with the blur and
            // offset.
            setPadding(horizontalPadding, horizontalPadding, horizontalPadding, verticalPadding)
            // Keeps the layers inside the new padding; a no-op before layout, when width and
            // height are 0.
            layerDrawable?.setBounds(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
        }
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // View ignores invalidations from drawables it does not recognise, so without this the
        // layer's redraw requests would be dropped.
        return who === layerDrawable || super.verifyDrawable(who)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // A transparent shadow colour skips the whole layer, including shadowBackground; children
        // are drawn afterwards, on top.
        if (shadowDrawable.shadowSpec.shadowColor != Color.TRANSPARENT) {
            layerDrawable?.draw(canvas)
        }
        super.dispatchDraw(canvas)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Passes states such as pressed on to every layer, so a stateful shadowBackground can
        // change with the view.
        layerDrawable?.state = drawableState
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layerDrawable?.setBounds(
            paddingLeft,
            paddingTop,
            width - paddingRight,
            height - paddingBottom
        )
    }

    /**
     * Use this for changes to the radius, vertical offset or padding, since those values feed into
     * the padding calculation.
     */
    fun updateShadow(update: ShadowSpec.() -> Unit) {
        shadowDrawable.update(update)
        updateShadowPadding(shadowDrawable.shadowSpec)
        invalidate()
    }

    /**
     * Colour does not affect padding, so only a redraw is requested.
     */
    fun updateShadowColor(shadowColor: Int) {
        shadowDrawable.update {
            this.shadowColor = shadowColor
        }
        invalidate()
    }

    fun updateShadowCorners(@Px cornerSize: Float) {
        shadowDrawable.update {
            this.cornerSize = cornerSize
        }
        invalidate()
    }

    /**
     * Routed through updateShadow because shadowDY changes the bottom padding; shadowDX does not.
     */
    fun updateShadowOffset(dx: Float, dy: Float) {
        updateShadow {
            this.shadowDX = dx
            this.shadowDY = dy
        }
    }

    fun updateShadowOffsetX(dx: Float) {
        updateShadow {
            this.shadowDX = dx
        }
    }

    fun updateShadowOffsetY(dy: Float) {
        updateShadow {
            this.shadowDY = dy
        }
    }

    fun updateShadowRadius(@Px shadowRadius: Float) {
        updateShadow { this.shadowRadius = shadowRadius }
    }

    fun updateShadowPadding(padding: Int) {
        updateShadow { this.shadowPadding = padding }
    }

}
