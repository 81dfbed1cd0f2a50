/*
 * Opens a bottom photo-source dialog for the business-license image. It first sets the activity's
 * cardSide to the business license. The activity itself is then set as the click listener for each
 * of the four dialog buttons. Nothing is shown while the activity is finishing.
 */
package app.realname.listener;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2;
import cn.drarenia.buy.R;

public class BusinessLicenseDialogListener2 implements android.view.View.OnClickListener {
    public final IndividualActivity2 activity;

    public BusinessLicenseDialogListener2(IndividualActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        activity.cardSide = "营业执照";
        if (!activity.isFinishing()) {
            // The dialog is shown before its window is configured, so the content view and layout
            // are set on a window that already exists.
            activity.photoSourceDialog.show();
            activity.photoSourceDialog.setCancelable(true);
            android.view.Window window = activity.photoSourceDialog.getWindow();
            window.setContentView(2131492938);
            // Full screen width, height of the content, and placed at the bottom edge by the
            // gravity set below.
            window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(2131820546);
            window.setGravity(android.view.Gravity.BOTTOM);

            android.widget.TextView btnPaizhao = window.findViewById(R.id.paizhao_btn);
            btnPaizhao.setOnClickListener(activity);
            android.widget.TextView btnXiangce = window.findViewById(R.id.xiangce_btn);
            btnXiangce.setOnClickListener(activity);
            android.widget.TextView btnQuxiao = window.findViewById(R.id.quxiao_btn);
            btnQuxiao.setOnClickListener(activity);
            android.widget.TextView btnBaocun = window.findViewById(R.id.baocun_btn);
            btnBaocun.setOnClickListener(activity);
            // baocun_btn still gets the listener but is hidden, so only the other three buttons
            // are visible.
            btnBaocun.setVisibility(android.view.View.GONE);
        }
    }
}
