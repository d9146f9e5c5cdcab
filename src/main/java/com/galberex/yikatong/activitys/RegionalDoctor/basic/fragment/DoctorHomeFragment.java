/*
 * Inflates the doctor home layout and binds this fragment's ButterKnife-annotated members to the
 * inflated view.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;
import com.galberex.yikatong.baseaction.BaseFragment;

public class DoctorHomeFragment extends BaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passing container with attachToRoot false applies its layout params without attaching
		// the view here.
		View view = inflater.inflate(R.layout.fragment_doctor_home, container, false);
		ButterKnife.bind(this, view);
		return view;
	}
}
