/*
 * Keeps a PhotoViewAttacher bound to this ImageView for its whole life. The constructor creates
 * it, new pictures make it refit the image, and scale-type changes are forced to MATRIX so the
 * attacher's matrix keeps control of drawing.
 */
package com.galberex.yikatong.view.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture can be zoomed and moved; see {@link PhotoViewAttacher}.
 */
public class PhotoView extends ImageView {
    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The attacher is assigned only after super() returns, so any of these calls made while
        // the ImageView constructor runs see null and must skip the refit.
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(attacher == null ? scaleType : ScaleType.MATRIX);
    }
}
