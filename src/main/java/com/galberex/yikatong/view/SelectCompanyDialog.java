/*
 * Shows a list of companies in a dialog, lets the user highlight one row, and reports the chosen
 * row index when the positive button is tapped. The caller fills the list with
 * setCompanyListEntities and sets a confirm listener. onCreate builds the views and the adapter. A
 * row tap stores its index and redraws the list, and the positive button passes that index on. The
 * click handler and the adapter share the selected index, which the adapter reads to color the
 * rows.
 */
package com.galberex.yikatong.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.bean.Company;
import com.galberex.yikatong.util.ScreenTool;

import java.util.ArrayList;
import java.util.List;

public class SelectCompanyDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Context context;
    private ListView lv_city;
    private MyAdapter listAdpter;
    private TextView cancel, positive;
    private OnConfirmListner Listner;
    private List<Company> cityListEntities = new ArrayList<>();
    /**
     * Index of the highlighted row, or -1 when no row has been tapped. It is not reset on dismiss,
     * so a later show keeps the previous choice.
     */
    private int selecePosition = -1;


    public SelectCompanyDialog(Context context) {
        this(context, R.style.LodingDialog);
    }

    public SelectCompanyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Context must be set here before setLocation, which reads it for the screen width.
        context = getContext();
        setContentView(R.layout.dialog_company_list);
        setLocation();
        setCanceledOnTouchOutside(false);
        lv_city = (ListView) findViewById(R.id.lv_city);
        cancel = (TextView) findViewById(R.id.cancel);
        positive = (TextView) findViewById(R.id.positive);
        cancel.setOnClickListener(this);
        positive.setOnClickListener(this);

        listAdpter = new MyAdapter();
        lv_city.setAdapter(listAdpter);
        lv_city.setOnItemClickListener(this);
    }

    private void setLocation() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is 85% of the screen width, truncated: 1080 px gives 918.
        lp.width = (int) (ScreenTool.getScreenWidth(context) * 0.85);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.positive:
                // The index is reported only when a row was tapped and a listener is set. The
                // dialog closes either way.
                if (selecePosition != -1 && Listner != null) {
                    Listner.selectItem(selecePosition);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        selecePosition = i;
        listAdpter.notifyDataSetChanged();
    }

    public void setCompanyListEntities(List<Company> companyList) {
        // Adds to the current entries rather than replacing them, so calling this twice keeps both
        // lists, duplicates included. Null is ignored.
        if (companyList != null)
            cityListEntities.addAll(companyList);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show because the first show triggers onCreate, which creates the
        // adapter. This redraws the rows for any entries added since.
        listAdpter.notifyDataSetChanged();
    }


    public void setOnConfirmListner(OnConfirmListner listner) {
        this.Listner = listner;
    }

    public interface OnConfirmListner {
        void selectItem(int position);
    }

    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return cityListEntities.size();
        }

        @Override
        public Object getItem(int i) {
            return cityListEntities.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            View view;
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_select_city, null);
                viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                viewHolder.tv_status = (TextView) view.findViewById(R.id.tv_status);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }

            // Both branches set a color because recycled row views keep whatever color they were
            // last given.
            if (i == selecePosition) {
                viewHolder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.tv_blue));
            } else {
                viewHolder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.tv_dark_gray));
            }
            Company company = cityListEntities.get(i);
            // The status text is cleared each time so a recycled row shows none.
            viewHolder.tv_status.setText("");
            viewHolder.tv_name.setText(company.getCompName());

            return view;
        }

        class ViewHolder {
            private TextView tv_name;
            private TextView tv_status;
        }
    }
}
