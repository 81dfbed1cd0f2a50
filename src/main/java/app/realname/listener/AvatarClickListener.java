/*
 * Sets the fragment's certSide to "头像面". If storage-write and camera permissions are both held, it
 * starts the front-side ID card OCR scan; otherwise it asks the fragment to show its permission
 * rationale.
 */
package app.realname.listener;

import android.Manifest;
import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.PersonaFragment;

import com.tencent.ocr.sdk.common.OcrType;

public class AvatarClickListener implements View.OnClickListener {
    public AvatarClickListener(PersonaFragment fragment) {
        this.fragment = fragment;
    }

    private final PersonaFragment fragment;

    @Override
    public void onClick(View view) {
        // 设置当前操作面
        fragment.certSide = "头像面";
        // 权限验证
        boolean hasAllPermission = fragment.hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // certSide is assigned before this branch, so it holds "头像面" whether the scan starts now
        // or the rationale is shown.
        if (hasAllPermission) {
            fragment.startOcrScan(OcrType.IDCardOCR_FRONT);
        } else {
            fragment.showPermissionRationale(fragment, "CAMERA3");
        }
    }
}
