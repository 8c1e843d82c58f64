/*
 * A TextureView whose drawing is done by a GLImageRender, installed through
 * setSurfaceTextureListener(GLImageRender), which also registers that renderer as the surface
 * listener. Blur, bitmap, aperture and wave settings are forwarded to the renderer. The aperture
 * and wave setters take a start value, an end value and a fraction, keep the end value for the
 * getters, and scale locations by mScalRate. setBlur, setImageBitmap and both start/end setters
 * dereference the renderer, so it must be installed before any of them is called.
 */
package com.meizu.flyme.activeview.elements;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.TextureView;

import com.meizu.flyme.activeview.json.ApertureData;
import com.meizu.flyme.activeview.json.WaveData;
import com.meizu.flyme.activeview.texture.GLImageRender;

public class GLImageView extends TextureView {

    private GLImageRender mGlImageRender = null;

    private ApertureData mEndApertureData;
    private WaveData mEndWaveData;

    /**
     * Passed to getCenterLocation and getEndCellsValue on each aperture or wave update, so a
     * change only affects later updates.
     */
    private float mScalRate = 1;    //默认的缩放比例1


    public GLImageView(Context context) {
        this(context, null);
    }

    public GLImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GLImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    private float getFractionValue(float start, float end, float fraction){
        // Linear interpolation: start 10, end 30, fraction 0.25 gives 10 + 20 * 0.25 = 15;
        // fractions outside 0..1 extrapolate.
        return start + (end - start) * fraction;
    }

    public ApertureData getAperture() {
        return mEndApertureData;
    }

    public float getBlur(){
        // Returns 0 rather than failing when no renderer is installed yet.
        return mGlImageRender != null ? mGlImageRender.getBlur() : 0;
    }

    public WaveData getWaveData() {
        return mEndWaveData;
    }

    @Override
    protected void onAttachedToWindow() {
        this.setAlpha(0);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        this.setAlpha(0);
        super.onDetachedFromWindow();
    }

    public void setBlur(float fraction){
        mGlImageRender.setBlur(fraction);
    }

    public void setImageBitmap(Bitmap imageBitmap){
        mGlImageRender.setImageBitmap(imageBitmap);
    }
	
    public void setScalRate(float scalRate){
       this.mScalRate = scalRate;
    }

    public void setStartEndApertureData(ApertureData startAperture, ApertureData endAperture, float fraction){
        if(startAperture == null || endAperture == null){
            return;
        }
        mEndApertureData = endAperture;
        float start = startAperture.getR();
        float end = endAperture.getR();
        // Radius and both center coordinates are interpolated separately with the same fraction
        // before going to the renderer.
        float r = getFractionValue(start,end,fraction);

        float[] startCenter = startAperture.getCenterLocation(getContext(),mScalRate);
        float[] endCenter = endAperture.getCenterLocation(getContext(),mScalRate);

        float[] center = new float[2];
        center[0] = getFractionValue(startCenter[0],endCenter[0],fraction);
        center[1] = getFractionValue(startCenter[1],endCenter[1],fraction);

        mGlImageRender.setApertureData(r,center);

    }

    public void setStartEndWaveData(WaveData startWaveData, WaveData endWaveData ,float fraction){
        if(startWaveData == null || endWaveData == null){
            return;
        }
        mEndWaveData = endWaveData;

        float[] startCells =  startWaveData.getEndCellsValue(getContext(),mScalRate);
        float[] endCells = endWaveData.getEndCellsValue(getContext(),mScalRate);

        // Unlike the aperture path, the wave cells are interpolated by the renderer, which
        // receives both arrays and the fraction.
        mGlImageRender.setPoints(startCells,endCells,fraction);

    }

    public void setSurfaceTextureListener(GLImageRender renderer) {
        this.mGlImageRender = renderer;
        renderer.setView(this);
        super.setSurfaceTextureListener(renderer);

    }


}
