/*
 * Draws its image as an anti-aliased circle filled by a bitmap shader, with an optional stroked
 * ring around it. Every path that sets an image, and every change of size or border width, runs
 * setup(). setup() rebuilds the shader, both paints and both radii from the current bitmap and
 * view size. It then calls updateShaderMatrix(), which scales and centres the bitmap the way a
 * centre crop would. A setup() call that arrives before the three-argument constructor marks the
 * view ready is recorded in setupPending and replayed after the border attributes are read.
 */
package com.lanteza.game.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.lanteza.game.resource.PluginContextWrapper;
import com.lanteza.game.widget.plugin.SDKImageView;
import com.rennotia.fixpatch.AntilazyLoad;

public class CircleImageView extends SDKImageView {

    /**
     * The only scale type accepted; updateShaderMatrix positions the bitmap with its own crop
     * arithmetic, so no other type could be honoured.
     */
    private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;

    /**
     * Pixel format for bitmaps rendered from non-bitmap drawables in drawableToBitmap.
     */
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    /**
     * The area inside the border, inset by borderWidth on every side; the image circle is fitted
     * to it.
     */
    private final RectF drawableRect = new RectF();
    /**
     * The whole view, from 0,0 to width,height; the border circle is fitted to it.
     */
    private final RectF borderRect = new RectF();

    private final Matrix mShaderMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint();
    private final Paint borderPaint = new Paint();

    private int borderColor = Color.WHITE;
    private int borderWidth = 0;

    private Bitmap mBitmap;
    private BitmapShader mBitmapShader;
    private int mBitmapWidth;
    private int mBitmapHeight;

    /**
     * Radius of the image circle, which is half the shorter side of drawableRect.
     */
    private float circleRadius;
    /**
     * Radius of the centre line of the border stroke; it is chosen so the outer edge of the stroke
     * touches the shorter view edge.
     */
    private float borderRadius;

    private boolean isReady;
    private boolean setupPending;


    public CircleImageView(Context context) {
        // Set up as from a layout with no attributes, so the view becomes ready.
        this(context, null, 0);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        // Only the superclass gets the unwrapped base context; the styled attributes below are
        // still read through the original context.
        super(context instanceof PluginContextWrapper ? ( (PluginContextWrapper) context ).getBaseContext() : context, attrs, defStyle);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // This calls super directly because this class's setScaleType only validates and never
        // forwards.
        super.setScaleType(DEFAULT_SCALE_TYPE);

        // index 0 is the border width, index 1 the border color
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {2130771968, 2130771969, 2130771970, 2130771971}, defStyle, 0);
        borderWidth = a.getDimensionPixelSize(0, 0);
        borderColor = a.getColor(1, Color.WHITE);
        // Both values have been read, so the array is recycled and must not be touched again.
        a.recycle();
        isReady = true;

        // Replays a deferred setup() now that borderWidth and borderColor hold their final values.
        if (setupPending) {
            setup();
            setupPending = false;
        }
    }


    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Any other type throws. Passing CENTER_CROP does nothing, because the constructor already
        // set it.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no drawable, neither the image nor the border is drawn.
        if (getDrawable() == null) {
            return;
        }
        // Both circles share the view centre, and integer division truncates it; for example, a
        // width of 101 puts the centre x at 50.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, bitmapPaint);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Radii and shader offsets depend on the view size, so they are recomputed.
        setup();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        // Only the paint colour changes, so a redraw is enough and setup() is skipped.
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        // The width changes both radii and the shader offset, so a full setup() is needed.
        setup();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        mBitmap = bm;
        setup();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        mBitmap = drawableToBitmap(drawable);
        setup();
    }

    @Override
    public void setImageResource(int resId) {
        super.setCustomImageResource(resId);
        // The drawable is read back from the superclass after it resolves the resource id, so
        // mBitmap matches what it holds.
        mBitmap = drawableToBitmap(getDrawable());
        setup();
    }

    /**
     * A BitmapDrawable hands back its own bitmap. A ColorDrawable is rendered into a single pixel,
     * which the CLAMP shader spreads over the circle. Any other drawable is rendered at its
     * intrinsic size. Returns null for a null drawable or when allocation runs out of memory.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            // The bounds must match the canvas so that draw() fills the whole bitmap.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private void setup() {
        if (!isReady) {
            setupPending = true;
            return;
        }

        // Without a bitmap nothing is rebuilt and no redraw is requested.
        if (mBitmap == null) {
            return;
        }

        mBitmapShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setShader(mBitmapShader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        mBitmapHeight = mBitmap.getHeight();
        mBitmapWidth = mBitmap.getWidth();

        borderRect.set(0, 0, getWidth(), getHeight());
        // Example: for a 200x100 view with border 4, borderRadius = min(48, 98) = 48. The stroke
        // then spans radii 46 to 50, and 50 is half the height.
        borderRadius = Math.min((borderRect.height() - borderWidth) / 2, (borderRect.width() - borderWidth) / 2);

        // Same example: drawableRect becomes 4,4 to 196,96, which is 192x92, so circleRadius is
        // 46.
        drawableRect.set(borderWidth, borderWidth, borderRect.width() - borderWidth, borderRect.height() - borderWidth);

        circleRadius = Math.min(drawableRect.height() / 2, drawableRect.width() / 2);

        // This runs after drawableRect is set, because the matrix is computed from it.
        updateShaderMatrix();
        invalidate();
    }

    /**
     * Compares aspect ratios by cross-multiplying. A bitmap relatively wider than drawableRect is
     * scaled to its height and centred horizontally; otherwise it is scaled to its width and
     * centred vertically. Either way it covers drawableRect. Example: a 400x100 bitmap in 192x92
     * gives 36800 > 19200, so scale = 0.92, the scaled width is 368 and dx = -88.
     */
    private void updateShaderMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        // Resets to identity so that earlier scales and translations do not build up.
        mShaderMatrix.set(null);

        if (mBitmapWidth * drawableRect.height() > drawableRect.width() * mBitmapHeight) {
            scale = drawableRect.height() / (float) mBitmapHeight;
            dx = (drawableRect.width() - mBitmapWidth * scale) * 0.5f;
        } else {
            scale = drawableRect.width() / (float)  mBitmapWidth;
            dy = (drawableRect.height() - mBitmapHeight * scale) * 0.5f;
        }

        mShaderMatrix.setScale(scale, scale);
        // Offsets are rounded by adding 0.5 and truncating toward zero, so -88 becomes -87. Each
        // offset is then shifted by borderWidth, because drawableRect starts at borderWidth rather
        // than 0.
        mShaderMatrix.postTranslate((int) (dx + 0.5f)+borderWidth, (int) (dy + 0.5f)+borderWidth);

        mBitmapShader.setLocalMatrix(mShaderMatrix);
    }
}
