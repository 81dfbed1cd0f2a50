/*
 * Binds sorted contact entries to rows showing a name, a number and a divider, on a refresh-view
 * base adapter that splits item rows from its own extra views. Rows built in onCreateViewHolder
 * pass isItem true, the only case in which the holder looks up its text and divider views;
 * getViewHolder builds holders without those lookups. Every row has view type 0.
 */
package app.activity.list;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.helper.TextHelper;

import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.Contact;
import cn.drarenia.buy.bean.SortModel;

import java.util.List;

public class ContactAdapter extends BaseRecyclerAdapter {

    public List<SortModel> contacts;
    public int spacingX, spacingY;

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // Holders built here leave nameView, numberView and divider null, so they must not reach
        // onBindViewHolder.
        return new ContactHolder(view, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder unsafeHolder, int position, boolean isItem) {
        ContactHolder holder = (ContactHolder) unsafeHolder;
        // Each SortModel is assigned to a Contact variable, so SortModel must be a Contact subtype
        // for this to compile.
        Contact contact = contacts.get(position);
        holder.nameView.setText(contact.name);
        holder.numberView.setText(contact.number);
        // The divider is hidden only under the last contact; the else branch restores it on reused
        // rows.
        if (position==contacts.size()-1){
            holder.divider.setVisibility(View.GONE);
        }else{
            holder.divider.setVisibility(View.VISIBLE);
        }
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            throw new NullPointerException();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = TextHelper.inflateView(parent, R.layout.item_contact, parent, false);
        return new ContactHolder(view, true);
    }

    public class ContactHolder extends RecyclerView.ViewHolder {

        public TextView nameView, numberView;
        public View divider;

        /**
         * When isItem is false every field stays null.
         */
        public ContactHolder(View rootView, boolean isItem) {
            super(rootView);
            if (isItem) {
                divider = rootView.findViewById(R.id.divider);
                nameView = (TextView) rootView.findViewById(R.id.title);
                numberView = (TextView) rootView.findViewById(R.id.number);
            }

        }
    }

    public ContactAdapter(List<SortModel> contacts, Activity activity) {

        this.contacts = contacts;
        // Both spacings are 1 dp converted to pixels for this activity's display.
        spacingX = common.util.ToastUtils.dp2px(activity, 1.0F);
        spacingY = common.util.ToastUtils.dp2px(activity, 1.0F);
    }

    @Override
    public int getAdapterItemCount() {
        // Returns the contact count; an empty list yields no item rows.
        return contacts.size();
    }

    @Override
    public int getAdapterItemViewType(int position) {
        return 0;
    }
}
