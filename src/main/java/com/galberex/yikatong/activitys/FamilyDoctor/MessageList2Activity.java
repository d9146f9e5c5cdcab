/*
 * Shows a paged list of messages for one task type, which is taken from the launching intent.
 * Retrofit calls load the pages into mDataList, and MessageListAdapter2 shows that list in an
 * XListView. onCreate builds the views, listeners and adapter, then sends a health-card check and
 * the first page request. Pull-to-refresh resets pageNo to 1 and load-more increments it, and both
 * reuse loadData. The adapter's edit flag decides what a row tap does: outside edit mode it opens
 * the message through gotoItem, which also marks unread items read; in edit mode it collects
 * message ids in listStrIds for a confirmed batch delete.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import com.galberex.yikatong.application.Constant;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.adapter.MessageListAdapter2;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.ChildMessageDataBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.GroupAskItem;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.IsExistHealthCardFlag;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.IsExistHealthCardResult;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.MessageByTaskTypeResult;
import com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview.HttpUrlUtil;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.NewsInfoActivity;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.bean.NewsListBean;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.SeePDFActivity;
import com.galberex.yikatong.activitys.updatephoto.util.BaseDialogClickListener;
import com.galberex.yikatong.activitys.updatephoto.util.Common_Dialog_Submit;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.ListUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.util.ToastUtil;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息列表
 */
public class MessageList2Activity extends BaseActivity implements XListView.IXListViewListener {

    private ImageButton backImg;
    private TextView title;
    private TextView right_textview;

    private XListView message_listView;
    private MessageListAdapter2 mAdapter;
    /**
     * loadData clears and refills this list in place and then calls notifyDataSetChanged, so keep
     * the object handed to the adapter in initAdapter instead of assigning a new list.
     */
    private List<ChildMessageDataBean> mDataList = new ArrayList<ChildMessageDataBean>();

    /**
     * Set to this in onCreate and used as the Context in listeners and network callbacks.
     */
    private MessageList2Activity mActivity;
    /**
     * Sent as the page length and also used as the load-more threshold: a page with 20 or more
     * items turns loading on, and a shorter page turns it off.
     */
    private int pageSize = 20;
    /**
     * Page index starting at 1. Page 1 replaces the list and later pages append to it; onRefresh
     * resets the index and onLoadMore increments it.
     */
    private int pageNo = 1;
    /**
     * Read from the "tag_text" extra in onCreate and sent with every loadData request.
     */
    private String taskType;
    /**
     * Filled in initView, which runs before any request; loadData uses its user id, and every
     * request here sends its city code.
     */
    private User user;
    /**
     * Ids of the messages selected in edit mode, kept in step with each item's selectFlag; they
     * are joined with "," for the delete request.
     */
    private List<String> listStrIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_list_activity_lay);
        mActivity = this;
        // This must be read before loadData runs, because the request sends it.
        taskType = getIntent().getStringExtra("tag_text");

        // initView must come first because it sets user and finds the views that initListener
        // attaches to; initAdapter creates mAdapter, which the listeners use once clicked.
        initView();
        initListener();
        initAdapter();

        // Both requests are asynchronous and independent; their callbacks may arrive in either
        // order.
        getIsExistHealthCard();

        loadData();
    }

    private void initView() {
        user = StoreMember.getInstance().getMember(mActivity);
        message_listView = (XListView) findViewById(R.id.message_listView);
        // Refresh is allowed from the start, but load-more stays off until loadData receives a
        // full page.
        message_listView.setCanRefreshing(true);
        message_listView.setCanLoading(false);
        message_listView.setXListViewListener(this);
        backImg = (ImageButton) findViewById(R.id.backImg);
        title = (TextView) findViewById(R.id.title);
        right_textview = (TextView) findViewById(R.id.right_textview);
        title.setText("消息");
        right_textview.setText("删除"); // 设置数据
    }

    private void initListener() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode the back button only leaves edit mode and drops the selection.
                // Otherwise it sets result code 1 with an empty intent and closes the screen.
                if (mAdapter.isEditFlag()) {
                    listStrIds.clear();
                    mAdapter.clearSelectItem();
                    mAdapter.setEditFlag(false);
                    mAdapter.notifyDataSetChanged();
                } else {
                    Intent intent = new Intent();
                    setResult(1, intent);
                    finish();
                }

            }
        });

        right_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap enters edit mode with an empty selection. The second tap just
                // leaves edit mode when nothing is selected; otherwise it asks to confirm deleting
                // the selected ids.
                if (mAdapter.isEditFlag()) {//已经是编辑状态了
                    if (ListUtils.isEmpty(listStrIds)) {
                        mAdapter.setEditFlag(false);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        alertDeleteConferpupop(Utils.appendString(listStrIds, ","));
                    }
                } else {//不是编辑状态
                    listStrIds.clear();
                    mAdapter.clearSelectItem();
                    mAdapter.setEditFlag(true);
                    mAdapter.notifyDataSetChanged();
                }


            }
        });
        message_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the AdapterView rather than from mDataList, and a null
                // item is ignored.
                ChildMessageDataBean item = (ChildMessageDataBean) parent.getItemAtPosition(position);
                if (item == null) {
                    return;
                }
                if (mAdapter.isEditFlag()) {//编辑状态

                    // A selected row is deselected and its messageId entries are removed from
                    // listStrIds; an unselected row is marked and its id appended, so a second tap
                    // undoes the first.
                    if (item.selectFlag) {
                        item.selectFlag = false;
                        for (int i = 0; i < listStrIds.size(); i++) {
                            if (listStrIds.get(i).equals(item.messageId)) {
                                listStrIds.remove(i);
                            }
                        }

                    } else {
                        item.selectFlag = true;
                        listStrIds.add(item.messageId);
                    }
                    // Redraws the rows so the new selection state is shown.
                    mAdapter.notifyDataSetChanged();

                } else {//正常点击
                    gotoItem(item);

                }

            }
        });
    }

    /**
     * Opens a screen chosen by msgTypeId. messageContent is a semicolon-separated string, and
     * which field each code reads depends on that code. D3 leaves intent null, so nothing opens;
     * any code not listed falls through to RemindBaseViewActivity.
     */
    private void gotoItem(ChildMessageDataBean item) {
        // 未读消息先标记为已读
        if ("2".equals(item.isRead)) {
            // The read-mark request is only sent here; navigation goes ahead without waiting for
            // its response.
            dohttpIsRead(item);
        }
        String msgTypeId = item.msgTypeId;
        Intent intent = null;
        String messageContent = item.messageContent;
        String messageSubTitle = item.messageSubTitle;
        String messageTitle = item.messageTitle;
        String messageResult = item.messageResult;
        String createDate = item.createDate;
        String messageId = item.messageId;
        if ("H1".equals(msgTypeId)) {
            //流行病学
            String[] split = messageContent.split(";");
            //dictName;dictCode;dateType;dateSort;type;yearDate
            String dictName = split[1];
            // Fields 1 to 6 are used and field 0 is skipped. For example, "x;n;c;dt;ds;t;y" gives
            // dictName n, dictCode c, dateType dt, dateSort ds, type t and yearDate y.
            String dictCode = split[2];
            String dateType = split[3];
            String dateSort = split[4];
            String type = split[5];
            String yearDate = split[6];
            String maUrl = Constant.AreaApiServer + "AreaApp-API/upload/healthTest//healthInformation/liuXingBing/anShengMingZhouQi.html?dateSort="
                    + dateSort + "&dateType=" + dateType
                    + "&dictName=" + dictName
                    + "&dictCode=" + dictCode
                    + "&type=" + type
                    + "&yearDate=" + yearDate
                    + "&deviceType=android";
            // yearDate is passed under the key "yeatDateType", and dictName under "dictvalue".
            Intent intent2 = new Intent(mActivity, EpidemicFocusActivity.class);
            intent2.putExtra("lifeCycleCode", dictCode);
            intent2.putExtra("yeatDateType", yearDate);
            intent2.putExtra("dateSort", dateSort);
            intent2.putExtra("dateType", dateType);
            intent2.putExtra("type", type);
            intent2.putExtra("dictvalue", dictName);
            intent = intent2;
        } else if ("H2".equals(msgTypeId)) {
            //健康资讯 messageId
            String messageId2 = messageContent.split(";")[1];


            // Field 1 of messageContent is placed in the page's data query parameter.
            intent = new Intent(this, HttpsWebViewActivity.class);
            intent.putExtra("urlAddress", "https://app.health-portal.example:8001/SignDocServer/healthInformation/xinWen/xinWenMingXi.html?data="
                    + messageId2 + "&deviceType=android");

        } else if ("H3".equals(msgTypeId)) {
            //公告 messageId
            String messageId2 = messageContent.split(";")[1];
            Log.e("TAG", "公告id==" + messageId2);


            // Same layout as H2: field 1 of messageContent is the id placed in the page address.
            intent = new Intent(this, HttpsWebViewActivity.class);
            intent.putExtra("urlAddress", "https://app.health-portal.example:8001/SignDocServer/healthInformation/gongGao/gongGaoMingXi.html?data="
                    + messageId2 + "&deviceType=android");

        } else if ("A2".equals(msgTypeId)) {
            //用药提醒
            intent = new Intent(this, MedicationRemindListActivity.class);

        } else if ("E1".equals(msgTypeId)) {
            //消息跳转群聊  messageId
            String[] split = messageContent.split(";");
            // E1 takes the last field whatever the field count, while E2 takes field 2. For
            // "a;b;c" both get "c"; for "a;b;c;d" E1 gets "d" and E2 gets "c".
            String content = split[split.length - 1];
            // Only notifyId is filled on the item passed to the group chat screen.
            GroupAskItem itemBean = new GroupAskItem();
            itemBean.notifyId = content;
            intent = new Intent(this, GroupChatDetailActivity.class);
            intent.putExtra("TAG_CLASS", itemBean);

        } else if ("E2".equals(msgTypeId)) {
            //消息跳转群聊
            String content = messageContent.split(";")[2];
            GroupAskItem itemBean = new GroupAskItem();
            itemBean.notifyId = content;
            intent = new Intent(this, GroupChatDetailActivity.class);
            intent.putExtra("TAG_CLASS", itemBean);

        } else if ("D1".equals(msgTypeId)) {
            //消息跳转问答
            String[] split = messageContent.split(";");
            // Like E1, the last field is used; D2 reads field 2 instead.
            String content = split[split.length - 1];
            intent = new Intent(this, AskDetailActivity.class);
            intent.putExtra("tag_text", content);

        } else if ("D2".equals(msgTypeId)) {
            //消息跳转问答
            String content = messageContent.split(";")[2];
            intent = new Intent(this, AskDetailActivity.class);
            intent.putExtra("tag_text", content);

        } else if ("D3".equals(msgTypeId)) {
            // 不跳转

        } else if ("F1".equals(msgTypeId)) {
            //健康百科  messageId
            String[] split = messageContent.split(";");
            // The last field is turned into a content address by HttpUrlUtil.getHttpUrl. The
            // message subtitle becomes the bean title and the message title becomes its source.
            String messageId2 = split[split.length - 1];

            NewsListBean bean = new NewsListBean();
            String httpUrl = HttpUrlUtil.getHttpUrl(messageId2);
            bean.contentUrl = httpUrl;
            bean.title = messageSubTitle;
            bean.source = messageTitle;
            intent = new Intent(MessageList2Activity.this, NewsInfoActivity.class);
            intent.putExtra("TAG_CLASS", bean);

        } else if ("H4".equals(msgTypeId)) {  //健康讲座
            // Same mapping as F1: last field to address, subtitle to title, title to source.
            String[] split = messageContent.split(";");
            String messageId2 = split[split.length - 1];

            NewsListBean bean = new NewsListBean();
            String httpUrl = HttpUrlUtil.getHttpUrl(messageId2);
            bean.contentUrl = httpUrl;
            bean.title = messageSubTitle;
            bean.source = messageTitle;
            intent = new Intent(MessageList2Activity.this, NewsInfoActivity.class);
            intent.putExtra("TAG_CLASS", bean);
        } else if ("H5".equals(msgTypeId)) {  //健康讲座
            // Same mapping as F1 and H4.
            String[] split = messageContent.split(";");
            String messageId2 = split[split.length - 1];

            NewsListBean bean = new NewsListBean();
            String httpUrl = HttpUrlUtil.getHttpUrl(messageId2);
            bean.contentUrl = httpUrl;
            bean.title = messageSubTitle;
            bean.source = messageTitle;
            intent = new Intent(MessageList2Activity.this, NewsInfoActivity.class);
            intent.putExtra("TAG_CLASS", bean);
        } else if ("C1".equals(msgTypeId)) {  //我的服务
            // C1 and C2 both open MyRelativeActivity with no extras.
            intent = new Intent(this, MyRelativeActivity.class);
        } else if ("C2".equals(msgTypeId)) {  //我的服务
            intent = new Intent(this, MyRelativeActivity.class);
        } else if ("I1".equals(msgTypeId)) {  //家庭签约
            // The whole messageContent is passed unsplit, together with messageResult and
            // createDate.
            intent = new Intent(this, SignCommitInfoActivity.class);
            intent.putExtra("tag_text", messageContent);
            intent.putExtra("TAG_TEXT_ONE", messageResult);
            intent.putExtra("TAG_TEXT_TWO", createDate);

        } else if ("L1".equals(msgTypeId)) {//跳转pdf查看我的体检
            // L1 uses the item's webUrl instead of messageContent.
            intent = new Intent(this, SeePDFActivity.class);
            intent.putExtra("path", item.webUrl);
            intent.putExtra("title", "pdf");
        } else {//跳转消息提醒
            // Unlisted codes pass the raw content, creation date and message id.
            intent = new Intent(this, RemindBaseViewActivity.class);
            Log.e("类型", "" + msgTypeId);
            intent.putExtra("messageTime", createDate);
            intent.putExtra("contents", messageContent);
            intent.putExtra("messageId", messageId);
        }
        // intent is null only on the D3 branch.
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void dohttpIsRead(final ChildMessageDataBean item) {
        Map<String, Object> params = new HashMap<>();
        params.put("verbId", "updateMessage");
        // Sends the message id and city code. A response flag other than "1" sets the local item's
        // isRead to "1" and redraws, so the row changes without a reload; flag "1" or empty data
        // leaves the item as it was.
        Retrofit.getApi().UpdateMessage("android", item.messageId, user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuc, BaseEntity result, String code) throws JSONException {
                if (StringUtil.isEmpty(result.getData().toString())) {
                    return;
                }
                try {
                    JSONObject retJO = new JSONObject(result.getData().toString());
                    if ("1".equals(retJO.getString("flag"))) {
                        return;
                    } else {
                        item.isRead = "1";
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    private void initAdapter() {
        // The adapter receives mDataList, which loadData later changes in place.
        mAdapter = new MessageListAdapter2(mActivity, mDataList);
        message_listView.setAdapter(mAdapter);
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("taskType", taskType);
        params.put("pageSize", pageSize + "");
        params.put("pageNo", pageNo + "");
        params.put("verbId", "getMessageByTaskType");
        // The callback has three outcomes. Empty data stops the indicators, turns load-more off
        // and leaves the list untouched. Flag "1" clears the list only on page 1 and turns
        // load-more off. Any other flag parses MessageByTaskTypeResult and replaces the list on
        // page 1 or appends to it on later pages.
        Retrofit.getApi().GetMessageByTaskType(user.getUserId(), pageSize + "", pageNo + "", "android", taskType,user.getCITYCODE()).enqueue(new ApiCallBack<>(
                new ApiCall<BaseEntity>() {

                    @Override
                    public void onResult(boolean isSuc, BaseEntity baseEntity, String code) throws JSONException {
                        if (StringUtil.isEmpty(baseEntity.getData().toString())) {
                            message_listView.setCanLoading(false);
                            message_listView.stopRefreshAndLoading();
                            return;
                        }
                        try {

                            JSONObject retJO = new JSONObject(baseEntity.getData().toString());
                            if ("1".equals(retJO.getString("flag"))) {
                                // pageNo is read when the response arrives, not when the request
                                // was sent, so its current value decides between clearing and
                                // keeping the list.
                                if (pageNo == 1) {
                                    mDataList.clear();
                                }
                                mAdapter.notifyDataSetChanged();
                                message_listView.setCanLoading(false);
                                message_listView.stopRefreshAndLoading();
                            } else {

                                MessageByTaskTypeResult results = JsonUtils.fromJson(baseEntity.getData().toString(), MessageByTaskTypeResult.class);
                                if (pageNo == 1) {
                                    mDataList.clear();
                                    mDataList.addAll(results.data);
                                } else {
                                    mDataList.addAll(results.data);
                                }
                                // With pageSize 20, a page of 20 items enables load-more and a
                                // page of 7 disables it, which ends paging.
                                if (results.data.size() >= pageSize) {
                                    message_listView.setCanLoading(true);
                                } else {
                                    message_listView.setCanLoading(false);
                                }

                                mAdapter.notifyDataSetChanged();
                                message_listView.stopRefreshAndLoading();

                            }

                        } catch (Exception e) {
                            // Any parse or field error stops both indicators and turns load-more
                            // off, so the spinners do not keep running.
                            message_listView.setCanLoading(false);
                            message_listView.stopRefreshAndLoading();
                            e.printStackTrace();
                        }

                    }
                }

        ));

    }

    private void getIsExistHealthCard() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("verbId", "isExistHealthCard");
        // The id number comes from the "userInfo" preferences and is read fresh on each call.
        SharedPreferences pref = getSharedPreferences("userInfo", MODE_PRIVATE);
        String idNo = pref.getString("idNo", "");
        params.put("idNo", idNo);


        Retrofit.getApi().IsExistHealthCard(idNo, user.getCITYCODE()).enqueue(new ApiCallBack<>(
                new ApiCall<BaseEntity>() {

                    @Override
                    public void onResult(boolean isSuc, BaseEntity baseEntity, String code) throws JSONException {
                        if (StringUtil.isEmpty(baseEntity.getData().toString())) {
                            return;
                        }
                        try {
                            JSONObject retJO = new JSONObject(baseEntity.getData().toString());
                            // Only flag "0" is acted on: healthCard is stored in the
                            // IsExistHealthCardFlag singleton, and a toast appears when
                            // isExistHealthCard is false. Other flags are ignored.
                            if ("0".equals(retJO.getString("flag"))) {
                                IsExistHealthCardResult results = JsonUtils.fromJson(baseEntity.getData().toString(), IsExistHealthCardResult.class);
                                IsExistHealthCardFlag.getInstance().setIsExistFlag(results.data.healthCard);
                                if (!results.data.isExistHealthCard) {
                                    ToastUtil.makeShortToast(MessageList2Activity.this, "您暂时没有建档，请联系社区进行建档！");
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

        ));
    }

    /**
     * Only the submit and cancel buttons act. Submit deletes the given ids, and cancel leaves edit
     * mode and drops the selection while keeping the list contents.
     */
    public void alertDeleteConferpupop(final String ids) {
        Common_Dialog_Submit dialog =
                new Common_Dialog_Submit(this, "确定要删除吗？", new BaseDialogClickListener() {
                    @Override
                    public void onDialogItemClick(View v, Object o) {
                        if (v.getId() == R.id.dialog_submit) {//确定
                            doDeleteMessages(ids);
                        } else if (v.getId() == R.id.dialog_cancle) {
                            listStrIds.clear();
                            mAdapter.clearSelectItem();
                            mAdapter.setEditFlag(false);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
        dialog.show();

    }

    private void doDeleteMessages(String ids) {
        Map<String, Object> params = new HashMap<>();
        params.put("messageIds", ids);
        params.put("verbId", "delMessage");
        // On empty data or flag "1", edit mode ends and the selection is dropped without a reload.
        // On any other flag, edit mode is switched off before onRefresh, because onRefresh refuses
        // to reload while the adapter is in edit mode.
        Retrofit.getApi().DelMessage("android", ids,user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuc, BaseEntity result, String code) throws JSONException {
                if (StringUtil.isEmpty(result.getData().toString())) {
                    listStrIds.clear();
                    mAdapter.clearSelectItem();
                    mAdapter.setEditFlag(false);
                    mAdapter.notifyDataSetChanged();
                    return;
                } else {
                    try {
                        JSONObject retJO = new JSONObject(result.getData().toString());
                        if ("1".equals(retJO.getString("flag"))) {
                            listStrIds.clear();
                            mAdapter.clearSelectItem();
                            mAdapter.setEditFlag(false);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter.setEditFlag(false);
                            onRefresh();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }));
    }

    @Override
    public void onBackPressed() {
        // Matches the back button's edit-mode handling, but closes without setting a result.
        if (mAdapter.isEditFlag()) {
            listStrIds.clear();
            mAdapter.clearSelectItem();
            mAdapter.setEditFlag(false);
            mAdapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onRefresh() {
        // A reload would replace the items whose selectFlag backs listStrIds, so it is refused in
        // edit mode; stopRefreshAndLoading still hides the pull indicator.
        if (mAdapter.isEditFlag()) {//已经是编辑状态了
            ToastUtil.makeShortToast(mActivity, "不可刷新");
            message_listView.stopRefreshAndLoading();
        } else {
            pageNo = 1;
            loadData();
        }
    }

    @Override
    public void onLoadMore() {
        // Refused in edit mode for the same reason as onRefresh.
        if (mAdapter.isEditFlag()) {//已经是编辑状态了
            ToastUtil.makeShortToast(mActivity, "不可加载");
            message_listView.stopRefreshAndLoading();
        } else {
            // The index is raised before the request, so loadData treats the response as a later
            // page and appends it.
            pageNo++;
            loadData();
        }
    }
}
