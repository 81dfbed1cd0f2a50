/*
 * Shows a three-step progress screen for the electronic contract service, for the item named by
 * the "bid" intent extra. onCreate binds the views, offsets the title bar below the status bar and
 * hands the back, exit and action clicks to listener objects that receive this activity. Each
 * onResume runs checkContract, which shows loading and posts a JSON request tagged "SSQQUERY"
 * whose response goes to ContractCallback. The static updateStatus redraws the steps for a status
 * string, so onCreate must have bound the view fields before any call to it.
 */
package cn.drarenia.buy.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

import app.listener.AboutHetongExitListener;
import app.listener.AboutHetongFinishListener;
import app.listener.ContractCallback;
import app.listener.ContractClickListener;
import app.util.AppState;
import app.util.HttpHelper;

import java.util.HashMap;

public class AboutHetongFragment extends BaseActivity2 {
	public TextView titleView;
	public ImageView statusIconOne;
	public ImageView stepIconOne;
	public ImageView stepIconTwo;
	public ImageView stepIconThree;
	public ImageView lineIconOne;
	public ImageView lineIconTwo;
	public TextView labelOne;
	public TextView labelTwo;
	public TextView labelThree;
	public ProgressBar progressBar;
	public Button actionButton;

	/**
	 * Read from the "bid" extra in onCreate; it is null when the launching intent carries no such
	 * extra.
	 */
	public String bidId;

	/**
	 * Shown for every status except "3"; the "3" case swaps it for stepPanelTwo.
	 */
	public LinearLayout stepPanelOne;
	public LinearLayout stepPanelTwo;

	/**
	 * Every step view is first reset to a baseline, so a second call never keeps marks from the
	 * first. For example, "2" then "3" hides stepIconTwo in the reset and shows only
	 * stepIconThree. A status other than "1", "2" or "3" leaves only the baseline: all step icons
	 * hidden, both lines dashed, button visible, panel one shown.
	 */
	public static void updateStatus(AboutHetongFragment activity, String status) {
		activity.stepIconOne.setVisibility(View.INVISIBLE);
		activity.stepIconTwo.setVisibility(View.INVISIBLE);
		activity.stepIconThree.setVisibility(View.INVISIBLE);

		activity.lineIconOne.setBackground(activity.getDrawable(R.drawable.dashed_line_bg));
		activity.lineIconTwo.setBackground(activity.getDrawable(R.drawable.dashed_line_bg));

		activity.actionButton.setVisibility(View.VISIBLE);
		activity.stepPanelOne.setVisibility(View.VISIBLE);
		activity.stepPanelTwo.setVisibility(View.GONE);

        // A switch on a String throws NullPointerException when status is null.
        switch (status) {
			case "1":
				// Progress is 0, 50 and 100 for the three steps; only line one switches drawable
				// here, and line two stays dashed until "3".
				activity.progressBar.setProgress(0);
				activity.titleView.setText("电子合同服务");

				activity.statusIconOne.setBackground(activity.getResources().getDrawable(R.drawable.rectangular_gray_with_btns));
				activity.actionButton.setText("开通电子合同服务");
				activity.actionButton.setVisibility(View.VISIBLE);

				activity.lineIconOne.setBackground(activity.getDrawable(R.drawable.dashed_line_bg_empt));
				activity.labelOne.setTextColor(activity.getColor(R.color.gray_333));
				activity.stepIconOne.setVisibility(View.VISIBLE);
				break;
			case "2":
				activity.progressBar.setProgress(50);
				activity.statusIconOne.setBackground(activity.getResources().getDrawable(R.drawable.rectangular_blu_with_btn));
				activity.titleView.setText("申请CA证书");
				activity.actionButton.setText("立即申请");
				activity.actionButton.setVisibility(View.VISIBLE);

				activity.lineIconOne.setBackground(activity.getDrawable(R.drawable.dashed_line_bg_empt));
				activity.labelTwo.setTextColor(activity.getColor(R.color.gray_333));
				activity.stepIconTwo.setVisibility(View.VISIBLE);
				break;
			case "3":
				// The last step has no action, so the button is hidden, both lines switch drawable
				// and the result panel replaces the step panel.
				activity.progressBar.setProgress(100);
				activity.actionButton.setVisibility(View.GONE);

				activity.lineIconOne.setBackground(activity.getDrawable(R.drawable.dashed_line_bg_empt));
				activity.lineIconTwo.setBackground(activity.getDrawable(R.drawable.dashed_line_bg_empt));

				activity.labelThree.setTextColor(activity.getColor(R.color.gray_333));
				activity.stepIconThree.setVisibility(View.VISIBLE);

				activity.stepPanelOne.setVisibility(View.GONE);
				activity.stepPanelTwo.setVisibility(View.VISIBLE);
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_hetong_manage);

		// Sets a white status bar and lets ImmersionBar choose dark status bar icons over that
		// light colour.
		ImmersionBar.with(this)
				.statusBarColor(R.color.white_face)
				.autoStatusBarDarkModeEnable(true, 0.2f)
				.init();

		Intent intent = getIntent();

		bidId = intent.getStringExtra("bid");

		View constraintView = findViewById(R.id.parent_layout);
		LinearLayout titleBar = (LinearLayout)constraintView.findViewById(R.id.title_layout);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)titleBar.getLayoutParams();
		// Pushes the title bar down by the stored status bar height so it sits below the status
		// bar instead of under it.
		params.setMargins(0, AppState.statusBarHeight, 0, 0);

		LinearLayout returnButton = (LinearLayout)constraintView.findViewById(R.id.return_layout);
		returnButton.setOnClickListener(new AboutHetongFinishListener(
				 this
		));

		this.titleView = (TextView)findViewById(R.id.title_notice);
		this.statusIconOne = (ImageView)findViewById(R.id.status_bg);
		this.stepIconOne = (ImageView)findViewById(R.id.status_face);
		this.stepIconTwo = (ImageView)findViewById(R.id.status_face_two);
		this.stepIconThree = (ImageView)findViewById(R.id.status_face_three);

		this.lineIconOne = (ImageView)findViewById(R.id.line_bg);
		this.lineIconTwo = (ImageView)findViewById(R.id.line_bg_mid);

		this.labelOne = (TextView)findViewById(R.id.status_one);
		this.labelTwo = (TextView)findViewById(R.id.status_two);
		this.labelThree = (TextView)findViewById(R.id.status_finish);

		this.progressBar = (ProgressBar)findViewById(R.id.progress_bar);

		TextView hetongTitle = (TextView)constraintView.findViewById(R.id.OneCoin_feature);
		hetongTitle.setText("开通电子合同服务");

		TextView otherMessage = (TextView)constraintView.findViewById(R.id.message_id);
		// The message line under the title is left empty on this screen.
		otherMessage.setText("");
	
		this.stepPanelOne = (LinearLayout)findViewById(R.id.slide_one);
		this.stepPanelTwo = (LinearLayout)findViewById(R.id.contract_result);

		TextView hetongSlide = (TextView)findViewById(R.id.hetong_slide);
		hetongSlide.setOnClickListener(new AboutHetongExitListener(this));

		this.actionButton = (Button)findViewById(R.id.btn_payment);
		// The same button whose label and visibility updateStatus sets; its clicks go to
		// ContractClickListener.
		actionButton.setOnClickListener(new ContractClickListener(this));
	}

	/**
	 * Shows loading before the request; the request map is empty, and the response goes to
	 * ContractCallback with this activity.
	 */
	public final void checkContract() {
		showLoading();

		HashMap params = new HashMap<>();
		getApplication();
		HttpHelper.postJsonRequest(
				params,
				this,
				"https://mbb-appapi.drarenia.com/api/v1/electronContract/check",
				"SSQQUERY",
				new ContractCallback(this)
		);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, not only the first, so the status is fetched again whenever the
		// user returns to this screen.
		checkContract();
	}

}
