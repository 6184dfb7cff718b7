package com.example.aspiration_pc11.biggercamera.CutPhoto.adapter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;

/**
 * Sets a GPUImage filter's strength from a percentage-like value. The paste screen's GPU blur
 * path (gaussinBlur) uses it for the Gaussian blur, where 100 means a blur size of 1.0.
 */
public class FilterAdjuster {
    private final GPUImageFilter filter;

    public FilterAdjuster(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void adjust(int percentage) {
        // Other filter types are left unchanged. 50 gives a blur size of 0.5, and values above 100
        // are not clamped.
        if (filter instanceof GPUImageGaussianBlurFilter) {
            ((GPUImageGaussianBlurFilter) filter).setBlurSize(percentage / 100f);
        }
    }
}
