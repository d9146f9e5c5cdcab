/*
 * Payment help tab. onCreateView inflates the layout, binds the views, attaches an adapter backed
 * by listdata and starts getdata. getdata fetches help entries of type PaymentHelp and replaces
 * listdata's contents when the response succeeds. Tapping an entry opens WebActivity with that
 * entry, and the service button calls callPhone, which dials only when the call permission is
 * already granted. onDestroy cancels the request.
 */
package com.galberex.yikatong.activitys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v13.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galberex.yikatong.R;
import com.galberex.yikatong.adapter.HelperAdapter;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.baseaction.BaseFragment;
import com.galberex.yikatong.bean.InfoBean;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class JiaofeiProFragment extends BaseFragment {
    @Bind(R.id.help_lv)
    ListView lv;
    @Bind(R.id.kefu_btn)
    LinearLayout kefuBtn;

    private HelperAdapter adapter;
    /**
     * Shared with the adapter by reference, so it is changed in place and never reassigned.
     */
    private List<InfoBean> listdata = new ArrayList<>();
    private Call<BaseEntity<List<InfoBean>>> listCall;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        ButterKnife.bind(this, view);
        // Created before getdata starts, so the callback has an adapter to notify.
        adapter = new HelperAdapter(getActivity(), listdata);
        getdata();
        kefuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               callPhone();
            }
        });
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context, WebActivity.class);
                // Position i indexes listdata, the same list the adapter shows, so the entry
                // passed matches the row tapped.
                intent.putExtra("infoBean", (Serializable) listdata.get(i));
                startActivity(intent);
            }
        });
        return view;
    }
    private void getdata() {
        listCall = Retrofit.getApi().GETInfo(0, "PaymentHelp");
        listCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<List<InfoBean>>>() {

            @Override
            public void onResult(boolean success, BaseEntity<List<InfoBean>> entity, String msg) {
                if (success) {
                    List<InfoBean> beanList = entity.getData();
                    // A null data payload keeps the previous entries instead of emptying the list.
                    if (beanList != null){
                        listdata.clear();
                        listdata.addAll(beanList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }));
    }

    /**
     * Returns true for a missing or empty adapter. Example: with 10 items the last position is 9,
     * so the check goes on once position 8 or later is visible. It then takes the last visible
     * child, with its index capped at childCount - 1. The result says whether that child's bottom
     * edge lies at or above the list's bottom.
     */
    protected boolean isLastItemVisible() {
        lv.getAdapter();

        if (this.adapter == null || this.adapter.isEmpty()) {
            return true;
        } else {
            final int lastItemPosition = this.adapter.getCount() - 1;
            final int lastVisiblePosition = lv.getLastVisiblePosition();

            if (lastVisiblePosition >= lastItemPosition - 1) {
                final int childIndex = lastVisiblePosition - lv.getFirstVisiblePosition();
                final int childCount = lv.getChildCount();
                final int index = Math.min(childIndex, childCount - 1);
                final View lastVisibleChild = lv.getChildAt(index);
                if (lastVisibleChild != null) {
                    return lastVisibleChild.getBottom() <= lv.getBottom();
                }
            }
        }

        return false;
    }

    public void callPhone() {
        if (ActivityCompat.checkSelfPermission(getActivity(),Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            //先判断有没有权限 ，没有就在这里进行权限的申请
            if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.M){
                // Request code 111; the call is not placed now even if the user grants it, so the
                // button must be tapped again.
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 111);
            }
            // Below API 23, with the permission missing, the method just returns without asking.
            return;
        }else {
            //说明已经获取到拨打电话权限了  直接拨打电话
            Intent intent1 = new Intent();
            intent1.setAction(Intent.ACTION_CALL);
            Uri data1 = Uri.parse("tel:400-000-0000");
            intent1.setData(data1);
            startActivity(intent1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only a request that has already been enqueued; the null check covers a fragment
        // destroyed before onCreateView ran.
        if (listCall != null && listCall.isExecuted()) {
            listCall.cancel();
        }
    }
}
