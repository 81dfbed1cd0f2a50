/*
 * Cancels the DialogOwner's share dialog whenever the view this listener is attached to is
 * clicked.
 */
package app.activity.list;

import android.view.View;

public class CancelDialogListener2 implements View.OnClickListener
{
    public final DialogOwner owner;

    public CancelDialogListener2(DialogOwner owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.shareDialog.cancel();
    }
}
