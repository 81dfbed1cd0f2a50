package app.shop.core.ui.realname;

import android.view.View;

import com.tencent.ocr.sdk.common.ISdkOcrEntityResultListener;

import app.ui.misc.ColorClickSpan;
import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

/** The "ID card photo example" link in the tip rebuilt after a scan. */
public class OcrIdCardExampleSpan extends ColorClickSpan {
    public final ISdkOcrEntityResultListener<?> owner;
    public final BindHuifuPersonManageActivity page;

    public OcrIdCardExampleSpan(ISdkOcrEntityResultListener<?> owner, BindHuifuPersonManageActivity page, int colorRes) {
        super(page, colorRes);
        this.owner = owner;
        this.page = page;
    }

    @Override
    public void onClick(View widget) {
        BindHuifuPersonManageActivity.showDialog(page);
    }
}
