/*
 * Click handler that starts back-side ID card OCR in IndividualActivity2 when storage and camera
 * permissions are both granted, and otherwise shows the permission rationale tagged "CAMERA3".
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2;

import com.tencent.ocr.sdk.common.OcrType;

public class IdCardBackClickListener implements View.OnClickListener {

    public final IndividualActivity2 activity;

    public IdCardBackClickListener(IndividualActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // cardSide is set before the permission check, so it changes even when OCR does not start.
        this.activity.cardSide = "国徽面";
        if (this.activity.hasPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
            try {
                // Any exception from starting OCR becomes a "识别异常" toast instead of propagating.
                this.activity.startOcrRecognition(OcrType.IDCardOCR_BACK);
            } catch (Exception e) {
                common.util.ToastUtils.showToast("识别异常");
            }
        } else {
            this.activity.showPermissionRationale(this.activity, "CAMERA3");
        }
    }
}
