/*
 * Custom view that draws a horizontal progress bar split into a reached segment and an unreached
 * segment. The current value sits on a background drawable above the reached end, with a level
 * label at the left and a max label at the right. Styled attributes read in the constructor seed
 * colours, sizes, texts, max and progress, and the setters update that state and mostly request a
 * redraw. Each onDraw reloads the bitmap and text background, then runs one of three layout
 * methods. These fill shared rectangles and text coordinates, and onDraw paints from them, so
 * layout and drawing must stay in step.
 */
package com.meizu.feedbacksdk.help.widget.subscribe;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.utils.Utils;

import java.io.IOException;
import java.io.InputStream;

public class IntegralProgressBar extends View {

    public interface ProgressBarListener {
    }

    /**
     * Fallback colours used when the styled attributes are absent; the text and reached-bar
     * defaults share the same value.
     */
    private final int defaultTextColor = Color.rgb(0x42, 0x91, 0xf1);
    private final int defaultReachedColor = Color.rgb(0x42, 0x91, 0xf1);
    private final int defaultUnreachedColor = Color.rgb(0xcc, 0xcc, 0xcc);
    private final float defaultTextSize;
    private final int defaultImageId = R.mipmap.ic_feedback;
    private final int defaultTextBackgroundId = R.drawable.pop;
    /**
     * Bar heights default to 1dp through dpToPx; field initializers run after the View superclass
     * constructor, so getResources is already usable here.
     */
    private final float defaultReachedBarHeight = dpToPx(1f);
    private final float defaultUnreachedBarHeight = dpToPx(1f);
    private final float defaultImageMargin = dpToPx(0);
    private final float density = Utils.getDefaultDisplayDensity(getContext());
    /**
     * Fixed horizontal offsets scaled by display density: the level label starts 27dp left of the
     * view's origin, and the max label is shifted 42dp right of maxTextX. At density 3 these are
     * -81px and 126px.
     */
    private final int currentTextOffsetX = (int) (-27 * density);
    private final int maxTextOffsetX = (int) (42 * density);
    /**
     * Value of imageType that selects the circular image path; any other value draws the bitmap
     * into imageRect instead.
     */
    public static int circleImageType = 1;

    private Context context;

    private Bitmap defaultImage;
    private Bitmap userImage;
    private Bitmap currentImage;
    private Drawable textBackground;
    private float imageCenterX;
    private float imageCenterY;
    private float imageRadius;
    private BitmapShader imageShader;
    private Paint imagePaint;

    private Paint reachedBarPaint;
    private Paint unreachedBarPaint;
    private Paint currentTextPaint;
    private Paint maxTextPaint;

    /**
     * Shared layout results: the layout methods write these and onDraw reads them, and any edge a
     * layout pass leaves unset keeps its previous value.
     */
    private RectF reachedBarRect = new RectF(0, 0, 0, 0);
    private RectF unreachedBarRect = new RectF(0, 0, 0, 0);
    private RectF imageRect = new RectF(0, 0, 0, 0);
    private Rect textBackgroundBounds = new Rect(0,0,0,0);

    /**
     * Reset by the layout methods on each pass: zero progress hides the reached segment, and a
     * reached end at or past the right limit hides the unreached one.
     */
    private boolean drawUnreachedBar = true;
    private boolean drawReachedBar = true;

    /**
     * Together with useTextLayout, selects which layout method onDraw runs.
     */
    private boolean useImageLayout = false;

    private boolean useTextLayout = true;

    private float maxTextWidth;
    private boolean showMaxText = true;
    private boolean showImage = false;
    private float currentTextX;
    private float currentTextY;
    private float currentTextWidth;
    private float maxTextX;
    private float maxTextY;

    /**
     * Only setProgress changes this, and only to a value in 0..max; the constructor calls it with
     * the styled value, defaulting to 0.
     */
    private int progress = 100;

    /**
     * Starts at 0 and setMax only ever raises it to a positive value; layout divides the usable
     * width by it when progress is above 0.
     */
    private int max = 0;

    private int imageId;

    private int reachedBarColor;
    private int unreachedBarColor;
    private int textColor;

    private int imageType;

    private int maxTextColor;

    private String currentLevelText;
    private String currentText;
    private String maxText;

    private float imageMargin;
    private float imageHeight;
    private float imageWidth;
    private float reachedBarHeight;
    private float unreachedBarHeight;
    private float textSize;
    private float textImageMargin;
    private float maxTextSize;

    /**
     * Resource for the background drawn behind the current text; being final, only the styled
     * attribute or the default can choose it.
     */
    private final int textBackgroundId;


    public IntegralProgressBar(Context context) {
        this(context, null);
    }

    public IntegralProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the LevelProgressBar attribute set, falling back to the defaults above. Image width
     * and height fall back to 30 raw pixels rather than dp, and textImageMargin falls back to the
     * default text size.
     */
    public IntegralProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        dpToPx(0);
        defaultTextSize = dpToPx(10);

        this.context = context;

        // The TypedArray is recycled before initPaints runs, so every value must be copied into
        // fields first.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.LevelProgressBar,
                defStyleAttr, 0);

        reachedBarColor = attributes.getColor(R.styleable.LevelProgressBar_progress_reached_color,
                defaultReachedColor);
        unreachedBarColor = attributes.getColor(
                R.styleable.LevelProgressBar_progress_unreached_color,
                defaultUnreachedColor);
        reachedBarHeight = attributes.getDimension(
                R.styleable.LevelProgressBar_progress_reached_bar_height,
                defaultReachedBarHeight);
        unreachedBarHeight = attributes.getDimension(
                R.styleable.LevelProgressBar_progress_unreached_bar_height,
                defaultUnreachedBarHeight);

        imageMargin = attributes.getDimension(R.styleable.LevelProgressBar_progress_image_margin,
                defaultImageMargin);
        imageId = attributes.getResourceId(R.styleable.LevelProgressBar_progress_image_id,
                defaultImageId);
        imageWidth = attributes.getDimension(R.styleable.LevelProgressBar_progress_image_width,
                30);
        imageHeight = attributes.getDimension(R.styleable.LevelProgressBar_progress_image_height,
                30);
        imageType = attributes.getInteger(R.styleable.LevelProgressBar_progress_image_type,
                0);
        textBackgroundId = attributes.getResourceId(R.styleable.LevelProgressBar_progress_text_bg_image_id,defaultTextBackgroundId);

        textColor = attributes.getColor(R.styleable.LevelProgressBar_progress_text_color,
                defaultTextColor);

        textSize = attributes.getDimension(R.styleable.LevelProgressBar_progress_text_size,
                defaultTextSize);
        textImageMargin = attributes.getDimension(R.styleable.LevelProgressBar_progress_text_imag_margin,
                defaultTextSize);

        currentText = attributes.getString(R.styleable.LevelProgressBar_progress_text);

        maxTextColor = attributes.getColor(R.styleable.LevelProgressBar_progress_max_text_color,
                defaultTextColor);
        maxTextSize = attributes.getDimension(R.styleable.LevelProgressBar_progress_max_text_size,
                defaultTextSize);

        maxText = attributes.getString(R.styleable.LevelProgressBar_progress_max_text);

        int textVisibility = attributes.getInt(
                R.styleable.LevelProgressBar_progress_text_visibility,
                0);
        // A nonzero visibility sets useImageLayout to false; a zero value leaves it at its initial
        // false.
        if (textVisibility != 0) {
            useImageLayout = false;
        }
        // the max must be set first, otherwise setProgress rejects any value above the initial max of 0
        setMax(attributes.getInt(R.styleable.LevelProgressBar_progress_max, 100));

        // A value outside 0..max is ignored, leaving progress at its initial field value of 100.
        setProgress(attributes.getInt(R.styleable.LevelProgressBar_progress_current, 0));

        attributes.recycle();
        // Paints are built last because they read the colours and sizes loaded above.
        initPaints();
    }

    /**
     * Creates one paint per drawn element. Both text paints use bold sans-serif, and imagePaint
     * later receives a BitmapShader when a circular image is laid out.
     */
    private void initPaints() {
        reachedBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        reachedBarPaint.setColor(reachedBarColor);

        unreachedBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unreachedBarPaint.setColor(unreachedBarColor);

        currentTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        currentTextPaint.setColor(textColor);
        currentTextPaint.setTextSize(textSize);
        currentTextPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));

        maxTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maxTextPaint.setColor(maxTextColor);
        maxTextPaint.setTextSize(maxTextSize);
        maxTextPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));

        imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        imagePaint.setColor(Color.WHITE);
        imagePaint.setAntiAlias(true);
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    public int getReachedBarColor() {
        return this.reachedBarColor;
    }

    public float getReachedBarHeight() {
        return reachedBarHeight;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        // Taller of the two bar heights, truncated to whole pixels; measureSize then adds vertical
        // padding.
        return Math.max((int) reachedBarHeight, (int) unreachedBarHeight);
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        // Returns the current laid-out width, which is 0 before the first layout, so an
        // unconstrained width measures as padding alone.
        return getWidth();
    }

    public int getUnreachedBarColor() {
        return unreachedBarColor;
    }

    public float getUnreachedBarHeight() {
        return unreachedBarHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image and text background are reloaded on every draw, and a bitmap given to setImage
        // takes precedence over the decoded default.
        defaultImage =  decodeBitmap(context, imageId);
        textBackground = context.getDrawable(textBackgroundId);
        if (userImage == null) {
            currentImage = defaultImage;
        } else {
            currentImage = userImage;
        }
        // Text layout wins first, then image layout, else the plain one; each fills the rectangles
        // and coordinates painted below.
        if (useTextLayout) {
            layoutWithText();
        } else {
            if (useImageLayout) {
                layoutWithImage();
            } else {
                layoutPlain();
            }
        }

        if (drawReachedBar) {
            canvas.drawRect(reachedBarRect, reachedBarPaint);
        }
        if (drawUnreachedBar) {
            canvas.drawRect(unreachedBarRect, unreachedBarPaint);
        }

        // The level label uses the max-text paint and the max label's baseline, starting at the
        // fixed negative offset.
        canvas.drawText(currentLevelText, currentTextOffsetX, maxTextY, maxTextPaint);
        // The theme coral colour replaces the styled text colour before the current text is
        // painted.
        currentTextPaint.setColor(context.getResources().getColor(R.color.mz_theme_color_coral));
        float textWidth = currentTextPaint.measureText(currentText);
        // The background spans the text width plus 6.67dp on each side and starts 3dp above the
        // view top. It ends 3dp short of the drawable's intrinsic height.
        textBackgroundBounds.set((int)(currentTextX - Utils.dip2px(context,6.67F)), -Utils.dip2px(context,3F),
                (int)(currentTextX + textWidth + Utils.dip2px(context,6.67F)), textBackground.getIntrinsicHeight() - Utils.dip2px(context,3f));
        textBackground.setBounds(textBackgroundBounds);
        textBackground.draw(canvas);
        // Drawn after the background so the text sits on top of it.
        canvas.drawText(currentText, currentTextX, currentTextY, currentTextPaint);
        if (showMaxText) {
            // maxTextX already right-aligns the label to the unreached bar's end; the 42dp offset
            // pushes it further right.
            canvas.drawText(maxText, maxTextX + maxTextOffsetX, maxTextY, maxTextPaint);
        }
        if (showImage) {
            // The circle is filled by imagePaint's shader, which a layout pass must have set;
            // other types stretch the bitmap into imageRect.
            if (imageType == circleImageType) {
                canvas.drawCircle(imageCenterX, imageCenterY, imageRadius, imagePaint);
            } else {
                canvas.drawBitmap(currentImage, null, imageRect, null);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        int width = measureSize(widthMeasureSpec, true);
        int height = measureSize(heightMeasureSpec, false);
        setMeasuredDimension(width, height);
    }

    /**
     * Uses the exact size when given; otherwise the suggested minimum plus padding. Under AT_MOST,
     * width grows to the full available size while height is capped by it. Example: width AT_MOST
     * 1080 with 32px padding gives 1080; height AT_MOST 200 with a 3px bar and no padding gives 3.
     */
    private int measureSize(int measureSpec, boolean isWidth) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int padding = isWidth ? getPaddingLeft() + getPaddingRight()
                : getPaddingTop() + getPaddingBottom();
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = isWidth ? getSuggestedMinimumWidth() : getSuggestedMinimumHeight();
            result += padding;
            if (mode == MeasureSpec.AT_MOST) {
                if (isWidth) {
                    result = Math.max(result, size);
                } else {
                    result = Math.min(result, size);
                }
            }
        }
        return result;
    }

    /**
     * Centres the current text over the reached end, with both bar segments below the text row. If
     * either text is null, both are replaced with "0" and "100".
     */
    private void layoutWithText() {
        if (currentText == null || maxText == null) {
            currentText = "0";
            maxText = "100";
        }
        currentTextWidth = currentTextPaint.measureText(currentText);
        maxTextWidth = maxTextPaint.measureText(maxText);
        float currentTextHeight = currentTextPaint.descent() - currentTextPaint.ascent();
        float maxTextHeight = maxTextPaint.descent() - maxTextPaint.ascent();

        int outerPaddingLeft = getPaddingLeft();
        int outerPaddingRight = getPaddingRight();

        // Each side's padding is raised to at least half the text width, so text centred on either
        // end of the bar stays inside the view.
        if (getPaddingLeft() < currentTextWidth / 2) {
            outerPaddingLeft = (int) currentTextWidth / 2;
        }
        if (getPaddingRight() < currentTextWidth / 2) {
            outerPaddingRight = (int) currentTextWidth / 2;
        }

        // end of the reached part before any clamping to the right edge
        float reachedBarEnd;
        if (getProgress() == 0) {
            drawReachedBar = false;
            reachedBarEnd = outerPaddingLeft;
            currentTextX = reachedBarEnd - currentTextWidth / 2;
        } else {
            drawReachedBar = true;
            reachedBarRect.left = outerPaddingLeft;
            // The bar top sits below the text row plus textImageMargin, and the bottom adds
            // reachedBarHeight.
            reachedBarRect.top = this.textImageMargin + currentTextHeight;
            // The reached end is the usable width scaled by progress/max. Example: width 400,
            // outer padding 20 each side, max 100 and progress 25 give 360 / 100 * 25 + 20 = 110.
            reachedBarRect.right = (getWidth() - outerPaddingLeft - outerPaddingRight)
                    / (getMax() * 1.0f) * getProgress()
                    + reachedBarRect.left;
            reachedBarRect.bottom = reachedBarHeight + currentTextHeight + this.textImageMargin;
            reachedBarEnd = reachedBarRect.right;
            currentTextX = reachedBarEnd - currentTextWidth / 2;
        }

        Paint.FontMetricsInt fontMetricsInt = currentTextPaint.getFontMetricsInt();
        // The baseline centres the glyphs within the text row. Example: height 30, descent 6 and
        // ascent -24 give 30 + 6 - 15 = 21.
        currentTextY = currentTextHeight + fontMetricsInt.descent - (fontMetricsInt.descent - fontMetricsInt.ascent) / 2;

        // When the centred text would cross the right limit, it is pinned so its right edge meets
        // that limit, and the reached bar is clipped there too. reachedBarEnd keeps the unclipped
        // value.
        if (currentTextX + currentTextWidth / 2 >= getWidth() - outerPaddingRight) {
            currentTextX = getWidth() - outerPaddingRight - currentTextWidth / 2;
            reachedBarRect.right = getWidth() - outerPaddingRight;
        }

        // The unreached bar starts at the unclipped reached end and takes reachedBarHeight as its
        // thickness.
        if (reachedBarEnd >= getWidth() - outerPaddingRight) {
            drawUnreachedBar = false;
        } else {
            drawUnreachedBar = true;
            unreachedBarRect.left = reachedBarEnd;
            unreachedBarRect.right = getWidth() - outerPaddingRight;
            unreachedBarRect.top = currentTextHeight + textImageMargin;
            unreachedBarRect.bottom = reachedBarHeight + currentTextHeight + textImageMargin;
        }

        // unreachedBarRect.right is only refreshed when the unreached bar is drawn; otherwise the
        // last value or 0 is used.
        maxTextX = unreachedBarRect.right - maxTextWidth;
        Paint.FontMetricsInt fontMetricsInt1 = maxTextPaint.getFontMetricsInt();
        maxTextY = maxTextHeight + fontMetricsInt1.descent - (fontMetricsInt1.descent - fontMetricsInt1.ascent) / 2;
    }

    /**
     * Like the text layout, but with an image centred on the reached end. The stack runs text,
     * textImageMargin, image, imageMargin, then the bar.
     */
    private void layoutWithImage() {
        if (currentText == null) {
            currentText = "0";
        }
        currentTextWidth = currentTextPaint.measureText(currentText);
        float currentTextHeight = currentTextPaint.descent() - currentTextPaint.ascent();

        int outerPaddingLeft = getPaddingLeft();
        int outerPaddingRight = getPaddingRight();

        // Circular images are squared to the smaller side and written back to the fields, so later
        // passes keep the reduced size.
        if (imageType == circleImageType) {
            float min = Math.min(imageWidth, imageHeight);
            imageWidth = min;
            imageHeight = min;
            imageRadius = min / 2;
        }

        // Padding is raised to half the image width so the image stays inside the view at either
        // end of the bar.
        if (getPaddingLeft() < imageWidth / 2) {
            outerPaddingLeft = (int) imageWidth / 2;
        }
        if (getPaddingRight() < imageWidth / 2) {
            outerPaddingRight = (int) imageWidth / 2;
        }

        // end of the reached part before any clamping to the right edge
        float reachedBarEnd;
        float imageLeft;
        if (getProgress() == 0) {
            drawReachedBar = false;
            reachedBarEnd = outerPaddingLeft;
            imageLeft = reachedBarEnd - imageWidth / 2;

            currentTextX = reachedBarEnd - currentTextWidth / 2;
        } else {
            drawReachedBar = true;
            reachedBarRect.left = outerPaddingLeft;
            reachedBarRect.top = imageHeight + imageMargin + currentTextHeight + this.textImageMargin;
            reachedBarRect.right = (getWidth() - outerPaddingLeft - outerPaddingRight)
                    / (getMax() * 1.0f) * getProgress()
                    + reachedBarRect.left;
            reachedBarRect.bottom = imageHeight + imageMargin + reachedBarHeight + currentTextHeight + this.textImageMargin;
            reachedBarEnd = reachedBarRect.right;

            imageLeft = reachedBarEnd - imageWidth / 2;

            currentTextX = reachedBarEnd - currentTextWidth / 2;
        }

        float imageRight = imageLeft + imageWidth;

        Paint.FontMetricsInt fontMetricsInt = currentTextPaint.getFontMetricsInt();
        currentTextY = currentTextHeight + fontMetricsInt.descent - (fontMetricsInt.descent - fontMetricsInt.ascent) / 2;

        // Tests the image centre against the right limit. When reached, the image is placed flush
        // with the view's right edge, ignoring padding, and the text is recentred over the image.
        if (imageRight - imageWidth / 2 >= getWidth() - outerPaddingRight) {
            imageLeft = getWidth() - imageWidth;
            currentTextX = imageLeft + imageWidth / 2 - currentTextWidth / 2;
            reachedBarRect.right = getWidth() - outerPaddingRight;
        }

        if (reachedBarEnd >= getWidth() - outerPaddingRight) {
            drawUnreachedBar = false;
        } else {
            drawUnreachedBar = true;
            unreachedBarRect.left = reachedBarEnd;
            unreachedBarRect.right = getWidth() - outerPaddingRight;
            unreachedBarRect.top = imageHeight + imageMargin + currentTextHeight + this.textImageMargin;
            unreachedBarRect.bottom = imageHeight + imageMargin + reachedBarHeight + currentTextHeight + this.textImageMargin;
        }

        imageCenterX = imageLeft + imageWidth / 2;
        // The centre y uses imageWidth, which equals imageHeight only after the circular squaring
        // above.
        imageCenterY = currentTextHeight + this.textImageMargin + imageWidth / 2;
        if (imageType == circleImageType) {
            // The shader moves the bitmap's centre onto the image centre, then scales around that
            // point by the diameter over the bitmap's shorter side. Example: a 120x80 bitmap drawn
            // 40px wide scales by 0.5, so the 80px side fills the diameter.
            imageShader = new BitmapShader(currentImage, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            int min = Math.min(currentImage.getWidth(), currentImage.getHeight());

            float scale = imageWidth * 1.0f / min;

            Matrix matrix = new Matrix();
            matrix.setTranslate(imageLeft + imageWidth / 2 - currentImage.getWidth() / 2, currentTextHeight + this.textImageMargin + imageWidth / 2 - currentImage.getHeight() / 2);
            matrix.postScale(scale,scale,imageCenterX,imageCenterY);
            imageShader.setLocalMatrix(matrix);
            imagePaint.setShader(imageShader);
        } else {
            imageRect.left = imageLeft;
            imageRect.right = imageRight;
            imageRect.top = currentTextHeight+this.textImageMargin;
            imageRect.bottom = imageHeight + currentTextHeight+this.textImageMargin;
        }
    }

    /**
     * Layout without text: the image runs along the top edge, and the bar sits directly below it
     * after imageMargin.
     */
    private void layoutPlain() {
        int outerPaddingLeft = getPaddingLeft();
        int outerPaddingRight = getPaddingRight();

        if (imageType == circleImageType) {
            float min = Math.min(imageWidth, imageHeight);
            imageHeight = min;
            imageWidth = min;
            imageRadius = min / 2;
        }
        if (getPaddingLeft() < imageWidth / 2) {
            outerPaddingLeft = (int) imageWidth / 2;
        }
        if (getPaddingRight() < imageWidth / 2) {
            outerPaddingRight = (int) imageWidth / 2;
        }

        // end of the reached part before any clamping to the right edge
        float reachedBarEnd;
        float imageLeft;
        if (getProgress() == 0) {
            drawReachedBar = false;
            reachedBarEnd = outerPaddingLeft;
            imageLeft = reachedBarEnd - imageWidth / 2;
            // This method measures no text, so currentTextWidth is whatever an earlier text or
            // image layout left.
            currentTextX = reachedBarEnd - currentTextWidth / 2;
        } else {
            drawReachedBar = true;
            reachedBarRect.left = outerPaddingLeft;
            reachedBarRect.top = imageHeight + imageMargin;
            reachedBarRect.right = (getWidth() - outerPaddingLeft - outerPaddingRight)
                    / (getMax() * 1.0f) * getProgress()
                    + reachedBarRect.left;
            reachedBarRect.bottom = imageHeight + imageMargin + reachedBarHeight;
            reachedBarEnd = reachedBarRect.right;

            imageLeft = reachedBarEnd - imageWidth / 2;
        }
        float imageRight = imageLeft + imageWidth;
        if (imageRight - imageWidth / 2 >= getWidth() - outerPaddingRight) {
            imageLeft = getWidth() - imageWidth;
            reachedBarRect.right = getWidth() - outerPaddingRight;
        }

        // At zero progress only the unreached bar's left edge is set; its right, top and bottom
        // keep earlier values or stay 0.
        if (getProgress() == 0) {
            drawUnreachedBar = true;
            unreachedBarRect.left = outerPaddingLeft;
        } else {
            if (reachedBarEnd >= getWidth() - outerPaddingRight) {
                drawUnreachedBar = false;
            } else {
                drawUnreachedBar = true;
                unreachedBarRect.left = reachedBarEnd;
                unreachedBarRect.right = getWidth() - outerPaddingRight;
                unreachedBarRect.top = imageHeight + imageMargin;
                unreachedBarRect.bottom = imageHeight + imageMargin + reachedBarHeight;
            }
        }

        imageCenterX = imageLeft + imageWidth / 2;
        // The image sits at the top, so its centre y is half its size.
        imageCenterY = imageWidth / 2;
        if (imageType == circleImageType) {
            imageShader = new BitmapShader(currentImage, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            int min = Math.min(currentImage.getWidth(), currentImage.getHeight());

            float scale = imageWidth * 1.0f / min;

            Matrix matrix = new Matrix();
            // Only scaled about the bitmap's own centre, with no translation to the image position
            // as the image layout does.
            matrix.setScale(scale, scale, currentImage.getWidth() / 2, currentImage.getHeight() / 2);
            imageShader.setLocalMatrix(matrix);
            imagePaint.setShader(imageShader);
        }
        // imageRect is filled here for every image type, not only the rectangular one.
        imageRect.left = imageLeft;
        imageRect.right = imageRight;
        imageRect.top = 0;
        imageRect.bottom = imageHeight;
    }

    /**
     * Requests no redraw; the new label appears on the next draw.
     */
    public void setCurrentLevelValueText(String currentLevelText) {
        this.currentLevelText = currentLevelText;
    }

    /**
     * Takes effect on the next draw; passing null returns to the decoded default.
     */
    public void setImage(Bitmap image) {
        this.userImage = image;
        this.invalidate();
    }

    public void setImageType(int type) {
        // Read by the layout methods against circleImageType; no redraw is requested.
        this.imageType = type;
    }

    public void setMax(int maxCount) {
        // Zero or negative values are ignored, keeping max positive once set since layout divides
        // by it. Lowering max does not clamp an existing progress.
        if (maxCount > 0) {
            max = maxCount;
            invalidate();
        }
    }

    public void setOnProgressBarListener(
            ProgressBarListener progressBarListener) {
    }

    public void setMaxText(String maxText) {
        this.maxText = maxText;
        invalidate();
    }

    public void setProgress(int progress) {
        // Accepts 0..max inclusive and silently drops anything else. Since the check uses the
        // current max, raise max before raising progress past it.
        if (progress <= getMax() && progress >= 0) {
            this.progress = progress;
            invalidate();
        }
    }

    public void setText(String text) {
        currentText = text;
        invalidate();
    }

    private float dpToPx(float dp) {
        // Scales by display density and adds 0.5 so a later int cast rounds to nearest. Example:
        // 10dp at density 3 gives 30.5.
        return dp * getResources().getDisplayMetrics().density + 0.5f;
    }

    public Bitmap decodeBitmap(Context context, int id) {
        // RGB_565 uses two bytes per pixel and keeps no alpha. The stream is closed in finally
        // whether or not decoding succeeds.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        InputStream inputStream = context.getResources().openRawResource(id);
        try {
            return BitmapFactory.decodeStream(inputStream, null, options);
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                // the bitmap is already decoded, nothing more to do
            }
        }
    }
}
