/*
 * Starts front-side ID card OCR on click. It records the card side as 头像面. If the storage-write or
 * camera permission is missing, it shows the rationale with tag "CAMERA3" instead. Any exception
 * from starting recognition becomes a toast rather than a crash.
 */
package app.realname.listener;

import android.Manifest;
import android.view.View;

import common.util.ToastUtils;
import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2;

import com.tencent.ocr.sdk.common.OcrType;

public class IdCardOcrClickListener implements View.OnClickListener {
    public final IndividualActivity2 activity;

    public IdCardOcrClickListener(IndividualActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cardSide = "头像面";
        if (!activity.hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            activity.showPermissionRationale(activity, "CAMERA3");
        } else {
            try {
                activity.startOcrRecognition(OcrType.IDCardOCR_FRONT);
            } catch (Exception e) {
                ToastUtils.showToast("识别异常");
            }
        }
    }
}
