/*
 * A ListView adapter that shows one SortModel name per row and colours the part of the name
 * matching `keyword`. Rows are reused through a ContactHolder stored in each view's tag, so
 * findViewById runs only when a row is first inflated. Changing `keyword` affects only rows bound
 * afterwards, since the adapter never notifies itself.
 */
package app.activity.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.misc.ColorClickSpan;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.SortModel;

import java.util.List;

public class ContactAdapter2 extends BaseAdapter {
    public Activity activity;
    public List<SortModel> items = null;
    public LayoutInflater inflater;

    /**
     * An empty keyword turns highlighting off. Any other value colours only its first occurrence
     * in each name, because the position comes from indexOf.
     */
    public String keyword = "";
    public ContactAdapter2(List<SortModel> items, Activity activity) {
        this.items = items;
        this.activity = activity;

        inflater = LayoutInflater.from(activity);

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Context.getColor(int) needs API 23; the suppression silences lint's check for it.
     */
    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ContactHolder holder;
      // convertView is null only for a new row. A recycled row already carries its holder as its
      // tag.
      if (convertView == null) {
          holder = new ContactHolder();
          convertView = inflater.inflate(R.layout.contact_item_layout, null);
         holder.nameView = (TextView)  convertView.findViewById(R.id.name);
         holder.badgeView = (TextView)  convertView.findViewById(R.id.unreadbadge);
         holder.avatarView = (ImageView) convertView.findViewById(R.id.headpic);
         convertView.setTag(holder);
      } else {
          holder = (ContactHolder) convertView.getTag();
      }

      holder.avatarView.setFocusable(false);

      // The badge is hidden on every bind, so a recycled row never shows one.
      holder.badgeView.setVisibility(View.GONE);


       SortModel contact = items.get(position);

      holder.nameView.setText(contact.name);

       // Example: name "Zhang Wei" with keyword "Wei" gives start 6 and end 9, so characters 6–8
       // are coloured. With no match, start is -1 and no span is added, but the name is still set
       // again as a plain SpannableStringBuilder.
       if(keyword.length()>0) {
           SpannableStringBuilder style = new SpannableStringBuilder(contact.name);

           int start = contact.name.indexOf(keyword);
           int end = start + keyword.length();
           if (contact.name.contains(keyword)) {

               // The click handler is empty, so the span adds only its colour.
               style.setSpan(new ColorClickSpan(activity, R.color.colorAccent) {
                   @Override
                   public void onClick(View v) {

                   }
               }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

           }
           // A transparent highlight colour hides any press or selection highlight over the
           // coloured span.
           holder.nameView.setHighlightColor(activity.getColor(R.color.transparent));
           holder.nameView.setText(style);
       }
       return convertView;
    }

   public static class ContactHolder {
        public TextView nameView;

        public TextView badgeView;

        public ImageView avatarView;
    }


}
