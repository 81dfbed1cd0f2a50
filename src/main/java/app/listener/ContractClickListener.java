/*
 * Click handler that chooses an electronic contract step from the value of the fragment's progress
 * bar. At 0 it posts an open request answered by a RegisterCallback, at 50 it posts a CA apply
 * request answered by a ContractStatusCallback, and at any other value it does nothing.
 */
package app.listener;

import android.view.View;

import app.util.HttpHelper;
import cn.drarenia.buy.Activity.AboutHetongFragment;

import java.util.HashMap;

public class ContractClickListener implements View.OnClickListener {
    public final AboutHetongFragment fragment;

    public ContractClickListener(AboutHetongFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        int status = fragment.progressBar.getProgress();
        // The if and the switch test the same value, which can match only one of 0 and 50, so at
        // most one request goes out per click.
        if (status == 0) {
            fragment.showLoading();
            HashMap<String, String> paramMap = new HashMap<>();
            fragment.getApplication();
            String url = "https://api.store.example/api/v1/electronContract/open";
            HttpHelper.postJsonRequest(paramMap, fragment, url, "SSQREGISTER", new RegisterCallback(fragment));
        }
        switch (status) {
            case 50:
                // Like the open step, this request sends an empty parameter map and shows loading
                // before posting.
                fragment.showLoading();
                //接口地址 /api/v1/electronContract/CAapply
                HashMap<String, String> paramMap = new HashMap<>();
                fragment.getApplication();
                String url = "https://api.store.example/api/v1/electronContract/CAapply";
                HttpHelper.postJsonRequest(paramMap, fragment, url, "SSQCA", new ContractStatusCallback(fragment));
                break;
        }
    }
}
