package cn.drarenia.buy.wxapi;

import android.app.Activity;
import android.os.Bundle;

import cn.drarenia.buy.global.GlobalApplication;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat's answer to a login or share request comes here; the screen hands it to the WeChat API
 * and closes. resultState is NONE until an answer has come.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final int NONE = 0;
    public static int resultState = NONE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (GlobalApplication.wxApi == null || !GlobalApplication.wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        resultState = resp.errCode == BaseResp.ErrCode.ERR_OK ? 1 : -1;
        finish();
    }
}
