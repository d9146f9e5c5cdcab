/*
 * Screen for entering a relative's name, ID number, mobile number and relationship, then
 * submitting a request to follow that relative. Tapping the relationship field fetches
 * relationship types from the server into commRelationList. The handler then opens a bottom popup
 * of radio buttons built from that list, and confirming a choice stores relation and relationId.
 * The submit button checks the fields in a fixed order and stops at the first failure with a
 * toast. Only when every check passes does it call FocusApply with the logged-in user's id and
 * city code, and a successful call closes the screen.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.CommConfigRelationship;
import com.galberex.yikatong.activitys.RegionalResident.commonpatient.bean.CommonRelationBean;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.NaNN;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.util.VerifyIdCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 添加关注亲友
 * 
 */
public class RelativeAddActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {

	/**
	 * Request code that onActivityResult matches before it reads a returned relationship.
	 */
	private static final int RELATION_SELECT = 2131230944;

	/**
	 * 初始化关注亲友关系数据成功
	 */
	private static final int INIT_RELATIONSHIP_SUCCESS = 1;
	
	/**
	 * Filled from the input fields only when submit is tapped, after trimming.
	 */
	private String tel;
	private String idNo;
	private String name;
	/**
	 * Stays null until the popup's confirm button sets it together with relationId, so submit is
	 * refused until a relationship has been picked.
	 */
	private String relation;
    private PopupWindow popupWindow;
    private String relationId;
	private EditText nameView;
	private EditText idNoView;
	private EditText telView;
	private EditText relationView;
	private TextView close;
	/**
	 * Built in onCreate with this activity as callback, so every message sent to it is handled by
	 * handleMessage on the main thread.
	 */
	private Handler handler;

	private Button addBtn;

	/**
	 * Radio button ids in the popup are indexes into this list, so it must not change between
	 * building the popup and confirming it.
	 */
	private List<CommonRelationBean> commRelationList = new ArrayList<>();
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic_relative_add);

		TextView title = (TextView) this.findViewById(R.id.title);
		title.setText("关注亲友");

		ImageButton backImg = (ImageButton) this
				.findViewById(R.id.backImg);
		backImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The handler must exist before initViews registers click listeners, because the
		// relationship fetch posts to it.
		handler = new Handler(this);
		initViews();
		initData();
	}

	private void initViews() {
		close = (TextView) findViewById(R.id.function_textview);
		close.setText("关闭");
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		nameView = (EditText) findViewById(R.id.re_ed_name);
		idNoView = (EditText) findViewById(R.id.re_ed_id_no);
		telView = (EditText) findViewById(R.id.re_ed_mobiletel);
		relationView = (EditText) findViewById(R.id.re_ed_relation);
		
		addBtn = (Button) findViewById(R.id.submit_focus);

		//选择关系
		relationView.setOnClickListener(this);
		addBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clicks on the relationship field and on the submit button both arrive here and are told
		// apart by view id.
		switch (v.getId()) {
            case R.id.re_ed_relation:
            	//选择关系
                initRelationShip();
                break;
            case R.id.submit_focus:
                name = nameView.getText().toString().trim();
                // The fields are checked in this order: name, ID number, phone, relationship. Each
                // failure shows its own message and returns without submitting.
                if(NaNN.isNull(name)) {
                    Utils.show(getApplicationContext(),"姓名不能为空！");
                    return;
                }
                idNo = idNoView.getText().toString().trim();
                // An empty ID gets the "cannot be empty" message, and a non-empty one must also
                // pass VerifyIdCard.verify.
                if(NaNN.isNotNull(idNo)){
                    if(!VerifyIdCard.verify(idNo)) {
                        Utils.show(getApplicationContext(),"身份证号码格式不正确！");
                        return;
                    }
                } else {
                    Utils.show(getApplicationContext(),"身份证号不能为空！");
                    return;
                }
                tel = telView.getText().toString().trim();
                if(NaNN.isNull(tel)) {
                    Utils.show(getApplicationContext(),"请输入手机号码！");
                    return;
                }
                if (!isMobileNO(tel)) {
                    Utils.show(getApplicationContext(),"手机号码格式不正确！");
                    return;
                }
                // Both values are needed because relation is sent as the display name and
                // relationId as the item code.
                if(NaNN.isNull(relation) || NaNN.isNull(relationId)) {
                    Utils.show(getApplicationContext(),"请选择关系！");
                    return;
                }
                submit();
                break;
            default:
                break;
		}
	}

	private void initData() {
	}

	@Override
	public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case INIT_RELATIONSHIP_SUCCESS:
                // msg.obj is not read here; the popup is always built from commRelationList.
                // Returning false lets the Handler's own handleMessage run as well.
                addPatientPopupWindow(relationView);
                break;
            default:
                break;
        }
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On RESULT_OK with a non-null relationShip extra, the object travels as msg.obj to
		// handleMessage, which ignores it and opens the popup. A null intent or extras throws
		// inside the try and is only logged.
		switch (requestCode) {
		case RELATION_SELECT:
			switch (resultCode) {
			case RESULT_OK:
				try {
					Bundle extras = data.getExtras();
					CommConfigRelationship relationShip = (CommConfigRelationship) extras.getSerializable("relationShip");
					if (relationShip != null) {
						Message msg = new Message();
						msg.what = INIT_RELATIONSHIP_SUCCESS;
						msg.obj = relationShip;
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					Log.e("选择关系返回异常", "");
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	
	/**
	 * 提交数据
	 * 
	 */
	private void submit() {
		Map<String, String> params = new HashMap<>();
		params.put("verbId", "focusApply");
		params.put("idNo", idNo);
		params.put("mobileTel", tel);
		params.put("name", name);
		params.put("relationName", relation);
        params.put("relationId", relationId);
		User user = StoreMember.getInstance().getMember(this);
		// The user's id and city code come from the stored member, and the other values are the
		// ones that were just checked.
		Retrofit.getApi().FocusApply(user.getUserId(), idNo, tel, name, relation, relationId, user.getCITYCODE())
				.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean success, BaseEntity data, String message) {
				// On failure the server's message is shown and the screen stays open so the user
				// can retry.
				if (!success) {
					Utils.show(getApplicationContext(), message);
					return;
				}
				Utils.show(getApplicationContext(), "提交成功");
				finish();
			}
		}));
	}


    /**
     * 验证手机格式
     */
    private boolean isMobileNO(String mobiles) {

        // Accepts exactly 11 digits: a 3-digit prefix followed by 8 digits. "13800138000" matches
        // as "138" + "00138000". In 15x the class [^4,\D] rejects 4, so "15412345678" fails.
        String telRegex = "^((13[0-9])|(15[^4,\\D])|(18[0-9])|(17[0-9])|(14[5,7])|(17[6-8]))\\d{8}$";

        Pattern p = Pattern.compile(telRegex);
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }


    /********************************添加关注亲友**************************************/

    /**
     * 初始化关注亲友关系类型数据
     */
    private void initRelationShip() {
        // Clearing before each fetch keeps repeated taps from doubling the entries. The list stays
        // empty until the response is parsed.
        commRelationList.clear();
        Map<String, String> params = new HashMap<>();
        params.put("verbId", "findRelation");
        Retrofit.getApi()
                .AddFindRelation("android", StoreMember.getInstance().getMember(this).getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity data, String message) {
                        // A failed call or empty data returns silently, so no popup appears.
                        if (!success || StringUtil.isEmpty(data.getData().toString())) {
                            return;
                        }
                        try {
                            JSONObject all = new JSONObject(data.getData().toString());
                            // A flag of "0" means success, and each array element is parsed in
                            // order so list index i matches radio id i. Any other flag shows the
                            // server's err text.
                            if ("0".equals(all.getString("flag"))) {
                                JSONArray array = all.getJSONArray("data");
                                for (int i = 0; i < array.length(); i++) {
                                    commRelationList.add(JsonUtils.fromJson(array.getJSONObject(i).toString(), CommonRelationBean.class));
                                }
                                // The popup is requested only after every element has parsed. An
                                // exception part way through skips it and leaves a partial list.
                                handler.sendEmptyMessage(INIT_RELATIONSHIP_SUCCESS);
                            } else {
                                Utils.show(getApplicationContext(), all.getString("err"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * 添加关注亲友弹框
     */
    private void addPatientPopupWindow(final EditText relationView) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.comm_select_list, null);

        //添加标题
        TextView title = (TextView) dialogView.findViewById(R.id.popTitle);
        title.setText("选择关系");

        // Full-screen popup; its translucent background covers the rest of the screen.
        popupWindow = new PopupWindow();
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        //取消
        TextView cancel = (TextView) dialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        //选项
        final RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.popGroup);
        for (int i = 0; i < commRelationList.size(); i++) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.comm_select_radio_button_item, null);
            Drawable[] drawables = radioButton.getCompoundDrawables();
            // The item layout must define a right-hand compound drawable (index 2). It is resized
            // to 35x35 pixels and set back, because setCompoundDrawables uses the bounds as given.
            drawables[2].setBounds(0, 0, 35, 35);
            radioButton.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);


            // The id is the list index, so getCheckedRadioButtonId maps straight back into
            // commRelationList.
            radioButton.setId(i);
            radioButton.setText(commRelationList.get(i).getItemName());

            // The first item starts checked, so confirming without touching the list picks item 0.
            if (i == 0) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }

            radioGroup.addView(radioButton, RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);
        }


        TextView sure = (TextView) dialogView.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the choice is read, so confirming always dismisses it.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                // With an empty list no button exists and getCheckedRadioButtonId() returns -1, so
                // nothing is picked.
                if (radioGroup.getCheckedRadioButtonId() < 0) return;
                // The field shows the item name, while relationId keeps the item code that submit
                // sends.
                relation = commRelationList.get(radioGroup.getCheckedRadioButtonId()).getItemName();
                relationView.setText(commRelationList.get(radioGroup.getCheckedRadioButtonId()).getItemName());
                relationId = commRelationList.get(radioGroup.getCheckedRadioButtonId()).getItemCode();
            }
        });


        popupWindow.setContentView(dialogView);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom1);
        // Semi-transparent black ARGB backdrop behind the choices.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.mystyle);
        // Anchored at the bottom of the window's decor view.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }
}
