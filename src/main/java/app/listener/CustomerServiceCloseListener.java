/*
 * Closes the CustomerServiceActivity given at construction by calling finish() whenever the view
 * it is attached to is clicked.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.CustomerServiceActivity;

public class CustomerServiceCloseListener implements View.OnClickListener {
    public CustomerServiceCloseListener(CustomerServiceActivity activity) {
        this.activity = activity;
    }

    public final CustomerServiceActivity activity;

    @Override
    public void onClick(View view) {
        activity.finish();

    }
}
