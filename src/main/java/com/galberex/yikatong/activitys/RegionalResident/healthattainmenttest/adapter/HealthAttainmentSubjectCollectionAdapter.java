/*
 * Lists collected questions in swipeable rows that show the question name and hide a delete button
 * until the row is swiped. getView binds each row through a ViewHolder and records the row's
 * SwipeLayout in a map keyed by position. It also attaches one swipe listener per holder. All rows
 * share that map and one open flag, so the listeners and the two close methods can keep one row
 * open and close the rest. Tapping delete posts an AttainmentCollectionItemPositionEvent with the
 * row position on the default EventBus, and the event's subscriber removes the item.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.bean.AttainmentCollectionItemPositionEvent;
import com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.bean.SubjectCollectionBean;
import com.galberex.yikatong.view.SwipeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 健康素养题目收藏列表
 */
public class HealthAttainmentSubjectCollectionAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * 数据源
     */
    private List<SubjectCollectionBean> list;
    private final View.OnClickListener myListener;

    public HealthAttainmentSubjectCollectionAdapter(Context mContext, List<SubjectCollectionBean> list, View.OnClickListener myListener) {
        this.mContext = mContext;
        this.list = list;
        this.myListener = myListener;

    }


    /**
     * 重新设置数据源
     */
    public void getList(List<SubjectCollectionBean> list) {
        // Only swaps the reference, so the caller must call notifyDataSetChanged afterwards for
        // the list to redraw.
        this.list = list;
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

    @SuppressLint("UseSparseArrays")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // position is final so the delete listener below can capture it for this bind.
        final SubjectCollectionBean bean = list.get(position);
        if (bean == null) {
            return null;
        }
        final ViewHolder holder;
        // Inflates the layout and finds the child views only for a new row; a recycled row gets
        // its holder back from the view tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.healthattainment_subjectcollection_item, null);
            holder = new ViewHolder();
            holder.subjectcollection_tv = (TextView) convertView.findViewById(R.id.subjectcollection_tv);
            holder.subjectcollection_rl = (LinearLayout) convertView.findViewById(R.id.subjectcollection_rl);
            holder.swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipeLayout);
            holder.lv_tv_dele = (TextView) convertView.findViewById(R.id.lv_tv_dele);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (bean.questionName!=null){
            holder.subjectcollection_tv.setText(bean.questionName);
        }
        // Created lazily on the first bind, which is why closeDelteBt checks for null when it is
        // called before any row exists.
        if (isSwipeLayoutMap == null) {
            isSwipeLayoutMap = new HashMap<>();
        }
        // Keyed by position, so a recycled SwipeLayout is re-registered under its new position.
        // Its older key is dropped first.
        isSwipeLayoutMap.values().remove(holder.swipeLayout);
        isSwipeLayoutMap.put(position, holder.swipeLayout);
        // Updated on every bind because the swipe listener below is attached only once and reads
        // the row's current position from here.
        holder.position = position;
        // The flag limits registration to the holder's first bind, and later binds reuse that same
        // listener.
        if (!holder.swipeListenerAdded) {
        holder.swipeListenerAdded = true;
        holder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            // Position this row held when it last opened; on release it is compared with
            // holder.position to detect that the holder was rebound.
            private int openPosition;

            @Override
            public void onOpen(SwipeLayout swipeLayout) {
                openPosition = holder.position;
                // All rows share this flag, so opening any row marks the whole list as having an
                // open delete button.
                isOpenCloseStatus = true;
            }

            @Override
            public void onClose(SwipeLayout swipeLayout) {
                // Closes every row only when no row is marked open; closeDelteBt also clears the
                // flag.
                if (!isOpenCloseStatus) {
                    closeDelteBt();
                }
            }

            @Override
            public void onUpdate(SwipeLayout swipeLayout, int leftOffset, int topOffset) {
            }


            @Override
            public void onHandRelease(SwipeLayout swipeLayout, float xvel, float yvel) {
                // xvel小于0是左滑，大于0是右滑，等于0是松手滑动
                if (isOpenCloseStatus) { // 如果是打开的
                    if (xvel < 0) { // 左滑拖拽的时候
                        // Example: a row opened at position 3 and still bound to 3 stays open
                        // while the others close. If the holder was rebound to 10 after opening, 3
                        // differs from 10 and every row closes.
                        if (openPosition == holder.position) {
                            closeDelteBtbyPosition(openPosition);// 保持该项打开，关闭其他项
                        } else {
                            closeDelteBt();// 此时执行关闭所有的
                        }
                    }
                    if (xvel > 0) {
                        closeDelteBt();  // 右滑动的时候就执行
                    }
                    if (xvel == 0) {
                        closeDelteBt();
                    }
                }
            }
        });
        }

        // Set again on every bind because the listener captures this bind's position; a recycled
        // row would otherwise post its old position.
        holder.lv_tv_dele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AttainmentCollectionItemPositionEvent messageEvent = new AttainmentCollectionItemPositionEvent();
                // msgId is not set here, so subscribers receive it as null.
                messageEvent.flag = position;
                EventBus.getDefault().post(messageEvent);// 删除此项目
            }
        });
        return convertView;
    }

    /**
     * 按位置保存每个item的滑动布局
     */
    private Map<Integer, SwipeLayout> isSwipeLayoutMap;
    /**
     * 存放打开的位置item的状态
     */
    private boolean isOpenCloseStatus;

    /**
     * 打开指定位置的，关闭其他的
     */
    public void closeDelteBtbyPosition(int position) {
        // Relies on getView having already created the map. The Integer keys unbox for the
        // comparison, so position 3 matches key 3. The open flag is left unchanged.
        for (Map.Entry<Integer, SwipeLayout> entry : isSwipeLayoutMap.entrySet()) {
            if (entry.getKey() == position) {
                entry.getValue().open();
            } else {
                entry.getValue().close();
            }
        }
    }

    /**
     * 关闭删除按钮
     */
    public void closeDelteBt() {
        // There is nothing to close before the first row is bound.
        if (isSwipeLayoutMap == null) {
            return;
        }
        for (Map.Entry<Integer, SwipeLayout> entry : isSwipeLayoutMap.entrySet()) {
            entry.getValue().close();
        }
        // Clearing the flag makes later hand releases skip their open-row handling until some row
        // opens again.
        isOpenCloseStatus = false;
    }


    class ViewHolder {
        TextView subjectcollection_tv;
        LinearLayout subjectcollection_rl;
        SwipeLayout swipeLayout;
        TextView lv_tv_dele;
        int position;
        boolean swipeListenerAdded;
    }
}
