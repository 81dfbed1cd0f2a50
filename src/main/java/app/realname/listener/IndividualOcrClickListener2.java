/*
 * Starts ID card OCR with the IDCardOCR_BACK type for IndividualActivity. It records cardSide
 * first, even when permissions are missing. If both storage-write and camera permissions are
 * granted it launches recognition; otherwise it shows a permission rationale tagged "CAMERA3".
 */
package app.realname.listener;

import android.Manifest;
import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity;

import com.tencent.ocr.sdk.common.OcrType;

/**
 * IndividualActivity：点击扫描身份证国徽面
 */
public class IndividualOcrClickListener2 implements View.OnClickListener {

  public final IndividualActivity activity;

  public IndividualOcrClickListener2(IndividualActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.cardSide = "国徽面";
    boolean checked = activity.hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    if (checked) {
      activity.startOcrRecognition(OcrType.IDCardOCR_BACK);
    } else {
      activity.showPermissionRationale(activity, "CAMERA3");
    }
  }
}
