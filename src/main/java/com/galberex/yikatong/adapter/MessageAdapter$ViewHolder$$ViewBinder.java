/*
 * Binds the four views of MessageAdapter.ViewHolder from the row passed as source, casting each to
 * the field's declared type, and unbind clears them again. The ids must match the @Bind
 * annotations on the holder's fields.
 */
package com.galberex.yikatong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // ivUnread is cast to ImageView and the other three to TextView; a layout using a
        // different widget class for any id fails here.
        view = finder.findRequiredView(source, R.id.iv_unread, "field 'ivUnread'");
        target.ivUnread = (ImageView) finder.castView(view, R.id.iv_unread, "field 'ivUnread'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    }

    @Override
    public void unbind(T target) {
        // All four fields set in bind are cleared, so the holder keeps no views from the row.
        target.ivUnread = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.tvTime = null;
    }
}
