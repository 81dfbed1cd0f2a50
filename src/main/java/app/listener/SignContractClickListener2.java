/*
 * On click, shows the fragment's loading state and posts a token request with no parameters under
 * the tag "SIGNCONTRACT". The reply goes to ChoiceLoadCallback together with the dialog the
 * fragment held at the moment of the click, so a later change to fragment.dialog does not affect
 * this request.
 */
package app.listener;

import android.app.AlertDialog;
import android.view.View;

import cn.drarenia.buy.Activity.MyChoiceFragment;

import java.util.HashMap;

import app.util.HttpHelper;

public class SignContractClickListener2 implements View.OnClickListener {
    public final MyChoiceFragment fragment;

    public SignContractClickListener2(MyChoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        final AlertDialog tempDialog = fragment.dialog;
        fragment.showLoading();
        HttpHelper.postTokenRequest(new HashMap<String, String>(), fragment, fragment.getApplication(),
                "https://service.shop.example/api/v1/user/access/recordAccess", "SIGNCONTRACT", new ChoiceLoadCallback(fragment, tempDialog));
    }
}
