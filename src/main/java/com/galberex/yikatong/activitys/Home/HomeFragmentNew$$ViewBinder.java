/*
 * Connects HomeFragmentNew's view fields and click handler to its inflated layout, and releases
 * them again. bind looks up each required view by resource id, casts it to the field's declared
 * type and stores it on the target. Seven ids also get a debouncing listener that forwards the
 * click to target.OnClick, and two of those are stored as fields as well. unbind nulls every field
 * that bind assigned, so it applies to a target that bind has already filled.
 */
package com.galberex.yikatong.activitys.Home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.view.AutoVerticalScrollTextView;
import com.galberex.yikatong.view.FixedRecyclerView;
import com.galberex.yikatong.view.NoScrollGridView;

public class HomeFragmentNew$$ViewBinder<T extends HomeFragmentNew> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that is searched for each id, and target receives the fields. The single
   * local view is reused for every lookup, so each listener is attached before the next lookup
   * overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the description string in its message when the id is not found
    // under source, so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_travel_qr, "field 'tvTrabelQr'");
    // castView casts to the field type inferred from the assignment; the id and description only
    // appear in the error raised on a type mismatch.
    target.tvTrabelQr = finder.castView(view, R.id.tv_travel_qr, "field 'tvTrabelQr'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'banner_home'");
    target.banner_home = finder.castView(view, R.id.convenientBanner, "field 'banner_home'");
    view = finder.findRequiredView(source, R.id.main_notice, "field 'notice'");
    target.notice = finder.castView(view, R.id.main_notice, "field 'notice'");
    view = finder.findRequiredView(source, R.id.recyclerview_news, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview_news, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.gv_total_quick, "field 'classifyGridView'");
    target.classifyGridView = finder.castView(view, R.id.gv_total_quick, "field 'classifyGridView'");
    view = finder.findRequiredView(source, R.id.tv_traffic_qr_status, "field 'tvTrafficQrStatus'");
    target.tvTrafficQrStatus = finder.castView(view, R.id.tv_traffic_qr_status, "field 'tvTrafficQrStatus'");
    view = finder.findRequiredView(source, R.id.tv_medical_qr_status, "field 'tvMedicalQrStatus'");
    target.tvMedicalQrStatus = finder.castView(view, R.id.tv_medical_qr_status, "field 'tvMedicalQrStatus'");
    view = finder.findRequiredView(source, R.id.ll_wallet_bill, "field 'llWalletBill'");
    target.llWalletBill = finder.castView(view, R.id.ll_wallet_bill, "field 'llWalletBill'");
    view = finder.findRequiredView(source, R.id.ll_consume_bill, "field 'llConsumeBill'");
    target.llConsumeBill = finder.castView(view, R.id.ll_consume_bill, "field 'llConsumeBill'");
    // This view is both kept in a field and wired to OnClick, so its description names both.
    view = finder.findRequiredView(source, R.id.ll_bill, "field 'llBill' and method 'OnClick'");
    target.llBill = finder.castView(view, R.id.ll_bill, "field 'llBill'");
    // DebouncingOnClickListener drops clicks that arrive before the current one has been handled
    // on the main thread, so a quick double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bill_text1, "field 'billTextOne'");
    target.billTextOne = finder.castView(view, R.id.bill_text1, "field 'billTextOne'");
    view = finder.findRequiredView(source, R.id.bill_time1, "field 'billTimeOne'");
    target.billTimeOne = finder.castView(view, R.id.bill_time1, "field 'billTimeOne'");
    view = finder.findRequiredView(source, R.id.bill_text2, "field 'billTextTwo'");
    target.billTextTwo = finder.castView(view, R.id.bill_text2, "field 'billTextTwo'");
    view = finder.findRequiredView(source, R.id.bill_time2, "field 'billTimeTwo'");
    target.billTimeTwo = finder.castView(view, R.id.bill_time2, "field 'billTimeTwo'");
    view = finder.findRequiredView(source, R.id.main_news_more, "field 'mainNewsMore' and method 'OnClick'");
    target.mainNewsMore = finder.castView(view, R.id.main_news_more, "field 'mainNewsMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This id and the four after it are click-only: no field holds them, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.fl_travel_qr, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_traffic_qr, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_medical_qr, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_card_bag, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_location, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears the seventeen fields bind set, so the fragment does not hold views from a destroyed
   * hierarchy. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvTrabelQr = null;
    target.tvLocation = null;
    target.swipeToLoadLayout = null;
    target.banner_home = null;
    target.notice = null;
    target.recyclerView = null;
    target.classifyGridView = null;
    target.tvTrafficQrStatus = null;
    target.tvMedicalQrStatus = null;
    target.llWalletBill = null;
    target.llConsumeBill = null;
    target.llBill = null;
    target.billTextOne = null;
    target.billTimeOne = null;
    target.billTextTwo = null;
    target.billTimeTwo = null;
    target.mainNewsMore = null;
  }
}
