/*
 * Switches the torch on or off through the camera currently held by the CameraManager singleton,
 * fetching it afresh on each call. Any exception is swallowed, so m_isOn keeps its previous value
 * when a step fails before the flag is set. turnOff also calls release on CameraManager after the
 * flash is off.
 */
package com.galberex.yikatong.util;

import android.hardware.Camera;

import com.galberex.yikatong.zxing.camera.CameraManager;

/**
 * 闪光灯控制类
 */

public class LightControl {
	Camera m_Camera;

	/**
	 * turnOn and turnOff update this flag once the flash mode has been applied.
	 */
	boolean m_isOn = false;
	
	public LightControl() {
		
	}

	public boolean getIsOn(){
		return m_isOn;
	}
	
	public void turnOn() {
		try {
			m_Camera = CameraManager.get().getCamera();
			Camera.Parameters parameters = m_Camera.getParameters();
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			m_Camera.setParameters(parameters);
			// Set only after setParameters returns, so the flag never reports a torch that failed
			// to apply.
			m_isOn = true;
		}catch (Exception e) {}
	}

	public void turnOff() {
		try {
			m_Camera = CameraManager.get().getCamera();
			Camera.Parameters parameters = m_Camera.getParameters();
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			m_Camera.setParameters(parameters);
			m_isOn = false;
			// Runs after the flag is cleared, so an exception here still leaves m_isOn false.
			CameraManager.get().release();
		} catch (Exception e) {
		}
	}

}
