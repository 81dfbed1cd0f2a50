/*
 * Handles the result of an autofocus request: it clears the owner's focusing flag, logs the
 * outcome and notifies the owner's event listener if one is set.
 */
package app.camera.core;

import android.hardware.Camera;

/**
 * 作用：对焦回调
 */
public class CameraFocusCallback implements Camera.AutoFocusCallback {

    public final CameraController owner;

    public CameraFocusCallback(CameraController owner) {
        this.owner = owner;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        owner.focusing = false;
        final String focus = "cameraFocus focus: ";
        owner.log(focus + success);
        // onAutoFocusSucceed is called whether success is true or false; only the log line carries
        // the success value.
        if(owner.eventListener != null) {
            owner.eventListener.onAutoFocusSucceed();
        }
    }
}
