/*
 * Wraps a full-size ListView in a RelativeLayout and, as the list scrolls, works out which row
 * sits in the middle of the visible rows. When that middle row changes, it is passed to the
 * WheelAdapter so the adapter can restyle its rows, and its item goes to the select listener.
 * setAdapter must be called before any selection is reported.
 */
package com.galberex.yikatong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galberex.yikatong.activitys.RegionalResident.intelligencedoctor.adapter.WheelAdapter;

public class ScrollList extends RelativeLayout implements AbsListView.OnScrollListener {
    public interface IOnItemSelectListener{void onItemSelect(String tag);}
    private int mMiddlePosition;
    private Context mContext;
    private ListView mListView;
    private WheelAdapter mAdapter;
    private IOnItemSelectListener listener;
    private int mMiddleNumber = -1;//中间偏移
    /**
     * Middle position from the previous onScroll call. It starts at 0, so a first middle row of 0
     * is not reported until the middle moves away and back.
     */
    private int lastPosition;
    public void setOnItemSelectListener(IOnItemSelectListener listener) {
        this.listener = listener;
    }

    public void setAdapter(WheelAdapter adapter){
        mAdapter = adapter;
        mListView.setAdapter(mAdapter);
    }
    public ScrollList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }
    public ScrollList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollList(Context context) {
        this(context, null);
    }

    private void init(){
        mListView = new ListView(mContext);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mListView.setLayoutParams(param);
        mListView.setOnScrollListener(this);
        addView(mListView);
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The middle index is the first visible row plus half the visible count, rounded down:
        // first 3 with 5 visible gives 3 + 2 = 5.
        mMiddlePosition = firstVisibleItem + visibleItemCount/2;
        if( mAdapter !=null && mMiddlePosition != lastPosition) {
            mAdapter.setMiddlePos(mMiddlePosition);
            mAdapter.notifyDataSetChanged();
            listener.onItemSelect(mAdapter.getItem(mMiddlePosition));

        }
        // Recorded even when no adapter is set, so later callbacks for the same middle row do
        // nothing.
        lastPosition = mMiddlePosition;

    }




}
