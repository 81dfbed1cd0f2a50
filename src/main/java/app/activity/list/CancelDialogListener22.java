/*
 * Behaves like CancelDialogListener2: a click on the attached view cancels the DialogOwner's share
 * dialog.
 */
package app.activity.list;

import android.view.View;

public class CancelDialogListener22 implements View.OnClickListener
{
    public final DialogOwner owner;

    public CancelDialogListener22(DialogOwner owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.shareDialog.cancel();
    }
}
