/*
 * Keeps one shared instance, created on the first get(), whose getCamera() opens the default
 * camera on its first call and returns that same camera until release() frees it, after which the
 * next getCamera() opens a new one.
 */
package com.galberex.yikatong.zxing.camera;

import android.hardware.Camera;

/**
 * 描述：	      扫码用相机（单例，首次取用时打开后置相机）
 */
@SuppressWarnings("deprecation")
public final class CameraManager {
    private static CameraManager cameraManager;
    private Camera camera;

    private CameraManager() {
    }

    public static CameraManager get() {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
        return cameraManager;
    }

    public Camera getCamera() {
        if (camera == null) {
            camera = Camera.open();
        }
        return camera;
    }

    public void release() {
        if (camera != null) {
            camera.release();
            // Clearing the field keeps getCamera() from handing out a camera that has already been
            // released.
            camera = null;
        }
    }
}
