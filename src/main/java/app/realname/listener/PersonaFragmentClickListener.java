/*
 * Click handler that sets up the shared ossClient through UserApi with the fragment. It does so
 * only while AppState.ossClient is still null, so clicks after it is set do nothing.
 */
package app.realname.listener;

import android.view.View;

import app.util.AppState;
import app.util.UserApi;
import cn.drarenia.buy.Activity.RealNameRegist.ChecksuningPersonaFragment;

public class PersonaFragmentClickListener implements android.view.View.OnClickListener {
    public final ChecksuningPersonaFragment fragment;

    public PersonaFragmentClickListener(ChecksuningPersonaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AppState.ossClient == null) {
            UserApi.initOssClient(fragment);
        }
    }
}
