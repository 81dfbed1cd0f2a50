/*
 * Runs camera operations for a CameraHolder on the thread of the Looper it is built with, choosing
 * each action by the message's what code. Codes 1 to 5 pass through to the holder's open, close,
 * pause, resume and start-preview methods; for pause and resume, an arg1 of 1 is passed as true.
 * Codes 6 and 7 restart or stop the preview directly on the controller's camera, and do nothing if
 * the controller, device or camera is null.
 */
package app.camera.core;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.tencent.could.aicamare.util.CameraLogger;

/**
 * 作用：负责CameraHolder操作的函数放到这里执行
 */
public class CameraHandler extends Handler {

    public final CameraHolder holder;

    public CameraHandler(CameraHolder holder, Looper looper) {
        super(looper);
        this.holder = holder;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages run one at a time on the looper thread, so the holder calls here happen in the
        // order the messages were sent.
        switch (msg.what){
            case 1:
                holder.openCamera();
                break;
            case 2:
                holder.closeCamera();
               break;
            case 3:
                holder.lifePause(msg.arg1 == 1);
               break;
            case 4:
                holder.lifeResume(msg.arg1 == 1);
               break;
            case 5:
                holder.startPreviewInternal();
                break;
            case 6:
                // Each null check breaks early, so a message that arrives when no camera is open
                // is dropped.
                if(holder.cameraController == null){
                    break;
                }

                if(holder.cameraController.device == null){
                    break;
                }

                Camera camera = holder.cameraController.device.camera;
                if(camera == null){
                    break;
                }

                // prepareCamera runs before startPreview; if either throws, the error is logged
                // through the holder's logger and nothing is rethrown.
                try {
                    holder.cameraController.prepareCamera(camera);
                    camera.startPreview();
                } catch (Exception e) {
                    CameraLogger.error("CameraHolder", "doLifeResume error: e " + e.getLocalizedMessage(), holder.logger);
                }
                break;
            case 7:
                if(holder.cameraController == null){
                    break;
                }

                if(holder.cameraController.device == null){
                    break;
                }

                Camera camera2 = holder.cameraController.device.camera;
                if(camera2 == null){
                    break;
                }
                try {
                    camera2.stopPreview();
                } catch (Exception e) {
                    CameraLogger.error("CameraHolder", "doLifeResume error: e " + e.getLocalizedMessage(), holder.logger);
                }
                break;
            default:
                Log.d("CameraHolder", "default case");
                break;
        }
    }
}
