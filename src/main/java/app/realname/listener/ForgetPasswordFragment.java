/*
 * Fragment for the set-new-password step of the forgot-password flow, hosted by ForgetActivity.
 * onCreateView builds the view once, keeps it in rootView and attaches listeners to the inputs and
 * buttons. onClick clears either field or submits. On submit it checks that both fields are
 * non-blank and equal. It then posts the new password with the phone number and token that
 * ForgetActivity holds, and ForgetResultCallback handles the reply.
 */
package app.realname.listener;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.helper.TextHelper;
import app.util.AppState;
import app.util.HttpHelper;

import common.util.ToastUtils;

import cn.drarenia.buy.Activity.ForgetActivity;
import cn.drarenia.buy.R;

import java.util.HashMap;

/**
 * 忘记密码：设置新密码页
 */
public class ForgetPasswordFragment extends Fragment implements View.OnClickListener {

  public ForgetActivity activity;
  public View rootView;
  public Button clearPasswordButton, clearConfirmButton, submitButton;
  public EditText passwordInput, confirmInput;
  public LinearLayout optionOneLayout, optionTwoLayout;
  public static AlertDialog dialog;
  public boolean passwordEnabled = false, confirmEnabled = false;

  @SuppressLint("InflateParams")
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A retained rootView is reused. It is first detached from its old parent, because a view can
    // have only one parent and the container would fail to add a view that is still attached.
    if (rootView != null) {
      ViewGroup parent = (ViewGroup) rootView.getParent();
      if (parent != null) {
        parent.removeView(rootView);
      }
    } else {
      // Inflated with a null root, so the layout's root layout params are not resolved against any
      // container.
      View view = inflater.inflate(R.layout.forget_password_activity, null);
      // activity is set only on the first inflation; the cast throws if the host is not a
      // ForgetActivity.
      activity = (ForgetActivity) this.getActivity();

      LinearLayout headerPeople = view.findViewById(R.id.aper_top);
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headerPeople.getLayoutParams();
      // The header's top margin is AppState.statusBarHeight pixels; its params must be
      // RelativeLayout.LayoutParams.
      layoutParams.setMargins(0, AppState.statusBarHeight, 0, 0);
      LinearLayout close = view.findViewById(R.id.cancel_layout);
      close.setOnClickListener(new BackToFragmentListener(this));
      submitButton = view.findViewById(R.id.login);
      submitButton.setOnClickListener(this);
      passwordInput = view.findViewById(R.id.password);
      confirmInput = view.findViewById(R.id.confirm);
      clearPasswordButton = view.findViewById(R.id.clear_password);
      clearConfirmButton = view.findViewById(R.id.clear_confirm);
      clearPasswordButton.setOnClickListener(new PasswordInputTypeToggleListener(this));
      clearConfirmButton.setOnClickListener(new PasswordPlainToggleListener(this));
      confirmInput.addTextChangedListener(new CardNumberTextWatcher(this));
      passwordInput.addTextChangedListener(new PhoneTextWatcher(this));
      optionOneLayout = view.findViewById(R.id.option_one_layout);
      optionTwoLayout = view.findViewById(R.id.option_two_layout);
      // Both option layouts and the submit button share this fragment's onClick, which switches on
      // the view id.
      optionOneLayout.setOnClickListener(this);
      optionTwoLayout.setOnClickListener(this);
      rootView = view;
    }
    return rootView;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.option_one_layout:
        passwordInput.setText("");
        break;
      case R.id.option_two_layout:
        confirmInput.setText("");
        break;
      case R.id.login: {
        ToastUtils.hideKeyboard(passwordInput);
        String newPassword = TextHelper.getTrimmedText(passwordInput);
        String phone = activity.pendingPhoneNo;
        // This value is read from pendingPassword but sent under the key accessToken.
        String accessToken = activity.pendingPassword;
        // Checks run in order: blank password, blank confirmation, then equality of the trimmed
        // texts. For example, "abc " and "abc" count as equal, and only the equal case sends a
        // request.
        if (passwordInput.getText().toString().trim().equals("")) {
          ToastUtils.showToast("请输入密码");
        } else if (confirmInput.getText().toString().trim().equals("")) {
          ToastUtils.hideKeyboard(passwordInput);
          ToastUtils.showToast("请输入确认密码");
        } else if (TextHelper.getTrimmedText(passwordInput).equals(confirmInput.getText().toString().trim())) {
          HashMap<String, String> params = TextHelper.createMapPair("mobile", phone, "accessToken", accessToken);
          params.put("password", newPassword);
          params.put("passwordAgain", confirmInput.getText().toString().trim());
          // t carries the current time in milliseconds as a decimal string.
          params.put("t", System.currentTimeMillis() + "");
          activity.getApplication();
          // ForgetResultCallback receives this fragment, not the activity.
          HttpHelper.postJsonRequest(params, activity, "https://unified-auth.shop.example/api/v1/user/pass/forgetSubmit", "FORGETPWD", new ForgetResultCallback(this));
        } else {
          ToastUtils.hideKeyboard(passwordInput);
          ToastUtils.showToast("两次密码不一致");
        }
        break;
      }
      default:
        break;
    }
  }
}
