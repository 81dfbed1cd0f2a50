/*
 * Shows the user's current phone number in masked form and wires the screen's two actions: the
 * back layout gets ChangePhoneExitListener and the new-number entry gets VideoOpenListener.
 */
package cn.drarenia.buy.Activity.RealNameRegist;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.BaseActivity2;

import com.gyf.immersionbar.ImmersionBar;

import app.realname.listener.ChangePhoneExitListener;
import app.realname.listener.VideoOpenListener;
import app.util.AppState;

/**
 * 变更手机号
 *
 */
public class ChangPhoneActivity2 extends BaseActivity2 {
    /**
     * Kept as a field so the new-number entry stays reachable after onCreate.
     */
    public TextView newPhoneView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131492907);

        ImmersionBar.with(this).statusBarColor(2131100001).autoStatusBarDarkModeEnable(true, 0.2F).init();
        LinearLayout backLayout = (LinearLayout) this.findViewById(2131297087);
        LinearLayout.LayoutParams backParams = (LinearLayout.LayoutParams) backLayout.getLayoutParams();
        // The top margin of the back layout comes from AppState.statusBarHeight, in pixels.
        backParams.setMargins(0, AppState.statusBarHeight, 0, 0);
        TextView currentPhoneView = (TextView) this.findViewById(2131298092);
        String phoneNumber = AppState.phone;
        // Masking needs more than eight characters; "12345678901" is displayed as
        // "当前手机号码：123******8901", and shorter or null numbers leave the view's default text.
        if (phoneNumber != null && phoneNumber.length() > 8) {
            // show the current number masked, keeping the first three and last four digits
            StringBuilder builder = new StringBuilder();
            builder.append("当前手机号码：");
            builder.append(AppState.phone.substring(0, 3));
            builder.append("******");
            String fullPhone = AppState.phone;
            currentPhoneView.setText(builder
                    .append(fullPhone.substring(fullPhone.length() - 4, AppState.phone.length())).toString());
        }

        // The back layout also carries the status-bar margin set above, and this listener receives
        // the activity as its only input.
        backLayout.setOnClickListener(new ChangePhoneExitListener(this));
        this.newPhoneView = (TextView) this.findViewById(2131298089);
        this.newPhoneView.setOnClickListener(new VideoOpenListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
