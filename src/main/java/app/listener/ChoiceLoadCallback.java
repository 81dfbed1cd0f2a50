/*
 * Handles the reply to a request made from MyChoiceFragment while a dialog is open. Both outcomes
 * first hide the fragment's loading indicator and then switch to the UI thread. A valid reply
 * closes the dialog and reloads the fragment's list. An error shows its message as a short toast,
 * using the dialog's context.
 */
package app.listener;

import android.app.AlertDialog;
import android.widget.Toast;

import app.helper.TextHelper;
import app.util.HttpHelper;
import cn.drarenia.buy.Activity.MyChoiceFragment;

import com.google.gson.JsonObject;

import java.io.IOException;

public class ChoiceLoadCallback implements HttpHelper.ResponseCallback {
    public final MyChoiceFragment fragment;
    public final android.app.AlertDialog dialog;

    public ChoiceLoadCallback(MyChoiceFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(final JsonObject object) throws IOException {
        fragment.hideLoading();
        // A reply counts as valid only when the "code" field equals "1" and "data" is not JSON
        // null. Any other reply only hides loading and leaves the dialog open.
        if (object != null && TextHelper.jsonFieldEquals(object, "code", "1") && !object.get("data").isJsonNull()) {
            fragment.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            dialog.cancel();
                            // The dialog is cancelled first, then the static reloadList refreshes
                            // the fragment it is given.
                            MyChoiceFragment.reloadList(fragment);
                        }
                    }
            );
        }
    }

    @Override
    public void onError(final IOException e) {
        fragment.hideLoading();
        fragment.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(dialog.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }
}
