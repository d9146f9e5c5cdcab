/*
 * Renews an annual ticket. The user enters a ticket card number and an ID card number, and both
 * must be non-empty. The server is then queried with the stored member's phone number and token.
 * On success, TicketInfoActivity opens with the returned ticket and the project passed in through
 * getInstance. The member and project are read in onCreateView, so ticketSearch relies on that
 * having run. Page start and end are reported to analytics in onResume and onPause.
 */
package com.galberex.yikatong.activitys.YearTicket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.galberex.yikatong.R;
import com.galberex.yikatong.application.ProjectBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.baseaction.BaseFragment;
import com.galberex.yikatong.bean.TicketBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;

/**
 * 年票续费界面
 */
@SuppressWarnings("ALL")
public class TicketBuyRenewFragment extends BaseFragment {

    @Bind(R.id.et_ticket_no)
    EditText etTicketNo;
    @Bind(R.id.et_search_card_no)
    EditText etSearchCardNo;
    /**
     * The logged-in member is loaded in onCreateView. If it is null, the search silently does
     * nothing.
     */
    private User user;
    private ProjectBean projectBean;

    /**
     * Stores the project in the arguments bundle so that it survives the framework recreating the
     * fragment. onCreateView reads it back from there.
     */
    public static TicketBuyRenewFragment getInstance(ProjectBean projectBean) {
        TicketBuyRenewFragment fragment = new TicketBuyRenewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("projectBean", projectBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ticketbuyrenew, container, false);
        ButterKnife.bind(this, view);
        user = StoreMember.getInstance().getMember(context);
        // Arguments are only set by getInstance, so the fragment must be created through that
        // method for this read to work.
        projectBean = (ProjectBean) getArguments().getSerializable("projectBean");
        return view;
    }

    /**
     * 票件查询
     */
    @OnClick(R.id.confirm)
    public void ticketSearch(View view) {
        String ticketNo = etTicketNo.getText().toString();//年票卡号
        String idCardNo = etSearchCardNo.getText().toString();//身份证号
        // The checks run in order, so when both fields are empty only the ticket number message
        // appears.
        if (TextUtils.isEmpty(ticketNo)) {
            showShortToast("年票卡号不能为空!");
            return;
        }

        if (TextUtils.isEmpty(idCardNo)) {
            showShortToast("身份证号不能为空!");
            return;
        }
        // With no stored member the request is skipped, since the query needs the member's phone
        // number and token.
        if (user != null) {
            getTicket(idCardNo, ticketNo);
        }
    }

    /**
     * 年票查询
     */
    private void getTicket(final String idCardNo, final String ticketNo) {
        showLodingDialog();
        Retrofit.getApi().RechargeTravelQuery(user.getCELLPHONENUMBER(), user.getTOKEN(), idCardNo, ticketNo).enqueue(new ApiCallBack<>(new ApiCall() {
            @Override
            public void onResult(boolean success, BaseEntity result, String info) {
                // The dialog is closed before the isAlive check, so it is dismissed even when the
                // result is then ignored.
                closeLodingDialog();
                // When isAlive reports false, a late response neither starts an activity nor shows
                // a toast.
                if (!isAlive()) {
                    return;
                }
                if (success) {
                    TicketBean ticketBean = (TicketBean) result.getData();
                    Intent intent = new Intent(context, TicketInfoActivity.class);
                    // The numbers the user typed are written onto the returned bean, so
                    // TicketInfoActivity receives them together with the ticket data.
                    ticketBean.setAssTravelCode(ticketNo);
                    ticketBean.setIDCardNumber(idCardNo);
                    intent.putExtra("ticket", ticketBean);
                    intent.putExtra("projectBean", projectBean);
                    startActivity(intent);
                } else {
                    // On failure, the info text delivered by the callback is shown as is.
                    showShortToast(info);
                }
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound input fields once the view is gone, because the fragment can outlive
        // its view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("融行通旅游年票在线续费界面");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("融行通旅游年票在线续费界面");
    }
}
