package app.shop.core.ui.realname;

import android.view.View;
import com.tencent.ocr.sdk.common.OcrType;
import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

public class FrontPhotoClickListener implements View.OnClickListener {
    public final BindHuifuPersonManageActivity activity;

    public FrontPhotoClickListener(BindHuifuPersonManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cardSide = "头像面";
        if (activity.hasPermissions("android.permission.CAMERA")) {
            activity.startOcr(OcrType.IDCardOCR_FRONT);
        } else {
            activity.showPermissionRationale(activity, "CAMERA");
        }
    }
}
