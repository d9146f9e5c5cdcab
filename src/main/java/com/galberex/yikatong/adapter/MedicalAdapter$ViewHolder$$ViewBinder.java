/*
 * Connects the seventeen TextView fields of MedicalAdapter.ViewHolder to the views in the row
 * passed as source, for ButterKnife. bind walks the ids one by one, asks the Finder for each
 * required view and casts it to TextView. A missing id, or a view of another class, stops the
 * binding with an error naming the field, so a layout that lacks any of these ids cannot be bound
 * at all. unbind clears all seventeen references in the same order. Each id must match the @Bind
 * annotation on the same field, and a field added to one method needs its counterpart in the
 * other.
 */
package com.galberex.yikatong.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;

public class MedicalAdapter$ViewHolder$$ViewBinder<T extends MedicalAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A single local is reused for every lookup; it holds the raw View only until the cast
        // assigns it to the field.
        View view;
        // castView checks the view against TextView at this point, so a layout change of this id
        // to another widget class fails here rather than later when the field is used.
        view = finder.findRequiredView(source, R.id.jcdh, "field 'jcdh'");
        target.jcdh = (TextView) finder.castView(view, R.id.jcdh, "field 'jcdh'");
        view = finder.findRequiredView(source, R.id.idcard, "field 'idcard'");
        target.idcard = (TextView) finder.castView(view, R.id.idcard, "field 'idcard'");
        // The name id here belongs to this row's layout; it is separate from the tv_name used by
        // other adapters.
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.age, "field 'age'");
        target.age = (TextView) finder.castView(view, R.id.age, "field 'age'");
        view = finder.findRequiredView(source, R.id.xb, "field 'xb'");
        target.xb = (TextView) finder.castView(view, R.id.xb, "field 'xb'");
        view = finder.findRequiredView(source, R.id.mzh, "field 'mzh'");
        target.mzh = (TextView) finder.castView(view, R.id.mzh, "field 'mzh'");
        view = finder.findRequiredView(source, R.id.zyh, "field 'zyh'");
        target.zyh = (TextView) finder.castView(view, R.id.zyh, "field 'zyh'");
        view = finder.findRequiredView(source, R.id.cwh, "field 'cwh'");
        target.cwh = (TextView) finder.castView(view, R.id.cwh, "field 'cwh'");
        view = finder.findRequiredView(source, R.id.kb, "field 'kb'");
        target.kb = (TextView) finder.castView(view, R.id.kb, "field 'kb'");
        view = finder.findRequiredView(source, R.id.yz, "field 'yz'");
        target.yz = (TextView) finder.castView(view, R.id.yz, "field 'yz'");
        view = finder.findRequiredView(source, R.id.jcsb, "field 'jcsb'");
        target.jcsb = (TextView) finder.castView(view, R.id.jcsb, "field 'jcsb'");
        view = finder.findRequiredView(source, R.id.jcxm, "field 'jcxm'");
        target.jcxm = (TextView) finder.castView(view, R.id.jcxm, "field 'jcxm'");
        view = finder.findRequiredView(source, R.id.jcbw, "field 'jcbw'");
        target.jcbw = (TextView) finder.castView(view, R.id.jcbw, "field 'jcbw'");
        view = finder.findRequiredView(source, R.id.yxxbx, "field 'yxxbx'");
        target.yxxbx = (TextView) finder.castView(view, R.id.yxxbx, "field 'yxxbx'");
        view = finder.findRequiredView(source, R.id.yxxjl, "field 'yxxjl'");
        target.yxxjl = (TextView) finder.castView(view, R.id.yxxjl, "field 'yxxjl'");
        view = finder.findRequiredView(source, R.id.zdysxm, "field 'zdysxm'");
        target.zdysxm = (TextView) finder.castView(view, R.id.zdysxm, "field 'zdysxm'");
        view = finder.findRequiredView(source, R.id.shysxm, "field 'shysxm'");
        target.shysxm = (TextView) finder.castView(view, R.id.shysxm, "field 'shysxm'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field lets the holder object stay around without keeping the row's views
        // reachable.
        target.jcdh = null;
        target.idcard = null;
        target.name = null;
        target.age = null;
        target.xb = null;
        target.mzh = null;
        target.zyh = null;
        target.cwh = null;
        target.kb = null;
        target.yz = null;
        target.jcsb = null;
        target.jcxm = null;
        target.jcbw = null;
        target.yxxbx = null;
        target.yxxjl = null;
        target.zdysxm = null;
        // This is the last of the seventeen fields, mirroring the final lookup in bind.
        target.shysxm = null;
    }
}
