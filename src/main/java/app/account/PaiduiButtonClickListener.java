package app.account;

import android.view.View;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;
import cn.drarenia.buy.Fragment.PaiduiActivity;

public class PaiduiButtonClickListener implements View.OnClickListener {
        public PaiduiButtonClickListener(final PaiduiActivity activity) {
            this.activity = activity;
        }


        public final PaiduiActivity activity;
        @Override
        public void onClick(View view) {
            // type must be set before any click. While it is "20214", the click only shows
            // the exit dialog and nothing is closed.
            if (activity.type.equals("20214")){
                activity.showExitDialog();
            } else {
                // For "3", an unfinished AdvancedPlayActivity2 instance is closed before this
                // activity finishes.
                if (activity.type !=null && activity.type.equals("3") &&
                        AdvancedPlayActivity2.instance!=null &&
                        !AdvancedPlayActivity2.instance.isFinishing()){

                    AdvancedPlayActivity2.instance.finish();
                }
                activity.finish();
            }

        }
    }
