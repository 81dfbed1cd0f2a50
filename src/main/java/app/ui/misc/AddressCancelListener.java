package app.ui.misc;

import android.view.View;

public class AddressCancelListener implements View.OnClickListener {
    public final AddressPickerTask task;

    public AddressCancelListener(AddressPickerTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // Cancel closes the picker without reporting a choice.
        task.picker.dismiss();
    }
}
