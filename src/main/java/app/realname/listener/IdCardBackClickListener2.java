/*
 * On click, this records the back of the ID card as the side to scan. It then starts Tencent OCR
 * for that side if the storage and camera permissions are both granted. Otherwise it asks for a
 * permission rationale tagged "CAMERA3".
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.PersonaFragment;
import cn.drarenia.buy.BaseActivity2;

import com.tencent.ocr.sdk.common.OcrType;

public class IdCardBackClickListener2 implements View.OnClickListener {
    public final PersonaFragment fragment;

    public IdCardBackClickListener2(PersonaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The side is set before the permission check, so it is kept even when OCR does not start.
        this.fragment.certSide = "国徽面";
        if (this.fragment.hasPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
            this.fragment.startOcrScan(OcrType.IDCardOCR_BACK);
        } else {
            BaseActivity2 baseActivity = this.fragment;
            baseActivity.showPermissionRationale(baseActivity, "CAMERA3");
        }
    }
}
