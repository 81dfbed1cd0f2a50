/*
 * Confirm click handler: asks the task's shared address picker to submit its current selection.
 */
package app.ui.misc;

import android.view.View;

public class AddressConfirmListener implements View.OnClickListener {
    public final AddressPickerTask task;

    public AddressConfirmListener(AddressPickerTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.picker.submit();
    }
}
