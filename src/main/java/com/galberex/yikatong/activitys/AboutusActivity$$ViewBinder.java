/*
 * Connects AboutusActivity's view fields to the layout: bind resolves each of fourteen ids against
 * the source and stores the view in the matching field, and unbind sets those same fields back to
 * null. The two methods must list the same fields. The activity's fields cannot be private,
 * because this class assigns them from the same package.
 */
package com.galberex.yikatong.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;

public class AboutusActivity$$ViewBinder<T extends com.galberex.yikatong.activitys.AboutusActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. findRequiredView fails immediately when an id
    // is absent from the source, and the quoted text names the field in that failure message, so a
    // missing view is reported at bind time rather than as a later NullPointerException.
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'back'");
    // castView casts to the field's declared type, so tv_back must be a TextView in the layout;
    // the LinearLayout fields likewise need LinearLayout views.
    target.back = finder.castView(view, R.id.tv_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.version_code, "field 'version_code'");
    target.version_code = finder.castView(view, R.id.version_code, "field 'version_code'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.company_intro, "field 'cominfor'");
    target.cominfor = finder.castView(view, R.id.company_intro, "field 'cominfor'");
    view = finder.findRequiredView(source, R.id.company_intro_ll, "field 'company_intro_ll'");
    target.company_intro_ll = finder.castView(view, R.id.company_intro_ll, "field 'company_intro_ll'");
    view = finder.findRequiredView(source, R.id.company_wechat_ll, "field 'company_wechat_ll'");
    target.company_wechat_ll = finder.castView(view, R.id.company_wechat_ll, "field 'company_wechat_ll'");
    view = finder.findRequiredView(source, R.id.company_wechat, "field 'comwec'");
    target.comwec = finder.castView(view, R.id.company_wechat, "field 'comwec'");
    view = finder.findRequiredView(source, R.id.company_phone, "field 'compho'");
    target.compho = finder.castView(view, R.id.company_phone, "field 'compho'");
    view = finder.findRequiredView(source, R.id.company_phone_ll, "field 'company_phone_ll'");
    target.company_phone_ll = finder.castView(view, R.id.company_phone_ll, "field 'company_phone_ll'");
    view = finder.findRequiredView(source, R.id.company_mail, "field 'commail'");
    target.commail = finder.castView(view, R.id.company_mail, "field 'commail'");
    view = finder.findRequiredView(source, R.id.company_mail_ll, "field 'company_mail_ll'");
    target.company_mail_ll = finder.castView(view, R.id.company_mail_ll, "field 'company_mail_ll'");
    view = finder.findRequiredView(source, R.id.company_net, "field 'comnet'");
    target.comnet = finder.castView(view, R.id.company_net, "field 'comnet'");
    view = finder.findRequiredView(source, R.id.company_net_ll, "field 'company_net_ll'");
    target.company_net_ll = finder.castView(view, R.id.company_net_ll, "field 'company_net_ll'");
    view = finder.findRequiredView(source, R.id.bt_code, "field 'codeTv'");
    target.codeTv = finder.castView(view, R.id.bt_code, "field 'codeTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the activity drop its references to the view hierarchy; any field
    // read after unbind is null.
    target.back = null;
    target.version_code = null;
    target.title = null;
    target.cominfor = null;
    target.company_intro_ll = null;
    target.company_wechat_ll = null;
    target.comwec = null;
    target.compho = null;
    target.company_phone_ll = null;
    target.commail = null;
    target.company_mail_ll = null;
    target.comnet = null;
    target.company_net_ll = null;
    target.codeTv = null;
  }
}
