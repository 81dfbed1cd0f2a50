/*
 * Opens the activity's confirmDialog as a bottom sheet for choosing a photo source, after
 * recording "营业执照" as the current cardSide. Each of the dialog's four buttons reports its click to
 * the activity, and the end-date button is hidden.
 */
package app.realname.listener;

import android.view.ViewGroup;
import cn.drarenia.buy.R;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity;

public class BusinessLicenseDialogListener implements View.OnClickListener {
    public final IndividualActivity activity;

    public BusinessLicenseDialogListener(IndividualActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // cardSide is written even when the activity is finishing and no dialog appears.
        activity.cardSide = "营业执照";
        // A finishing activity gets no dialog, so only cardSide changes then.
        if (!activity.isFinishing()) {
            activity.confirmDialog.show();
            activity.confirmDialog.setCancelable(true);
            Window dialogWindow = activity.confirmDialog.getWindow();
            dialogWindow.setContentView(2131492938);
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setWindowAnimations(2131820546);
            dialogWindow.setGravity(Gravity.BOTTOM);
            TextView cameraButton = dialogWindow.findViewById(R.id.paizhao_btn);
            TextView albumButton = dialogWindow.findViewById(R.id.xiangce_btn);
            TextView cancelButton = dialogWindow.findViewById(R.id.quxiao_btn);
            TextView endDateButton = dialogWindow.findViewById(R.id.baocun_btn);
            // All four buttons share one listener, the activity itself.
            cameraButton.setOnClickListener(activity);
            albumButton.setOnClickListener(activity);
            cancelButton.setOnClickListener(activity);
            endDateButton.setOnClickListener(activity);
            // The end-date button is wired but hidden, so in this dialog only the camera, album
            // and cancel buttons can be tapped.
            endDateButton.setVisibility(View.GONE);
        }
    }
}
