/*
 * Lists route-search history entries in item_route_search rows, each showing one name taken from a
 * RouteSearchHistoryBean. A name containing 我的位置 is shown with that prefix and the parentheses
 * removed. Rows are recycled through a RouteSearchHolder that ButterKnife binds and that is stored
 * in the view tag.
 */
package com.galberex.yikatong.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Traffic.Model.RouteSearchHistoryBean;
import com.galberex.yikatong.activitys.Traffic.SearchRouteActivity;

import java.util.List;

public class RouteSearchHistoryAdapter extends BaseAdapter{
        public Context context;
        /**
         * Set only by the three-argument constructor, which casts the Activity to
         * SearchRouteActivity and throws ClassCastException for any other activity. The
         * two-argument constructor leaves it null.
         */
        public SearchRouteActivity activity;
        private List<RouteSearchHistoryBean> list;
        /**
         * Scratch value that every getView call rewrites. It carries nothing from one row to the
         * next.
         */
        private String name;
        public RouteSearchHistoryAdapter(Context context,Activity activity,List<RouteSearchHistoryBean> list){
            this.context = context;
            this.activity = (SearchRouteActivity) activity;
            this.list = list;
        }
        public RouteSearchHistoryAdapter(Context context,List<RouteSearchHistoryBean> list){
            this.context = context;
            this.list = list;
        }
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public RouteSearchHistoryBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            RouteSearchHolder holder;
            if(convertView == null){
                convertView = View.inflate(context, R.layout.item_route_search,null);
                holder = new RouteSearchHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (RouteSearchHolder) convertView.getTag();
            }
            // Current-location entries show the stripped name; other rows show the full name.
            if(list.get(position).getName().contains("我的位置")){
                // Removes every 我的位置( and then every closing parenthesis. For example, 我的位置(东门)
                // becomes 东门, and any other closing parentheses in the name are removed as well.
                name = list.get(position).getName().replace("我的位置(","");
                name = name.replace(")","");
                holder.tvRouteName.setText(name);
            }else{
                name = list.get(position).getName();
            }
            // This runs after both branches and shows the name chosen above.
            holder.tvRouteName.setText(name);
            return convertView;
        }
        class RouteSearchHolder implements View.OnClickListener{
            @Bind(R.id.tv_route_search_name)
            TextView tvRouteName;
            int position;
            RouteSearchHolder(View view){
                ButterKnife.bind(this, view);
            }
            @Override
            public void onClick(View v) {
                getItem(position);
            }
        }
}
