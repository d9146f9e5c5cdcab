/*
 * Shows RelativeListBean entries as basic_relative_item rows and picks the layout from the
 * validation flag. Rows flagged "0" show the bean's name, ID number, a sex worked out from that ID
 * number and the phone, with a 取消关注 button. Other rows show the phone-side name, ID, sex and
 * phone, with a 接受关注 button. Either button sends the row id and the member's city code through
 * Retrofit, and reloadCall reports success to the Handler given to setHandler.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.RelativeListBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.NaNN;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RelativeAdapter extends BaseAdapter{
    /**
     * Held by reference. setList swaps it without notifying, so the caller refreshes the list view
     * afterwards.
     */
    private List<RelativeListBean>list = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Overwritten by every getView call and never stored in a row tag.
     */
    private ViewHolder holder;
    /**
     * Optional; without it, successful requests send no message.
     */
    private Handler handler;
    protected CustomProgressDialog progressDialog = null;
    static class ViewHolder{
        TextView name,idNo,sex,telephone;
        Button btn;
    }
    public RelativeAdapter(List<RelativeListBean> list,Context context){
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        holder =null;
        // Every call inflates a new row and ignores convertView, so the holder and click listener
        // are always built fresh.
        convertView = inflater.inflate(R.layout.basic_relative_item, null);
        holder = new ViewHolder();
        holder.name = (TextView) convertView.findViewById(R.id.name);
        holder.idNo = (TextView) convertView.findViewById(R.id.id_no);
        holder.sex = (TextView) convertView.findViewById(R.id.relative_sex);
        holder.telephone = (TextView) convertView.findViewById(R.id.relative_phone);
        holder.btn = (Button) convertView.findViewById(R.id.relative_btn);
        // Read once and captured by the button listeners, so a tap acts on the id this row was
        // bound with.
        final String id = list.get(position).getId();
        // Flag "0" selects the 取消关注 layout; any other value, null included, takes the accept
        // branch.
        if ("0".equals(list.get(position).getValidationFlag())){
                StringBuilder nameBuilder=new StringBuilder(list.get(position).getName());
            // When NaNN.isNotNull accepts the relation name, it is appended in full-width
            // brackets, so name A with relation B reads A（B）.
            if (NaNN.isNotNull(list.get(position).getRelationName())){
                  nameBuilder.append("（");
                  nameBuilder.append(list.get(position).getRelationName());
                  nameBuilder.append("）");
            }
            String temp =list.get(position).getIdNo();
            holder.name.setText(nameBuilder.toString());
            holder.idNo.setText(list.get(position).getIdNo());
            // Stays 1, shown as 男, when the ID number is neither 18 nor 15 characters long.
            int sex1 = 1;
            // An 18-character value is read at index 16 and a 15-character one at index 14. For
            // example, an 18-character value ending 23 gives 2, even, so 女; one ending 35 gives 3,
            // odd, so 男. A non-digit there makes Integer.parseInt throw NumberFormatException.
            if(temp.length()==18){
                String code = temp.substring(16);
                sex1 = Integer.parseInt(code.substring(0,1));
            }
            else if(temp.length()==15){
                String code = temp.substring(14,15);
                sex1 = Integer.parseInt(code);
            }
            if(sex1%2==0){
                holder.sex.setText("女");
            }else {
                holder.sex.setText("男");
            }
            holder.telephone.setText(list.get(position).getPhone());
            holder.btn.setBackgroundResource(R.drawable.relativies_refuse_button);
            holder.btn.setText("取消关注");
            holder.btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					releaseFocus(id);
				}
			});
        }else{
            StringBuilder nameBuilder;
            String phoneName=list.get(position).getPhoneName();
            // A null phone name starts the label empty rather than passing null to StringBuilder.
            if(phoneName==null){
            	nameBuilder=new StringBuilder("");
            }
            else {
            	nameBuilder= new StringBuilder(list.get(position).getPhoneName());
            }
          if (NaNN.isNotNull(list.get(position).getRelationName())){
              nameBuilder.append("（");
              nameBuilder.append(list.get(position).getRelationName());
              nameBuilder.append("）");
            }
              holder.name.setText(nameBuilder.toString());
              holder.idNo.setText(list.get(position).getPhoneIdNo());
              // In this branch sex is the name the bean supplies; nothing is derived from the ID
              // number.
              holder.sex.setText(list.get(position).getPhoneCommConfigSexName());
              holder.telephone.setText(list.get(position).getPhoneMobileTel());
              holder.btn.setBackgroundResource(R.drawable.relativies_accept_button);
              holder.btn.setText("接受关注");
              holder.btn.setOnClickListener(new View.OnClickListener() {
  				
  				@Override
  				public void onClick(View v) {
  					acceptFocus(id);
  				}
  			});
        }
        return convertView;
    }

    /**
     * Both focus actions send the row's id and then ask the screen to reload the list (message 2).
     */
    private void releaseFocus(String id){
        Map<String ,Object> map =new HashMap<>();
        map.put("verbId","releaseFocus");//释放
        // The member's city code is read from StoreMember when the button is tapped and sent with
        // the id.
        Retrofit.getApi().ReleaseFocus(id, StoreMember.getInstance().getMember(context).getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(reloadCall));
    }
    protected void acceptFocus(String id){
        Map<String,Object> map = new HashMap<>();
        map.put("verbId","acceptApply");
        Retrofit.getApi().AcceptApply(id, StoreMember.getInstance().getMember(context).getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(reloadCall));
    }

    /**
     * Shared by both requests. A failure sends nothing, so the list reloads only after the server
     * reports success.
     */
    private final ApiCall<BaseEntity> reloadCall = new ApiCall<BaseEntity>() {
        @Override
        public void onResult(boolean success, BaseEntity data, String message) {
            if (success && handler != null) {
                handler.sendEmptyMessage(2);
            }
        }
    };
    public List<RelativeListBean> getList() {
        return list;
    }
    public void setList(List<RelativeListBean> list){
        this.list = list;
    }

}
