package app.realname.listener;

import android.Manifest;
import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.PersonaAcitvity2;

import common.util.ToastUtils;

import com.tencent.ocr.sdk.common.OcrType;

/**
 * Starts OCR of the ID card's front side, but only when storage and camera permissions are both
 * held.
 */
public class PersonIdBackOcrListener implements View.OnClickListener {
    public final PersonaAcitvity2 activity;

    public PersonIdBackOcrListener(final PersonaAcitvity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The side is set before the permission check, so it is recorded on both paths.
        activity.side = "国徽面";
        if (!activity.hasPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)) {
            activity.showPermissionRationale(activity, "CAMERA3");
        } else {
            try {
                activity.startOcr(OcrType.IDCardOCR_BACK);
            } catch (Exception e) {
                ToastUtils.showToast("识别异常");
            }
        }

    }
}
