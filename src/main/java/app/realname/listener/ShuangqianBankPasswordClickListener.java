/*
 * Sends the entered payment password for verification. The untrimmed text of the password field
 * goes with the fragment's cardNo, as oldBankNo, into HttpHelper.buildRequestParams. The
 * verifyPassword call runs on the IO scheduler and delivers to BankManageObserver on the main
 * thread, and the fragment is passed to that observer twice.
 */
package app.realname.listener;

import android.view.View;
import android.widget.EditText;

import app.net.RetrofitClient;
import app.util.HttpHelper;

import cn.drarenia.buy.Activity.RealNameRegist.ShuangqianBankmanageFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * ShuangqianBankmanageFragment：提交支付密码
 */
public class ShuangqianBankPasswordClickListener implements View.OnClickListener {

  public final ShuangqianBankmanageFragment fragment;
  public final EditText passwordText;

  public ShuangqianBankPasswordClickListener(final ShuangqianBankmanageFragment fragment, final EditText passwordText) {
    this.fragment = fragment;
    this.passwordText = passwordText;
  }

  @Override
  public void onClick(View view) {
    // An empty field is sent as an empty string, since nothing checks it first.
    String password = passwordText.getText().toString();
    fragment.showLoading();

    HashMap<String, String> map = new HashMap<>();
    map.put("oldBankNo", fragment.cardNo);
    map.put("paypwd", password);
    Map<String, String> params = HttpHelper.buildRequestParams(map, fragment);
    RetrofitClient.create("https://mbb-appapi.shop.example")
        .api
        .verifyPassword(params)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new BankManageObserver(fragment, fragment));
  }
}
