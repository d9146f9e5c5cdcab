/*
 * Connects the three TextView fields of a MedicalInstitutionAdapter.ViewHolder to views inside its
 * row layout, and clears them again on unbind. ButterKnife reaches this binder when the holder's
 * constructor calls ButterKnife.bind(this, itemView).
 */
package com.galberex.yikatong.activitys.ResidentHealthCard.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;

public class MedicalInstitutionAdapter$ViewHolder$$ViewBinder<T extends MedicalInstitutionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with a message naming the field if the id is not in the row
        // layout, so all three ids must exist there.
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_medical_institution_name, "field 'tvName'"), R.id.tv_medical_institution_name, "field 'tvName'");
        target.tvPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_medical_institution_phone, "field 'tvPhone'"), R.id.tv_medical_institution_phone, "field 'tvPhone'");
        target.tvAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_medical_institution_address, "field 'tvAddress'"), R.id.tv_medical_institution_address, "field 'tvAddress'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
    }
}
