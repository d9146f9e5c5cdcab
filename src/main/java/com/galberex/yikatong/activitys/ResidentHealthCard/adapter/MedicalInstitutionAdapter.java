/*
 * Shows a list of medical institutions in a RecyclerView, one row per MedicalInstitutionBean with
 * its name, phone and address. Rows are inflated from the item layout. Each holder binds its views
 * through ButterKnife and registers itself as the row's click listener. onBindViewHolder stores
 * the adapter position as the row's tag. The holder's click handler reads that tag back to tell
 * the optional ItemClickListener, set through setOnItemClickListener, which row was tapped.
 */
package com.galberex.yikatong.activitys.ResidentHealthCard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.ResidentHealthCard.bean.MedicalInstitutionBean;

import java.util.ArrayList;
import java.util.List;

public class MedicalInstitutionAdapter extends RecyclerView.Adapter<MedicalInstitutionAdapter.ViewHolder> {
    public Context context;
    /**
     * The constructor replaces this empty list with the caller's list reference rather than a
     * copy, so later changes the caller makes to that list show after a notify call.
     */
    private List<MedicalInstitutionBean> list = new ArrayList<>();
    private MedicalInstitutionAdapter.ItemClickListener mItemClickListener;

    public MedicalInstitutionAdapter(Context context, List<MedicalInstitutionBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MedicalInstitutionAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View v = LayoutInflater.from(context).inflate(R.layout.item_medical_institution, viewGroup, false);
        return new MedicalInstitutionAdapter.ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(MedicalInstitutionAdapter.ViewHolder holder, int position) {
        // The tag is rewritten on every bind because a recycled row moves to another position, and
        // onClick must report the row's current position.
        holder.itemView.setTag(position);
        MedicalInstitutionBean d = list.get(position);

        holder.tvName.setText(d.getHosName());
        holder.tvPhone.setText(d.getHosPhone());
        holder.tvAddress.setText(d.getHosAddr());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.tv_medical_institution_name)
        TextView tvName;
        @Bind(R.id.tv_medical_institution_phone)
        TextView tvPhone;
        @Bind(R.id.tv_medical_institution_address)
        TextView tvAddress;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                // Unboxes the tag set in onBindViewHolder; view and itemView are the same object
                // here, because the listener is set on itemView.
                mItemClickListener.OnItemClick(view, (Integer) itemView.getTag());
            }
        }
    }

    public interface ItemClickListener {
        public void OnItemClick(View v, int Posion);
    }

    public void setOnItemClickListener(MedicalInstitutionAdapter.ItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
