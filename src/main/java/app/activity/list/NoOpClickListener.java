/*
 * A click listener that does nothing; the ShopListAdapter argument is not kept.
 */
package app.activity.list;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(ShopListAdapter a){

    }

    @Override
    public void onClick(View v) {
        return ;
           }
}
