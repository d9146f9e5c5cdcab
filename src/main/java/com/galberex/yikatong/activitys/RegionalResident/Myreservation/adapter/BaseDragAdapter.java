/*
 * Declares what a draggable adapter must add to BaseAdapter: swapping, removing, hiding and
 * restoring items, ending a drag, and jiaobiao.
 */
package com.galberex.yikatong.activitys.RegionalResident.Myreservation.adapter;

import android.widget.BaseAdapter;

public abstract class BaseDragAdapter extends BaseAdapter{
	
	public abstract void exchange(int startPosition,int endPosition);

	public abstract void removePosition(int position) ;

	public abstract void showAll() ;
	
	public abstract void jiaobiao();
	
	public abstract void hidePosition(int pos);
	
	public abstract void dragEnd();
}
