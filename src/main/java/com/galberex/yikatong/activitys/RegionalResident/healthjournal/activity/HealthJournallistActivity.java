/*
 * Shows a paged list of the signed-in user's health journal entries, fetched 20 at a time, with
 * pull-to-refresh and load-more on an XListView. getList is the single loader: refresh, resume and
 * load-more all go through it, and it rebuilds or appends to the shared journallist that the
 * adapter renders. One click listener, handed to the adapter and the title bar, sends taps on
 * rows, pictures, the delete button, back and add to their screens or actions. deleteJournal
 * removes an entry on the server and then from journallist. The stored user must be loaded in
 * onCreate before any request, since every call reads its id or city code.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.adapter.HealthJournalListAdapter;
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean.HealthJournalBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.json.ReJson;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.xlistview.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthJournallistActivity extends ActivitySupport implements View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener {
    private TextView tvRight;
    private XListView journal_list;
    /**
     * Null until a page has been handled; onResume uses that to skip reloading, and getList sets
     * it back to null on page-one loads so that a fresh one is built.
     */
    private HealthJournalListAdapter adapter;
    /**
     * Shared backing list: getList fills it, deleteJournal and onRefresh shrink it, and the
     * adapter is given this same list to render. Its size also drives the next page number.
     */
    private List<HealthJournalBean> journallist = new ArrayList<>();
    private User user;
    private TextView tvBack;
    private TextView tvTitle;
    /**
     * Overlay view made visible while the menu popup is open and hidden when a menu item is
     * tapped.
     */
    private View healthjournallist_pop_mengceng;
    private PopupWindow menuPopup;

    /**
     * Dispatches by view id. Row widgets are read with their row position as the plain tag, and
     * picture views with two keyed tags: the picture's index within the row and the row position.
     */
    private final View.OnClickListener listOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.delete_tv:
                    // The tag gives the row, but the entry's journal id is what gets sent for
                    // deletion.
                    deleteJournal(journallist.get((Integer) v.getTag()).journal.id);
                    break;
                case R.id.journalitem_image:
                    int index= (int) (v.getTag(R.id.journaltag_first));
                    int position=(int)(v.getTag(R.id.journaltag_second));
                    Intent ijt=new Intent(HealthJournallistActivity.this, JournalPicOperateActivity.class);
                    ijt.putExtra(JournalPicOperateActivity.PIC_INDEX_KEY,index);
                    Bundle bii = new Bundle();
                    // The row's whole picture list goes under "bean" together with the tapped
                    // index, so the viewer can open at that picture.
                    bii.putSerializable("bean", (Serializable) journallist.get(position).dailyPic);
                    ijt.putExtras(bii);
                    startActivity(ijt);
                    break;
                case R.id.caseitem_image:
                    int indexc= (int) (v.getTag(R.id.casetag_first));
                    int positionc=(int)(v.getTag(R.id.casetag_second));
                    Intent ict=new Intent(HealthJournallistActivity.this, CasePicOperateActivity.class);
                    ict.putExtra("PIC_INDEX_KEY",indexc);
                    Bundle bic = new Bundle();
                    bic.putSerializable("bean", (Serializable) journallist.get(positionc).medicalPic);
                    ict.putExtras(bic);
                    startActivity(ict);
                    break;
                case R.id.item_ll:
                    int position1 = (Integer) v.getTag();
                    Intent it = new Intent(HealthJournallistActivity.this, HealthJournalDetailActivity.class);
                    Bundle bi = new Bundle();
                    bi.putSerializable("bean", (Serializable) journallist.get(position1));
                    it.putExtras(bi);
                    startActivity(it);

                    break;
                case R.id.tv_back:
                    finish();
                    break;
                case R.id.tv_right:
                    Intent intent = new Intent(HealthJournallistActivity.this, AddHealthJournalActivity.class);
                    // Forwards the userid extra that this screen was started with.
                    intent.putExtra("userid",getIntent().getStringExtra("userid"));
                    startActivity(intent);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.healthjournallistactivity);
        // Read before the first getList below, which dereferences user for its id and city code.
        user = StoreMember.getInstance().getMember(HealthJournallistActivity.this);
        initView();
        tvTitle.setText("健康日志记录");
        initListener();
        // Enables both gestures and routes them to onRefresh and onLoadMore through this activity.
        journal_list.setPullLoadEnable(true);
        journal_list.setPullRefreshEnable(true);
        journal_list.setXListViewListener(this);
        getList("");
    }

    private void initView() {
        healthjournallist_pop_mengceng = findViewById(R.id.healthjournallist_pop_mengceng);
        journal_list = (XListView) this.findViewById(R.id.journal_list);
        tvBack = (TextView) this.findViewById(R.id.tv_back);
        tvTitle = (TextView) this.findViewById(R.id.tv_title);
        tvRight = (TextView) this.findViewById(R.id.tv_right);

    }

    private void initListener() {
        tvBack.setOnClickListener(listOnClickListener);
        tvRight.setOnClickListener(listOnClickListener);
    }

    public void getList(final String id) {
        showLodingDialog();
        // Page size is fixed at 20. An empty id asks for page 1. Otherwise the next page comes
        // from the list size, rounded up: 20 items give (20+19)/20+1 = 2, and 25 items give
        // (25+19)/20+1 = 3. The id itself is only checked for emptiness and is never sent.
        Retrofit.getApi().findHealthDailys(user.getId(), "20", TextUtils.isEmpty(id) ? "1" : String.valueOf((journallist.size() + 19) / 20 + 1), "android", user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean stateFull, BaseEntity bean, String msg) {
                if (stateFull) {
                    closeLodingDialog();
                    ReJson json = JsonUtils.fromJson(bean.getData().toString(), ReJson.class);
                    // An empty payload clears the list and shows a toast but does not return, so
                    // the JSON parsing below still runs.
                    if (json == null || json.getData() == null) {
                        Toast.makeText(HealthJournallistActivity.this, "数据为空！", Toast.LENGTH_LONG).show();
                        journallist.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    try {
                        JSONObject jsono = new JSONObject(bean.getData().toString());
                        // getJSONArray throws if "data" is absent or not an array, which lands in
                        // the empty catch, so nothing after it runs for this response.
                        JSONArray array = jsono.getJSONArray("data");
                        if ("0".equals(jsono.get("flag"))) {
                            // On a page-one load, the items are appended and a new adapter is
                            // attached here. The block that follows then empties the list and
                            // drops this adapter, so the list ends up rebuilt from the same array.
                            if (TextUtils.isEmpty(id) && array != null && array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    HealthJournalBean datum = JsonUtils.fromJson(array.get(i).toString(), HealthJournalBean.class);
                                    journallist.add(datum);
                                }
                                adapter = new HealthJournalListAdapter(HealthJournallistActivity.this, journallist, listOnClickListener);
                                journal_list.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                            if ("0".equals(jsono.get("flag"))) {
                                // For page one, the previous contents and adapter are discarded so
                                // the list holds exactly this response. For load-more, the items
                                // are appended after the existing ones.
                                if (TextUtils.isEmpty(id)) {
                                    journallist.clear();
                                    adapter = null;
                                }


                                if (array != null && array.length() > 0) {
                                    for (int i = 0; i < array.length(); i++) {
                                        HealthJournalBean datum = JsonUtils.fromJson(array.get(i).toString(), HealthJournalBean.class);
                                        journallist.add(datum);
                                    }

                                }
                                // Compares the total list size, not this page's count, with 20: a
                                // first page of 20 enables loading more, while a first page of 15
                                // disables it.
                                if (array != null && journallist.size() >= 20) {
                                    journal_list.setCanLoading(true);
                                } else {
                                    journal_list.setCanLoading(false);
                                }
                            } else {
                                journal_list.setCanLoading(true);
                                Toast.makeText(HealthJournallistActivity.this, jsono.getString("err"), Toast.LENGTH_LONG).show();
                            }
                            journal_list.stopRefreshAndLoading();
                            // A null adapter here means a page-one load, so a new one is bound to
                            // the list. Otherwise the existing adapter is handed the list and
                            // redrawn.
                            if (adapter == null) {
                                adapter = new HealthJournalListAdapter(HealthJournallistActivity.this, journallist, listOnClickListener);
                                journal_list.setAdapter(adapter);
                            } else {
                                adapter.getList(journallist);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // A non-zero flag shows the server's err text and ends the pull
                            // animation without touching the list.
                            Toast.makeText(HealthJournallistActivity.this, jsono.getString("err"), Toast.LENGTH_LONG).show();
                            journal_list.stopRefreshAndLoading();
                        }
                    } catch (JSONException e) {
                        // malformed response is ignored
                    }
                } else {
                    // On request failure, the dialog is dismissed and any pull animation ended, so
                    // the list does not stay in a loading state.
                    closeLodingDialog();
                    journal_list.stopRefreshAndLoading();
                }
            }
        }));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Handles the popup's two menu items, so menuPopup must already have been built by morePopup.
     * Both items close the popup and hide the overlay, and only the delete item opens the add
     * screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify:
                menuPopup.dismiss();
                healthjournallist_pop_mengceng.setVisibility(View.GONE);
                break;
            case R.id.delete:
                menuPopup.dismiss();
                healthjournallist_pop_mengceng.setVisibility(View.GONE);
                Intent it = new Intent(HealthJournallistActivity.this, AddHealthJournalActivity.class);
                startActivity(it);
                break;
        }
    }

    /**
     * Deletes one entry by journal id on the server. Only after a "0" flag are matching entries
     * removed locally and the adapter redrawn, which needs adapter to have been set by an earlier
     * successful getList.
     */
    public void deleteJournal(final String id) {
        Retrofit.getApi().deleteHealthDaily(id, user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean stateFull, BaseEntity bean, String msg) {
                if (stateFull) {
                    ReJson json = JsonUtils.fromJson(bean.getData().toString(), ReJson.class);
                    if (json != null) {
                        json.getData();
                    }
                    try {
                        JSONObject jsono = new JSONObject(bean.getData().toString());
                        if ("0".equals(jsono.get("flag"))) {
                            for (int i = 0; i < journallist.size(); i++) {
                                // Matches against the id that was sent to the server rather than a
                                // position, so list shifts since the tap do not matter.
                                if (id.equals(journallist.get(i).journal.id)) {
                                    journallist.remove(i);
                                }
                            }
                            adapter.getList(journallist);
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(HealthJournallistActivity.this, jsono.getString("err"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        // malformed response is ignored
                    }
                }
            }
        }));
    }

    /**
     * Builds the menu popup one third of the screen width wide, drops it below v and shows the
     * overlay. This activity's onClick hides the overlay again.
     */
    private void morePopup(View v) {
        View view = LayoutInflater.from(this).inflate(
                R.layout.rehabilitationdiaryedit_menu_popupwindow, null);
        TextView deleteTv = (TextView) view.findViewById(R.id.delete);
        TextView modifyTv = (TextView) view.findViewById(R.id.modify);
        // The modify item is relabelled to read "add".
        modifyTv.setText("添加");
        modifyTv.setOnClickListener(this);
        deleteTv.setOnClickListener(this);
        WindowManager wm = getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        menuPopup = new PopupWindow(view, width / 3,
                LayoutParams.WRAP_CONTENT, true);
        menuPopup.showAsDropDown(v);
        healthjournallist_pop_mengceng.setVisibility(View.VISIBLE);
    }

    /**
     * Empties the list and redraws before reloading page one, so stale rows disappear while the
     * request runs.
     */
    @Override
    public void onRefresh() {
        journallist.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getList("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips reloading until an adapter exists, so the first resume after onCreate, whose own
        // getList is already running, does not request twice. Later resumes, such as returning
        // from the add or detail screen, reload page one.
        if (adapter != null)
            getList("");
    }

    @Override
    public void onLoadMore() {
        if (journallist != null && journallist.size() > 0) {
            // The last entry's id serves only as a non-empty marker so that getList picks a later
            // page. With an empty list, page one is loaded instead.
            String id = journallist.get(journallist.size() - 1).journal.id;
            getList(id);
        } else {
            getList("");
        }
    }
}
