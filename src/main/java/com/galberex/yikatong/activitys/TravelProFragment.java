/*
 * Shows a list of travel-help entries fetched from the server, and lets the user open one in
 * WebActivity or place a phone call to support. onCreateView inflates and binds the layout, builds
 * the adapter over listdata, starts the request and wires both click handlers. The request
 * callback replaces listdata's contents and then notifies the adapter, so the adapter and the
 * callback must keep sharing that one list instance. onDestroy cancels the request if it has been
 * started.
 */
package com.galberex.yikatong.activitys;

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

// 旅游助手界面
public class TravelProFragment extends BaseFragment {

    private HelperAdapter adapter;

    /**
     * This list is never replaced; its contents are only cleared and refilled. That keeps it the
     * same list the adapter was built with.
     */
    private List<InfoBean> listdata = new ArrayList<>();
    private Call<BaseEntity<List<InfoBean>>> infoCall;
    @Bind(R.id.help_lv)
    ListView lv;
    @Bind(R.id.kefu_btn)
    LinearLayout kefuBtn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        ButterKnife.bind(this, view);
        adapter = new HelperAdapter(getActivity(), listdata);
        getdata();
        lv.setAdapter(adapter);
        kefuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone();
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mIntent2 = new Intent(context, WebActivity.class);
                // The position indexes straight into listdata, the list the adapter shows. The
                // item is cast to Serializable so it can travel as an Intent extra.
                mIntent2.putExtra("infoBean", (Serializable) listdata.get(position));
                startActivity(mIntent2);
            }
        });
        return view;
    }

    private void getdata() {
        infoCall = Retrofit.getApi().GETInfo(0, "TravelHelp");
        infoCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<List<InfoBean>>>() {
            @Override
            public void onResult(boolean success, BaseEntity<List<InfoBean>> result, String info) {
                // If the fragment is no longer alive, the result is dropped without touching the
                // list or the adapter.
                if (!isAlive())
                    return;
                if (success) {
                    List<InfoBean> list = result.getData();
                    // A null list keeps the current entries. A non-null list replaces them all,
                    // clear first and then addAll, so entries are never duplicated.
                    if (list != null) {
                        listdata.clear();
                        listdata.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }));
    }

    protected boolean isLastItemVisible() {

        lv.getAdapter();
        // An empty list or missing adapter counts as showing its last item.
        if (adapter == null || adapter.isEmpty()){
            return true;
        }

        final int lastItemPosition = adapter.getCount() - 1;
        final int lastVisiblePosition = lv.getLastVisiblePosition();
        // allow one position of slack at the end, then compare bottom edges
        if (lastVisiblePosition >=  lastItemPosition -1 ) {
            // Turns the adapter position into an index among the visible child views. Example:
            // with 10 items, lastItemPosition is 9. If the last visible position is 8 and the
            // first visible is 5, the child index is 3, clamped to at most childCount minus 1.
            final int childIndex = lastVisiblePosition - lv.getFirstVisiblePosition();
            final int index = Math.min(childIndex, lv.getChildCount() -1);
            final View lastVisibleChild = lv.getChildAt(index);
            if (lastVisibleChild != null) {
                // True when that child's bottom edge does not extend past the list's bottom.
                return lastVisibleChild.getBottom() <= lv.getBottom();
            }
        }
        return false;
    }


    public void callPhone(){

        // Without the call permission, this call only requests it (on Android 6.0 and later, with
        // request code 111) and returns without dialing.
        if (ActivityCompat.checkSelfPermission(getActivity(),
                "android.permission.CALL_PHONE")!= PackageManager.PERMISSION_GRANTED){

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{"android.permission.CALL_PHONE"}, 111);
            }
            return;
        }
        Intent intent = new Intent();
        // The call action dials directly, with no dialer confirmation step, which is why the
        // permission check above is needed.
        intent.setAction("android.intent.action.CALL");
        intent.setData(Uri.parse("tel:"+"400-000-0000"));
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the help-list request only if it was started, so a response arriving after the
        // fragment is destroyed is not handled.
        if (infoCall != null && infoCall.isExecuted()) {
            infoCall.cancel();
        }
    }
}
