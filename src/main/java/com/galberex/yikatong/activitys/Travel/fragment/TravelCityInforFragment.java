/*
 * Shows a travel item's detail HTML in a WebView inside a fragment. The item id comes through the
 * constructor, onCreateView inflates the layout and keeps the WebView, and onActivityCreated then
 * starts an asynchronous detail request for that id. When a successful reply carries non-null
 * detail HTML, that HTML is loaded into the WebView; on a failed reply the message is shown as a
 * toast. The pending call is kept in a field so onDestroy can cancel it.
 */
package com.galberex.yikatong.activitys.Travel.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Travel.bean.TravelBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.baseaction.BaseFragment;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;

import org.json.JSONException;

import retrofit2.Call;

/**
 * The one-argument constructor is why this lint check is suppressed; if the system recreates the
 * fragment through the no-argument constructor, id stays at its default 0.
 */
@SuppressLint("ValidFragment")
public class TravelCityInforFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_travel_infor, null);
        webView=view.findViewById(R.id.webview);
        return view;
    }

    WebView webView;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so webView is already set before any reply can use it.
        getInfor();

    }

    private Call<BaseEntity<TravelBean>> goodsDetailSearchCall;
    TravelBean travelBean=new TravelBean();
    int id;
    public TravelCityInforFragment() {
    }

    public TravelCityInforFragment(int id) {
        this.id = id;
    }

    private void getInfor() {
        goodsDetailSearchCall = Retrofit.getApi().TripGoodsDetailSearch(id);
        goodsDetailSearchCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<TravelBean>>() {
            @Override
            public void onResult(boolean state, BaseEntity<TravelBean> entity, String message) throws JSONException {
                // Returns early when isAlive() is false, so a late reply does not touch the views.
                if (!isAlive()) return;
                if (state) {
                    if (entity == null)return;
                    if (entity.getData()==null)return;
                    travelBean=entity.getData();
                    if (travelBean.GoodsDetails!=null) {
                        // The base URL and history URL are empty, and the detail string is
                        // rendered as UTF-8 HTML.
                        webView.loadDataWithBaseURL("", travelBean.GoodsDetails, "text/html", "UTF-8", "");
                        webView.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);
                                // Both specs are UNSPECIFIED with size 0, so the WebView measures
                                // itself to its content's preferred size once the page finishes.
                                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                //重新测量
                                webView.measure(w, h);
                            }
                        });
                    }

                } else
                    showShortToast(message);
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelNet();
    }

    private void cancelNet() {
        // Only a call that has been enqueued is cancelled; the field is null if getInfor never
        // ran.
        if (goodsDetailSearchCall != null && goodsDetailSearchCall.isExecuted()) {
            goodsDetailSearchCall.cancel();
        }
    }
}
