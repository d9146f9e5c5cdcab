/*
 * Shows a centered list of strings that ignores outside taps, and reports which row the user
 * tapped. Callers fill the list with setUserListEntities, register an OnConfirmListner, then call
 * show. onCreate inflates the layout, sizes the window and binds the private adapter, which reads
 * the same userListEntities list the dialog owns. A tap passes the row index to the listener and
 * closes the dialog, so the caller maps the index back to its own data.
 */
package com.galberex.yikatong.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.util.ScreenTool;

import java.util.ArrayList;
import java.util.List;

public class TicketUserDialog extends Dialog implements AdapterView.OnItemClickListener{

    private Context context;
    private MyAdapter listAdpter;
    /**
     * Backing list shared with the adapter; it starts empty and only grows, since entries are
     * appended rather than replaced.
     */
    private List<String> userListEntities = new ArrayList<>();
    private ListView lv_user;
    private OnConfirmListner Listner;

    public TicketUserDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public TicketUserDialog(Context context){
        this(context, R.style.LodingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        setContentView(R.layout.dialog_ticket_user_list);
        setLocation();
        setCanceledOnTouchOutside(false);
        lv_user = (ListView) findViewById(R.id.lv_ticket_user);
        listAdpter = new MyAdapter();
        lv_user.setAdapter(listAdpter);
        lv_user.setOnItemClickListener(this);
    }


    private void setLocation() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = (int) (ScreenTool.getScreenWidth(context) * 0.85);
        // The size is read once, when onCreate runs on the first show, so entries must be set
        // before that for the height choice to use them. With 8 or more entries the window is
        // fixed at 75% of screen height and the list scrolls; otherwise it wraps its content.
        if (userListEntities.size() > 7) {
            attributes.height = (int) (ScreenTool.getScreenHeight(context) * 0.75);
        } else {
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        attributes.gravity = Gravity.CENTER;
        this.onWindowAttributesChanged(attributes);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (Listner != null) {
            Listner.selectItem(position);
        }
        // Dismissal follows the callback, so the dialog closes on every tap, with or without a
        // listener.
        dismiss();
    }

    public void setUserListEntities(List<String> userListEntities) {
        // Appends to any entries already present, so calling this twice with the same list shows
        // each name twice.
        if (this.userListEntities != null) {
            this.userListEntities.addAll(userListEntities);
        }
    }

    @Override
    public void show() {
        super.show();
        // Refreshing after super.show() covers entries added after the adapter was first bound in
        // onCreate.
        listAdpter.notifyDataSetChanged();
    }

    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return userListEntities.size();
        }

        @Override
        public Object getItem(int position) {
            return userListEntities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_select_city, null);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Color and text are set on every bind because recycled rows keep whatever a previous
            // position left.
            holder.tv_name.setTextColor(ContextCompat.getColor(context,R.color.tv_dark_gray));
            String userEntity = userListEntities.get(position);
            holder.tv_name.setText(userEntity);
            return convertView;
        }

        class ViewHolder {
            private TextView tv_name;
        }

    }


    public void setOnConfirmListner(OnConfirmListner Listner) {
        this.Listner = Listner;
    }

    public interface OnConfirmListner {
        void selectItem(int position);
    }
}
