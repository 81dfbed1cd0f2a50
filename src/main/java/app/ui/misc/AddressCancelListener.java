package app.ui.misc;

import android.view.View;

public class AddressCancelListener implements View.OnClickListener {
    public final AddressPickerTask task;

    public AddressCancelListener(AddressPickerTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // Cancel click runs the picker's h() and then a(), in that order.
        task.picker.h();
        task.picker.a();
    }
}
