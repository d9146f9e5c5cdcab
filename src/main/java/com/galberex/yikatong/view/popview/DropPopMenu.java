/*
 * Builds, in code, a popup whose content is a small triangle view stacked over a ListView. The
 * list's adapter reads menuList and itemTextColor directly, so the setters only replace that state
 * and call notifyDataSetChanged. show places the popup under the anchor with their right edges
 * aligned. A row click dismisses the popup and then passes the matching MenuItem to the listener.
 */
package com.galberex.yikatong.view.popview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down menu shown under an anchor view: a small triangle pointing at the anchor over a
 * list of MenuItems. Picking one closes the menu and reports it to the OnItemClickListener.
 */
public class DropPopMenu {
    private final Context context;
    private final PopupWindow popupWindow;
    private final TriangleView triangleView;
    private final ListView listView;
    private final List<MenuItem> menuList = new ArrayList<>();
    private int itemTextColor = Color.BLACK;
    private OnItemClickListener onItemClickListener;

    public DropPopMenu(Context context) {
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        triangleView = new TriangleView(context);
        // The triangle is 16x8 dp and sits at the right edge with a 12 dp margin, so it points up
        // near the right end of the menu.
        LinearLayout.LayoutParams triangleParams = new LinearLayout.LayoutParams((int) (16 * density), (int) (8 * density));
        triangleParams.gravity = Gravity.RIGHT;
        triangleParams.rightMargin = (int) (12 * density);
        content.addView(triangleView, triangleParams);
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setDivider(new ColorDrawable(Color.parseColor("#e5e5e5")));
        listView.setDividerHeight(1);
        // adapter is set by a field initializer, and all initializers run before the constructor
        // body, so it is already set here even though it is declared below.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes before the listener runs, and also when no listener is set.
                popupWindow.dismiss();
                if (onItemClickListener != null) {
                    // This list has no header rows, so position indexes menuList directly.
                    onItemClickListener.onItemClick(parent, view, position, id, menuList.get(position));
                }
            }
        });
        content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The width is fixed at 140 dp; the last argument makes the popup focusable.
        popupWindow = new PopupWindow(content, (int) (140 * density), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With a background set and outside touches enabled, a tap outside the popup dismisses it.
        popupWindow.setOutsideTouchable(true);
    }

    public void setTriangleIndicatorViewColor(int color) {
        triangleView.paint.setColor(color);
        triangleView.invalidate();
    }

    public void setBackgroundResource(int resId) {
        listView.setBackgroundResource(resId);
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
        adapter.notifyDataSetChanged();
    }

    /**
     * Copies the entries into its own list, so later changes to the caller's list do not reach the
     * menu until setMenuList is called again.
     */
    public void setMenuList(List<MenuItem> menuList) {
        this.menuList.clear();
        this.menuList.addAll(menuList);
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void show(View anchor) {
        // An offset of anchor width minus popup width lines up the right edges: a 48 dp anchor
        // under a 140 dp popup gives -92 dp, which shifts the menu left.
        popupWindow.showAsDropDown(anchor, anchor.getWidth() - popupWindow.getWidth(), 0);
    }

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return menuList.size();
        }

        @Override
        public Object getItem(int position) {
            return menuList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The list may pass back an old row for reuse; every row made here is a TextView, so
            // the cast holds. Color and title are set on every call because reused rows still
            // carry their old values.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(context);
                int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
                textView.setPadding(pad, pad, pad, pad);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(15);
            }
            textView.setTextColor(itemTextColor);
            textView.setText(menuList.get(position).getItemTitle());
            return textView;
        }
    };

    private static class TriangleView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        TriangleView(Context context) {
            super(context);
            paint.setColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            // The apex is at top center and the base runs along the bottom, giving a triangle that
            // points up at the anchor.
            path.moveTo(getWidth() / 2f, 0);
            path.lineTo(getWidth(), getHeight());
            path.lineTo(0, getHeight());
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId, MenuItem menuItem);
    }
}
