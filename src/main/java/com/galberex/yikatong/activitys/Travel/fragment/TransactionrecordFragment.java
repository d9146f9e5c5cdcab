/*
 * Lists the transaction records of one item, a page at a time, inside a ListView sized to show
 * every row. The id comes from the fragment arguments. onActivityCreated finds the views, sets an
 * adapter over recordBeanAllList and loads page 1, and each click on the "see more" text raises
 * pageIndex and loads the next page. Each successful page is appended to recordBeanAllList and the
 * list height is recomputed; a failed page rolls pageIndex back.
 */
package com.galberex.yikatong.activitys.Travel.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Travel.adapter.TransactionrecordAdapter;
import com.galberex.yikatong.activitys.Travel.bean.RecordBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.baseaction.BaseFragment;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.view.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;

/**
 * The id is passed through the constructor into the arguments, which the system keeps when it
 * recreates the fragment with the empty constructor.
 */
@SuppressLint("ValidFragment")
public class TransactionrecordFragment extends BaseFragment {
    /**
     * Kept from onCreateView so onActivityCreated can find the child views in it.
     */
    private View view;
    private TransactionrecordAdapter adapter;
    private PullRefreshListView lv;
    private int pageIndex = 1;
    private int pageSize = 10;
    private int id;
    private LinearLayout seeMoreTitle;
    private TextView seeMoreTv;
    /**
     * recordBeanList holds only the last page received; recordBeanAllList gathers every page and
     * is the list the adapter shows.
     */
    private List<RecordBean> recordBeanList = new ArrayList<>();
    private List<RecordBean> recordBeanAllList = new ArrayList<>();

    public TransactionrecordFragment() {
    }

    public TransactionrecordFragment(int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_transaction_record, null);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Expects arguments holding an id, as the int constructor sets; a missing id key reads as
        // 0.
        id = getArguments().getInt("id");
        lv = (PullRefreshListView) view.findViewById(R.id.record_lv);
        seeMoreTv = (TextView) view.findViewById(R.id.see_more);
        seeMoreTitle = (LinearLayout) view.findViewById(R.id.see_more_title);
        adapter = new TransactionrecordAdapter(getActivity(), recordBeanAllList);
        lv.setAdapter(adapter);
        getData(pageIndex);
        seeMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is raised before the request; the failure branch in getData lowers it
                // again.
                pageIndex++;
                getData(pageIndex);
            }
        });
    }

    private void getData(int pageIndex) {
        // The parameter pageIndex shadows the field: the request uses the parameter, while the
        // failure branch below changes the field.
        tripOrderDetailCall = Retrofit.getApi().TripOrderDetail(id, pageIndex, pageSize);
        tripOrderDetailCall.enqueue(new ApiCallBack<BaseEntity<List<RecordBean>>>(new ApiCall<BaseEntity<List<RecordBean>>>() {
            @Override
            public void onResult(boolean success, BaseEntity<List<RecordBean>> o, String errMesg) throws JSONException {
                if (!isAlive()) {
                    return;
                }
                if (success) {
                    if (o != null) {
                        // A page with no data counts as empty; an empty page hides both the "see
                        // more" button and its title for good.
                        recordBeanList = o.getData() != null ? o.getData() : new ArrayList<RecordBean>();
                        recordBeanAllList.addAll(recordBeanList);
                        adapter.notifyDataSetChanged();
                        // Runs after each page so the list's fixed height grows with the rows
                        // added.
                        setListViewHeightBasedOnChildren(lv);
                        seeMoreTv.setVisibility(View.VISIBLE);
                        if (recordBeanList.size() == 0) {
                            seeMoreTv.setVisibility(View.GONE);
                            seeMoreTitle.setVisibility(View.GONE);
                        }

                    }
                } else {
                    // Rolls back the page raised by the click, never below 1: if page 3 fails the
                    // field returns to 2, so the next click asks for page 3 again.
                    if (TransactionrecordFragment.this.pageIndex > 1) {
                        TransactionrecordFragment.this.pageIndex--;
                    }
                    showShortToast(errMesg);
                }
            }
        }));
    }

    /**
     * Sets the list's height to the sum of its rows plus the dividers between them, so the list
     * shows every row without scrolling itself.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null) {
            return;
        }
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);  // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();  // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 =
        // 304.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelNet();
    }

    private void cancelNet() {
        // Cancels only a call that was enqueued; each page request overwrites this field, so only
        // the latest call is cancelled.
        if (tripOrderDetailCall != null && tripOrderDetailCall.isExecuted()) {
            tripOrderDetailCall.cancel();
        }
    }

    private Call<BaseEntity<List<RecordBean>>> tripOrderDetailCall;
}
