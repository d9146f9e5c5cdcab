/*
 * Connects CameraActivity to its layout. bind finds each of eight required views by id in the
 * source, casts it to the matching field type and assigns it, and unbind sets those eight fields
 * back to null so the activity no longer holds them. No click handling is wired here; the activity
 * sets its own listeners after binding.
 */
package com.galberex.yikatong.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;
import com.galberex.yikatong.view.CameraSurfaceView;

public class CameraActivity$$ViewBinder<T extends CameraActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing from the bound layout, and castView fails if
        // the view is not a CameraSurfaceView; the quoted field name appears in either error.
        view = finder.findRequiredView(source, R.id.surfaceview, "field 'surfaceview'");
        target.surfaceview = finder.castView(view, R.id.surfaceview, "field 'surfaceview'");
        view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
        target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
        view = finder.findRequiredView(source, R.id.iv_card_font, "field 'ivCardFont'");
        target.ivCardFont = finder.castView(view, R.id.iv_card_font, "field 'ivCardFont'");
        view = finder.findRequiredView(source, R.id.iv_card_back, "field 'ivCardBack'");
        target.ivCardBack = finder.castView(view, R.id.iv_card_back, "field 'ivCardBack'");
        view = finder.findRequiredView(source, R.id.shoot_button, "field 'shootButton'");
        target.shootButton = finder.castView(view, R.id.shoot_button, "field 'shootButton'");
        view = finder.findRequiredView(source, R.id.ll_txt, "field 'llTxt'");
        target.llTxt = finder.castView(view, R.id.ll_txt, "field 'llTxt'");
        view = finder.findRequiredView(source, R.id.tv_card_status, "field 'tvCardStatus'");
        target.tvCardStatus = finder.castView(view, R.id.tv_card_status, "field 'tvCardStatus'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
        target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the views and any listeners the activity set on
        // them are left as they are.
        target.surfaceview = null;
        target.ivHeader = null;
        target.ivCardFont = null;
        target.ivCardBack = null;
        target.shootButton = null;
        target.llTxt = null;
        target.tvCardStatus = null;
        target.tvCancel = null;
    }
}
