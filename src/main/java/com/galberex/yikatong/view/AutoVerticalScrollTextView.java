/*
 * TextSwitcher that shows one line at a time, sliding the old line out and the new one in
 * vertically. init registers the view as its own factory, so the switcher builds its child
 * TextViews from makeView. It then installs the incoming and outgoing Rotate3dAnimation instances.
 * Setting text through the switcher plays both animations, while next only restores those two
 * animations if others were set.
 */
package com.galberex.yikatong.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galberex.yikatong.R;

/**
 * 无限循环切换的视图轮播
 */
public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private Context context;//上下文
    //动画
    private Rotate3dAnimation InUp, OutUp;

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;//获取上下文
        init();
    }

    private void init() {
        // ViewSwitcher calls makeView through this factory to create its two children.
        this.setFactory(this);
        //动画
        InUp = createAnim(true, true);
        OutUp = createAnim(false, true);
        //给AutoScrollTextView设置动画
        this.setInAnimation(InUp);
        this.setOutAnimation(OutUp);
    }

    @Override
    public View makeView() {
        //视图
        TextView t = new TextView(context);
        t.setGravity(Gravity.LEFT);
        t.setTextSize(14);
        t.setSingleLine(true);
        // This replaces the LEFT gravity set above, so the text is centered vertically and takes
        // the default horizontal placement.
        t.setGravity(Gravity.CENTER_VERTICAL);
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setTextColor(getResources().getColor(R.color.line_dark_gray));
        return t;
    }

    /**
     * Does not change the text; it only puts InUp and OutUp back if other animations were set, so
     * the next text change slides vertically again.
     */
    public void next() {

        if (getInAnimation() != InUp) {
            setInAnimation(InUp);
        }
        if (getOutAnimation() != OutUp) {
            setOutAnimation(OutUp);
        }

    }

    //动画工具类
    private Rotate3dAnimation createAnim(boolean turnIn, boolean turnUp) {
        final Rotate3dAnimation rotation = new Rotate3dAnimation(turnIn, turnUp);
        // Each swap takes 1200 ms with an accelerating interpolator, so the motion starts slow and
        // speeds up; with fillAfter false the transform is dropped once the animation ends.
        rotation.setDuration(1200);//设置时间
        rotation.setFillAfter(false);
        rotation.setInterpolator(new AccelerateInterpolator());
        return rotation;
    }

    class Rotate3dAnimation extends Animation {
        private Camera mCamera;//相机
        private final boolean mTurnIn;
        private final boolean mTurnUp;
        private float mCenterY;
        private float mCenterX;

        public Rotate3dAnimation(boolean turnIn, boolean turnUp) {
            this.mTurnIn = turnIn;
            this.mTurnUp = turnUp;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            this.mCamera = new Camera();
            // getHeight and getWidth resolve to the enclosing switcher, since Animation has no
            // such methods; the full height, not half of it, becomes the slide distance.
            this.mCenterY = getHeight();
            this.mCenterX = getWidth();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            final float centerX = this.mCenterX;
            final float centerY = this.mCenterY;
            final Camera camera = this.mCamera;
            // Direction is 1 for turnUp and -1 otherwise; init creates both animations with turnUp
            // true.
            final int derection = this.mTurnUp ? 1 : -1;
            final Matrix matrix = transformation.getMatrix();

            camera.save();
            if (this.mTurnIn) {
                // The incoming offset runs from -dir*H to 0. With H = 40: t = 0 gives -40, t = 0.5
                // gives -20 and t = 1 gives 0, ending in place.
                camera.translate(0.0F, derection * this.mCenterY * (interpolatedTime - 1), 0.0F);
            } else {
                // The outgoing offset runs from 0 to dir*H, moving the old line a full height
                // away.
                camera.translate(0.0F, derection * this.mCenterY * (interpolatedTime), 0.0F);
            }

            camera.getMatrix(matrix);
            camera.restore();

            // Applies the camera matrix relative to (mCenterX, mCenterY), which is the switcher's
            // bottom-right corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);

        }

    }
}
