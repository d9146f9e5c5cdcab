/*
 * ListView adapter over PA6098DetailBean cards that inflates item_bank_card rows and reuses them
 * through a holder. setCards swaps the list and redraws it, and a null list shows no rows.
 */
package com.galberex.yikatong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.PABean.PA6098DetailBean;
import com.galberex.yikatong.R;

import java.util.List;

/**
 * 银行卡列表：每行显示开户行和卡号尾号。
 */
public class BankCardListAdapter extends BaseAdapter {
    private List<PA6098DetailBean> cards;
    private Context mContext;

    public BankCardListAdapter(List<PA6098DetailBean> cards, Context context) {
        this.cards = cards;
        this.mContext = context;
    }

    /**
     * Keeps the caller's list itself, so later changes to it appear only after another
     * notifyDataSetChanged.
     */
    public void setCards(List<PA6098DetailBean> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cards == null ? 0 : cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankCardHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_bank_card, null);
            holder = new BankCardHolder();
            holder.tvBankName = (TextView) convertView.findViewById(R.id.tv_bank_name);
            holder.tvCardNo = (TextView) convertView.findViewById(R.id.tv_card_no);
            convertView.setTag(holder);
        } else {
            holder = (BankCardHolder) convertView.getTag();
        }
        PA6098DetailBean card = cards.get(position);
        holder.tvBankName.setText(card.getBankName());
        String acctId = card.getAcctId();
        // Numbers longer than four characters show only their last four, so 1234567890 becomes
        // 尾号7890; shorter numbers and null are shown unchanged.
        holder.tvCardNo.setText(acctId != null && acctId.length() > 4
                ? "尾号" + acctId.substring(acctId.length() - 4) : acctId);
        return convertView;
    }

    class BankCardHolder {
        TextView tvBankName;
        TextView tvCardNo;
    }
}
