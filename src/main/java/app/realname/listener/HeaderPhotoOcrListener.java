/*
 * Starts front-side ID card OCR on the person-manage activity when storage and camera permissions
 * are both held, and otherwise shows the activity's permission rationale.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

import com.tencent.ocr.sdk.common.OcrType;

public class HeaderPhotoOcrListener implements View.OnClickListener {
    public final BindHuifuPersonManageActivity activity;

    public HeaderPhotoOcrListener(BindHuifuPersonManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // cardSide is set before the permission check, so it changes even when OCR does not start.
        activity.cardSide = "头像面";

        if (activity.hasPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
            try {
                activity.startOcr(OcrType.IDCardOCR_FRONT);
            } catch (Exception e) {
                common.util.ToastUtils.showToast("识别异常");
            }
        } else {
            // The tag CAMERA3 is passed along so the activity can tell which request this
            // rationale belongs to.
            activity.showPermissionRationale(activity, "CAMERA3");
        }
    }
}
