/*
 * Shows the linked-account screen, which has only a title and a back control. onCreate sets the
 * layout, colours the status bar, moves the title bar below the status bar using
 * AppState.statusBarHeight, sets the title text and passes back clicks to AboutPhoneCloseListener.
 */
package cn.drarenia.buy.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

import app.listener.AboutPhoneCloseListener;
import app.util.AppState;

public class AboutPhoneFragment extends BaseActivity2 {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_phone_join);

		ImmersionBar.with(this)
				.statusBarColor(R.color.white_face)
				.autoStatusBarDarkModeEnable(true, 0.2f)
				.init();

		View constraintView = findViewById(R.id.parent_layout);

		LinearLayout titleBar = (LinearLayout)constraintView.findViewById(R.id.title_layout);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)titleBar.getLayoutParams();
		// Without this top margin the title bar would be drawn under the status bar.
		params.setMargins(0, AppState.statusBarHeight, 0, 0);

		LinearLayout returnButton = (LinearLayout)constraintView.findViewById(R.id.return_layout);
		returnButton.setOnClickListener(new AboutPhoneCloseListener(
			this
		));

		TextView phoneText = (TextView)constraintView.findViewById(R.id.OneCoin_feature);
		phoneText.setText("关联账号");
	}

}
