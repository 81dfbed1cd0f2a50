/*
 * Shows a reward-cancel dialog that cannot be cancelled when the row's message has status 1, and
 * does nothing for other statuses. A new dialog is built on each click, and its window content and
 * size are set after show(). Its close and contact buttons get DialogCancelListener and
 * CallPhoneListener, and both of them cancel the dialog.
 */
package app.activity.list;

import android.view.ViewGroup;
import android.view.Gravity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.drarenia.buy.R;

import java.util.Objects;

public class StatusDialogListener
        implements View.OnClickListener {
    public final MessageRewardAdapter owner;
    public final int position;

    public StatusDialogListener(MessageRewardAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.messages.get(this.position).getStatus() == 1) {
            MessageRewardAdapter adapter = this.owner;
            Objects.requireNonNull(adapter);
            Context context = adapter.activity;
            AlertDialog show = new AlertDialog.Builder(context, 2131820751).create();
            if (show.isShowing()) {
                show.cancel();
            }
            show.show();
            // With setCancelable(false), back presses and outside touches do not dismiss the
            // dialog; the buttons do.
            show.setCancelable(false);
            Window window = show.getWindow();
            window.setContentView(R.layout.my_reward_cancel);
            // Full width, height fitted to the content, centred vertically.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER_VERTICAL);
            ((LinearLayout) window.findViewById(R.id.my_reward_cancel_close)).setOnClickListener(new DialogCancelListener(adapter, show));
            ((Button) window.findViewById(R.id.my_reward_cancel_lianxi)).setOnClickListener(new CallPhoneListener(adapter, show));
        }
    }
}
