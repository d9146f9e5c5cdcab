/*
 * Connects the four view fields of NewsAdapter.ViewHolder to a news row's views by id, and clears
 * them again on unbind. ButterKnife.bind in the holder's constructor reaches bind through this
 * class. findRequiredView fails with the given field description when the layout lacks an id.
 * castView then converts the found View to the field's type.
 */
package com.galberex.yikatong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;

public class NewsAdapter$ViewHolder$$ViewBinder<T extends NewsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_news_label, "field 'tvNewsLabel'");
    target.tvNewsLabel = finder.castView(view, R.id.tv_news_label, "field 'tvNewsLabel'");
    view = finder.findRequiredView(source, R.id.tv_news_time, "field 'tvNewsTime'");
    target.tvNewsTime = finder.castView(view, R.id.tv_news_time, "field 'tvNewsTime'");
    view = finder.findRequiredView(source, R.id.tv_news_title, "field 'tvNewsTitle'");
    target.tvNewsTitle = finder.castView(view, R.id.tv_news_title, "field 'tvNewsTitle'");
    view = finder.findRequiredView(source, R.id.iv_news_image, "field 'ivNewsImage'");
    target.ivNewsImage = finder.castView(view, R.id.iv_news_image, "field 'ivNewsImage'");
  }

  /**
   * Each field is set to null, so the holder no longer references the row's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvNewsLabel = null;
    target.tvNewsTime = null;
    target.tvNewsTitle = null;
    target.ivNewsImage = null;
  }
}
