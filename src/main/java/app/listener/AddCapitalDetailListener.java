/*
 * Click handler that opens DailiDetialActivity from the held AddcaptialdetialFragment, which acts
 * as both the Intent's context and the starter, passing stateFlag as bid and the literal text null
 * as detailId.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.AddcaptialdetialFragment;
import cn.drarenia.buy.Activity.DailiDetialActivity;

public class AddCapitalDetailListener implements View.OnClickListener {
    public final AddcaptialdetialFragment fragment;

    public AddCapitalDetailListener(AddcaptialdetialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment, DailiDetialActivity.class);
        // Concatenating with an empty string turns stateFlag into text, so bid always arrives as a
        // String extra.
        intent.putExtra("bid", fragment.stateFlag + "");
        intent.putExtra("detailId", "null");
        fragment.startActivity(intent);
    }
}
