/*
 * Decides which bus payment screen to open for a user by chaining network calls. getBusQRStatus
 * first asks whether the city offers the bus service. Only then does getUserBusStatus branch on
 * the user's real-name status: it either queries the user's bus products, or it refreshes the
 * certification data and calls itself again once the status reaches 2. A user who has products but
 * no stored PA balance goes through checkAnCreatePAAccount1 and then getPrice1, which fill in the
 * balance fields, save the user and open the QR screen. The Context field serves every dialog,
 * toast, member save and activity launch.
 */
package com.galberex.yikatong.util;

import android.content.Context;
import android.content.Intent;

import com.galberex.yikatong.PABean.PA6010Bean;
import com.galberex.yikatong.PABean.PA6010DetailBean;
import com.galberex.yikatong.activitys.Bus.BusOpenActivity;
import com.galberex.yikatong.activitys.Bus.BusQrcodeActivity;
import com.galberex.yikatong.activitys.Payment.IdCardActivity;
import com.galberex.yikatong.activitys.Payment.PAAccountService;
import com.galberex.yikatong.activitys.Payment.PATrueNameConfirmActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.TrueNameEndity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.ValidateBusServiceBean;
import com.galberex.yikatong.busbean.CustomerProductListInfo;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.PACall;
import com.galberex.yikatong.net.PACallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.view.LodingDialog;

import java.util.List;

import org.json.JSONException;

import retrofit2.Call;

public class BusStatusUtil {

	private Context context;

	public BusStatusUtil(Context context) {
		this.context=context;
	}

	public void getBusQRStatus(final User user, final String cityCode) {
		// The progress dialog is shown before each request, and the callback dismisses it first,
		// whatever the outcome.
		LodingDialog.showprogress(context, true);
		Call<BaseEntity<ValidateBusServiceBean>> call = Retrofit.getApi().getCityBusService(cityCode);
		call.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<ValidateBusServiceBean>>() {
			@Override
			public void onResult(boolean isSuccess, BaseEntity<ValidateBusServiceBean> entity, String message) throws JSONException {
				LodingDialog.dismissprogress();
				if (isSuccess) {
					ValidateBusServiceBean data = entity.getData();
					// A missing payload and a false result give the same not-available toast.
					if (data != null) {
						if (data.getResult())
							getUserBusStatus(user);
						else {
							ToastUtil.makeShortToast(context, "该城市未开通此功能");
						}
					} else {
						ToastUtil.makeShortToast(context, "该城市未开通此功能");
					}
				} else {
					ToastUtil.makeShortToast(context, "网络连接错误");
				}
			}
		}));
	}

	private void getUserBusStatus(final User user) {
		LodingDialog.showprogress(context, true);
		// Only status 2 goes straight to the product query; any other value first refreshes the
		// certification data from the server.
		if (user.getRealNameStatus()==2) {
			Call<BaseEntity<List<CustomerProductListInfo>>> call = Retrofit.getApi().getBusServiceStatus(user.getCELLPHONENUMBER(), user.getTOKEN(), user.getRealNameID(), "公交付款");
			call.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<List<CustomerProductListInfo>>>() {
				@Override
				public void onResult(boolean isSuccess, BaseEntity<List<CustomerProductListInfo>> entity, String message) throws JSONException {
					LodingDialog.dismissprogress();
					if (isSuccess) {
						// Any non-empty product list counts as already opened; a null or empty
						// list sends the user to the opening screen.
						if (entity.getData() != null && entity.getData().size() > 0) {
							// A stored PA total balance is taken as proof that the PA account data
							// are loaded; without one, they are fetched before the QR screen
							// opens.
							if (user.getPATotalBalance() != null) {
								context.startActivity(new Intent(context, BusQrcodeActivity.class));
							} else {
								checkAnCreatePAAccount1(user);
							}
						} else {
							context.startActivity(new Intent(context, BusOpenActivity.class));
						}
					} else {
						ToastUtil.makeShortToast(context, message);
					}
				}
			}));
		} else {
			Call call = Retrofit.getApi().CustomerCertificationStatus(user.getCELLPHONENUMBER(), user.getCUSTOMERID(), user.getTOKEN());
			call.enqueue(new ApiCallBack(new ApiCall() {
				@Override
				public void onResult(boolean isSuccess, BaseEntity entity, String message) {
					LodingDialog.dismissprogress();
					if (isSuccess) {
						// The raw-typed entity is cast to TrueNameEndity field by field to copy
						// the certification data into the user.
						int certificationStatus = ((TrueNameEndity) entity.getData()).getCertificationStatus();
						user.setPORTRAITNAME(((TrueNameEndity) entity.getData()).getName());
						user.setIDCARDNUMBER(((TrueNameEndity) entity.getData()).getIDCardNumber());
						user.setIDCARDPHOTOURL(((TrueNameEndity) entity.getData()).getIDCardPhotoUrl());
						user.setCERTIFICATIONSTATUS(certificationStatus);
						user.setRealName(((TrueNameEndity) entity.getData()).getRealName());
						user.setRealNameID(((TrueNameEndity) entity.getData()).getRealNameID());
						user.setRealNameStatus(((TrueNameEndity) entity.getData()).getRealNameStatus());
						// The user is saved before branching, so the retry and the next screens
						// read the refreshed fields.
						StoreMember.getInstance().saveMember(context, user);
						if (user.getRealNameStatus() == 1) {
							ToastUtil.makeShortToast(context, "实名认证审核中");
						} else if (user.getRealNameStatus() == 2) {
							// This call shows the dialog again and now takes the product-query
							// path, because the status just stored is 2.
							getUserBusStatus(user);
						} else {
							ToastUtil.makeShortToast(context, "请先进行实名认证");
							// The real-name status here is neither 1 nor 2, so the choice rests on
							// certification status. A value of 2 opens the confirmation screen
							// with the stored name and ID number; any other value opens the ID
							// card screen.
							if (user.getRealNameStatus() != 2 && user.getCERTIFICATIONSTATUS() != 2) {
								Intent intent = new Intent(context, IdCardActivity.class);
								context.startActivity(intent);
							} else if (user.getRealNameStatus() != 2 && user.getCERTIFICATIONSTATUS() == 2) {
								Intent intent = new Intent(context, PATrueNameConfirmActivity.class);
								intent.putExtra("name", user.getPORTRAITNAME());
								intent.putExtra("idCard", user.getIDCARDNUMBER());
								context.startActivity(intent);
							}
						}
					} else  {
						ToastUtil.makeShortToast(context, message);
					}
				}
			}));
		}
	}

	private void checkAnCreatePAAccount1(final User user) {
		PAAccountService paAccountService=new PAAccountService(context);
		// The listener's user parameter shadows the outer one, so getPrice1 gets the user that the
		// service returns. On failure nothing is shown and the flow stops.
		paAccountService.getCustomerInfo(user.getRealNameID(), new PAAccountService.OnGetDataLintener() {
			@Override
			public void onGetData(boolean isSuccess, User user, String message) {
				if (isSuccess) {
					getPrice1(user);
				}
			}
		});
	}

	private void getPrice1(final User user) {
		// Uses the PA customer account ID filled in by the preceding customer-info call.
		Call<PA6010Bean> call = Retrofit.getApi().PAChaXunZiZhangHuYuE(user.getPACustAcctId(), "2", "1",user.getTOKEN());
		call.enqueue(new PACallBack<>(new PACall() {
			@Override
			public void onResult(boolean isSuccess, Object data, String message) {
				PA6010Bean bean1 = (PA6010Bean) data;
				if (isSuccess) {
					List<PA6010DetailBean> acctMoney = bean1.getAcctMoney();
					// Only the first account entry is copied. With no entries, or on failure, no
					// message appears and the QR screen stays closed.
					if (acctMoney!=null && acctMoney.size() > 0) {
						user.setPACustName(acctMoney.get(0).getCustName());
						user.setPACustAcctId(acctMoney.get(0).getCustAcctId());
						user.setPATotalBalance(acctMoney.get(0).getTotalBalance());
						user.setPATotalTranOutAmount(acctMoney.get(0).getTotalTranOutAmount());
						StoreMember.getInstance().saveMember(context, user);
						context.startActivity(new Intent(context, BusQrcodeActivity.class));
					}
				}
			}
		}));
	}

}
