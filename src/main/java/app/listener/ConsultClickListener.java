/*
 * Each click calls KefuManager.initKefu() with no arguments, whatever view was clicked.
 */
package app.listener;

import android.view.View;

import app.util.KefuManager;
import cn.drarenia.buy.Activity.CustomerServiceActivity;

public class ConsultClickListener implements View.OnClickListener {
    public ConsultClickListener(CustomerServiceActivity activity) {
    }

    @Override
    public void onClick(View v) {
        KefuManager.initKefu();
    }
}
