/*
 * Inflates one notice row for the advert view from the listitem_notify layout, using the view only
 * for its context.
 */
package app.ui.misc;

import android.view.LayoutInflater;
import android.view.View;

import cn.drarenia.buy.R;
import cn.drarenia.buy.view.JDAdverView;

public class AdverViewFactory {

    public View createView(JDAdverView root) {
        // With a null parent, the inflated root's layout_ attributes are not applied.
        return LayoutInflater.from(root.getContext()).inflate(R.layout.listitem_notify, null);
    }

    public void setOnNoticeClickListener(OnNoticeClickListener listener) {

    }

    public interface OnNoticeClickListener {
    }
}
