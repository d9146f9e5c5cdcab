/*
 * Fills and clears the seven view fields of LoseOrderAdapter.ViewHolder for ButterKnife. bind asks
 * the Finder for each required id in source and casts the result to the field's declared type, so
 * a missing view or a view of the wrong class stops binding with an error that names the field.
 * unbind sets the same fields to null so the holder drops its view references. Ids and field names
 * here must stay in step with the @Bind annotations in LoseOrderAdapter.
 */
package com.galberex.yikatong.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;
import com.galberex.yikatong.view.RoundRecImageView;

public class LoseOrderAdapter$ViewHolder$$ViewBinder<T extends LoseOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local variable is reused for each lookup and holds the raw View only until the cast
        // assigns it.
        View view;
        // The quoted text is the description ButterKnife puts into its error when this view is
        // absent or mistyped.
        view = finder.findRequiredView(source, R.id.buy_num, "field 'buyNum'");
        target.buyNum = (TextView) finder.castView(view, R.id.buy_num, "field 'buyNum'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'name'");
        target.name = (TextView) finder.castView(view, R.id.tv_name, "field 'name'");
        view = finder.findRequiredView(source, R.id.buy_state, "field 'state'");
        target.state = (TextView) finder.castView(view, R.id.buy_state, "field 'state'");
        view = finder.findRequiredView(source, R.id.tv_payTotal, "field 'payTotal'");
        target.payTotal = (TextView) finder.castView(view, R.id.tv_payTotal, "field 'payTotal'");
        view = finder.findRequiredView(source, R.id.iv_trapImg, "field 'trapImg'");
        // trapImg is cast to RoundRecImageView, not TextView, matching its declared type in the
        // holder.
        target.trapImg = (RoundRecImageView) finder.castView(view, R.id.iv_trapImg, "field 'trapImg'");
        view = finder.findRequiredView(source, R.id.cancel_tv, "field 'cancel'");
        target.cancel = (TextView) finder.castView(view, R.id.cancel_tv, "field 'cancel'");
        view = finder.findRequiredView(source, R.id.sure_tv, "field 'sure'");
        target.sure = (TextView) finder.castView(view, R.id.sure_tv, "field 'sure'");
    }

    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order as bind; a field added there needs a matching null
        // here.
        target.buyNum = null;
        target.name = null;
        target.state = null;
        target.payTotal = null;
        target.trapImg = null;
        target.cancel = null;
        target.sure = null;
    }
}
