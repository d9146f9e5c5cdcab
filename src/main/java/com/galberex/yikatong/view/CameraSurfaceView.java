/*
 * Shows a live camera preview on its surface and saves a still photo as a JPEG file. The surface
 * callbacks drive the camera lifecycle: surfaceCreated opens the camera through openDriver,
 * applies sizes and focus once per opened camera, and starts the preview, while surfaceDestroyed
 * stops the preview and releases the camera. takePicture autofocuses, shows a progress dialog, and
 * hands the JPEG bytes to myjpegCallback. That callback decodes the bytes, rotates or crops them
 * by camera id and the isIdcard flag, writes the file at the given path and reports it to the
 * PhotographListener. The mCamera and previewing fields are shared by the synchronized methods and
 * the callbacks.
 */
package com.galberex.yikatong.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.galberex.yikatong.util.ScreenTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

@SuppressWarnings("deprecation")
public class CameraSurfaceView extends SurfaceView implements
        SurfaceHolder.Callback {

    private SurfaceHolder mSurfacHolder;
    private Camera mCamera;
    /**
     * Read only in the back-camera branch of myjpegCallback: true crops a fixed central region
     * without rotating, false rotates the photo by 90 degrees.
     */
    public boolean isIdcard=true;
    public static final int BEHINDACMERA = 0;
    public static final int FRONTACMERA = 1;
    /**
     * Only 0 and 1 have a branch in myjpegCallback; a negative id makes open pick the first
     * back-facing camera.
     */
    private int requestedCameraId = BEHINDACMERA;
    /**
     * Target size in pixels, the screen size by default; setCameraParams uses it to choose camera
     * sizes and to size this view.
     */
    private int mWidth;
    private int mHeight;
    private Context mContext;
    /**
     * Cleared when openDriver opens a new camera, so camera parameters are applied once per opened
     * camera.
     */
    private boolean initialized;
    /**
     * Guards startPreview and stopPreview; stopPreview only releases the camera while this is
     * true.
     */
    private boolean previewing;
    private String filePath;
    private AlertDialog dialog;
    private PhotographListener listener;
    /**
     * Last parameters read from the camera; the flash methods and setCameraParams overwrite it.
     */
    private Camera.Parameters parameters;
    /**
     * Unlike the two-argument constructor, this one neither reads the screen size nor registers
     * the surface callback, so surface events do not open the camera.
     */
    public CameraSurfaceView(Context context) {
        super(context);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mWidth = ScreenTool.getScreenWidth(context);
        mHeight = ScreenTool.getScreenHeight(context);
        // Registers this view as its own holder callback, which is what makes surfaceCreated open
        // the camera.
        initView();
    }

    private void initView() {
        mSurfacHolder = this.getHolder();
        mSurfacHolder.addCallback(this);
        //  Deprecated
        mSurfacHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Takes effect only when open is next called, that is after the current camera has been
     * released.
     */
    public void setCameraId(int cameraId) {
        requestedCameraId = cameraId;
    }

    /**
     * Must be called before the camera opens; setCameraParams reads these values only once per
     * opened camera.
     */
    public void setCameraSize(int w, int h) {
        mWidth = w;
        mHeight = h;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // If opening fails the exception is only logged; startPreview then does nothing because
        // mCamera is still null.
        try {
            openDriver(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // Restarts the preview directly without touching the previewing flag.
        if (mCamera != null)
            mCamera.startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Also releases the camera, so the next surfaceCreated opens a new one.
        stopPreview();
    }

    /**
     * 开始预览
     */
    public synchronized void startPreview() {
        if (mCamera != null && !previewing) {
            mCamera.startPreview();
            previewing = true;
        }
    }

    /**
     * 停止预览，释放Camera
     */
    public synchronized void stopPreview() {
        // The camera is released only when a preview was running; a camera opened but never
        // previewed is kept.
        if (mCamera != null && previewing) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            previewing = false;
        }
    }

    /**
     * 打开闪光灯
     */
    public synchronized void openLight() {
        if (mCamera != null) {
            // Reads, changes and writes back the parameters, and does nothing when no camera is
            // open; offLight does the same with FLASH_MODE_OFF.
            parameters = mCamera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            mCamera.setParameters(parameters);
        }
    }

    /**
     * 关闭闪光灯
     */
    public synchronized void offLight() {
        if (mCamera != null) {
            parameters = mCamera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(parameters);
        }
    }

    /**
     * Opens the camera only when none is held, and throws IOException when open() returns null.
     * Parameters are applied whenever a new camera is opened, because initialized is reset then.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = mCamera;
        if (theCamera == null) {
            theCamera = open(requestedCameraId);
            if (theCamera == null) {
                throw new IOException();
            }
            mCamera = theCamera;
            initialized = false;
        }
        // The preview target is set on every call, even when the camera was already held.
        theCamera.setPreviewDisplay(holder);

        if (!initialized) {
            initialized = true;
            setCameraParams(theCamera, mWidth, mHeight);
        }
    }

    public Camera open(int requestedCameraId) {
        try {
            // Returns null rather than throwing when there are no cameras, when an explicit id is
            // out of range, or on any exception; openDriver turns that null into IOException.
            int numCameras = Camera.getNumberOfCameras();
            if (numCameras == 0) {
                return null;
            }

            boolean explicitRequest = requestedCameraId >= 0;

            if (!explicitRequest) {
                // Select a camera if no explicit camera requested
                int index = 0;
                // Stops at the first back-facing camera; if none is found, index ends equal to
                // numCameras, which leads to opening camera 0 below.
                while (index < numCameras) {
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    Camera.getCameraInfo(index, cameraInfo);
                    if (Camera.CameraInfo.CAMERA_FACING_BACK == cameraInfo.facing) {
                        break;
                    }
                    index++;
                }
                // The chosen index replaces the negative request for the opening below; the
                // field keeps its own value.
                requestedCameraId = index;
            }

            Camera camera = null;
            if (requestedCameraId < numCameras) {
                camera = Camera.open(requestedCameraId);
            } else {
                // An explicit id beyond the camera count yields null; only an automatic choice
                // falls back to camera 0.
                if (explicitRequest) {
                    camera = null;
                } else {
                    camera = Camera.open(0);
                }
            }
            return camera;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Picks picture and preview sizes that match the height-to-width ratio of the target size and
     * resizes this view to the chosen picture ratio. It also sets JPEG quality, portrait display
     * and continuous focus, all in one setParameters call.
     */
    private void setCameraParams(Camera camera, int mWidth, int mHeight) {
        parameters = camera.getParameters();
        List<Camera.Size> pictureSizeList = parameters.getSupportedPictureSizes();
        // Height over width, so a 1080x1920 target gives about 1.778, which is matched against
        // sizes listed as width over height, such as 1920x1080.
        float reqRatio = ((float) mHeight) / mWidth;

        Camera.Size pictureSize = getProperSize(pictureSizeList, reqRatio);
        if (null == pictureSize) {
            // With no matching size the camera's current picture size is kept.
            pictureSize = parameters.getPictureSize();
        }

        float curRatio = ((float) pictureSize.width) / pictureSize.height;
        parameters.setPictureSize(pictureSize.width, pictureSize.height);

        int picHeight = mHeight;
        // The view keeps the target height and takes its width from the picture ratio: a height of
        // 1920 with a 1920x1080 picture gives 1920 * 1.778 = 3413 pixels wide, centred in the
        // parent RelativeLayout.
        int picWidth = (int) (picHeight * curRatio);


        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(picWidth, picHeight);
        Log.i("sur","width="+picWidth+"  ,height="+picHeight);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.setLayoutParams(layoutParams);

        List<Camera.Size> previewSizeList = parameters.getSupportedPreviewSizes();
        for (Camera.Size s : previewSizeList) {
            Log.i("camera", "previewSizeList size.width=" + s.width + "  size.height=" + s.height);
        }
        Camera.Size preSize = getProperSize(previewSizeList, reqRatio);
        // Without a match the preview size stays at the camera's current value.
        if (null != preSize) {
            Log.i("camera", "preSize.width=" + preSize.width + "  preSize.height=" + preSize.height);
            parameters.setPreviewSize(preSize.width, preSize.height);
        }
        parameters.setJpegQuality(100);
        // Rotates only the on-screen preview by 90 degrees; the saved JPEG bytes are rotated
        // separately in myjpegCallback.
        camera.setDisplayOrientation(90);
        // Continuous-picture focus is set only when the camera lists it as supported.
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        camera.cancelAutoFocus();
    }

    /**
     * Returns the first size whose width-to-height ratio equals screenRatio exactly as a float,
     * else the first size with exactly 16/9, else null; an empty list gives null.
     */
    private Camera.Size getProperSize(List<Camera.Size> pictureSizeList, float screenRatio) {
        Camera.Size result = null;

        for (Camera.Size size : pictureSizeList) {
            float curRatio = ((float) size.width) / size.height;
            if (curRatio - screenRatio == 0) {
                result = size;
                break;
            }
        }
        if (null == result) {
            for (Camera.Size size : pictureSizeList) {
                float curRatio = ((float) size.width) / size.height;
                if (curRatio == 16f / 9) {
                    result = size;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Does nothing while no camera is open. The path is kept in filePath for the JPEG callback, so
     * a second call before that callback runs replaces it.
     */
    public synchronized void takePicture(final String path) {
        if (mCamera!=null){
            filePath=path;
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    // Runs whether or not focus succeeded; the dialog is dismissed by
                    // myjpegCallback, or here if takePicture throws.
                    showDialog();
                    try {
                        mCamera.takePicture(null, rawCall, myjpegCallback);
                    } catch (Exception e) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }
            });
        }
    }


    /**
     * Plays the system shutter sound through MediaPlayer when the notification stream volume is
     * not zero; playback errors are ignored.
     */
    Camera.PictureCallback rawCall = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            AudioManager meng = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            int volume = meng.getStreamVolume(AudioManager.STREAM_NOTIFICATION);

            if (volume != 0) {
                try {
                    Uri shootMP3 = Uri.parse("/system/media/audio/ui/camera_click.ogg");
                    MediaPlayer meidiaPlayer = MediaPlayer.create(getContext(), shootMP3);
                    meidiaPlayer.start();
                } catch (Exception e) {

                }

            }
        }
    };

    /**
     * Decodes the JPEG, rotates or crops it according to requestedCameraId and isIdcard, saves it
     * to filePath as JPEG at quality 100 and passes the path to the listener. Any failure is only
     * logged and the listener is not called, but the dialog is dismissed in every case.
     */
    Camera.PictureCallback myjpegCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            try {

                //获取图片并裁剪
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);

                options.inPreferredConfig = Bitmap.Config.RGB_565;
                // Decodes at a quarter of each side in RGB_565, so a 4000x3000 photo becomes a
                // 1000x750 bitmap.
                options.inSampleSize = 4;
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                Matrix matrix = new Matrix();
                Bitmap cropBitmap = null;
                // With any id other than FRONTACMERA or BEHINDACMERA, cropBitmap stays null,
                // compress throws, and the catch block only logs it.
                switch (requestedCameraId) {
                    case FRONTACMERA:
                        matrix.preRotate(270);
                        cropBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        break;
                    case BEHINDACMERA:
                        if (isIdcard){
                            // Keeps a fixed fraction of the unrotated bitmap: for 1000x750 this is
                            // x=161, y=82, 650 wide and 588 high.
                            int cropX = (int) (bitmap.getWidth() * 0.161);
                            int cropY = (int) (bitmap.getHeight() * 0.110);
                            int cropWidth = (int) (bitmap.getWidth() * 0.650);
                            int cropHeight = (int) (bitmap.getHeight() * 0.784);
                            cropBitmap = Bitmap.createBitmap(bitmap, cropX, cropY, cropWidth, cropHeight, matrix, true);
                        }else {
                            matrix.preRotate(90);
                            cropBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        }
                        break;
                }
                File file = new File(filePath);
                FileOutputStream outputStream = new FileOutputStream(file);

                //将图片写入到本地文件中
                cropBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.close();
                cropBitmap.recycle();
                if (listener != null) {
                    listener.complete(filePath);
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
            if (dialog != null) {
                dialog.dismiss();
            }

        }
    };

    /**
     * 显示提示
     *
     */
    private void showDialog() {
        // Indeterminate progress dialog with an empty title; it replaces the dialog field, which
        // both the focus callback and myjpegCallback dismiss.
        dialog = ProgressDialog.show(getContext(), "", "Loading. Please wait...", true);
        dialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Receives the saved file path after each successful save.
     */
    public void setPhotographListener(PhotographListener listener) {
        this.listener = listener;
    }

    public interface PhotographListener {
        void complete(String url);
    }

    /**
     * Same field as the public isIdcard, read when the next JPEG arrives.
     */
    public void setIdcard(boolean idcard) {
        isIdcard = idcard;
    }
}
