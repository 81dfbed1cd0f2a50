/*
 * Fills ListView rows of sc_blank_item from a list of ActBean records. Each row shows the item's
 * bid, title and thumbnail, a footer note on the last row, and a check icon and background that
 * reflect what AppState.questionsByGroup holds for categoryId. getView reuses a recycled row's
 * holder, rebinds it from items at the given position and returns it; getCount and getItem read
 * the same list. footerText and categoryId are plain fields read on each getView, so they take
 * effect for rows drawn after they are set.
 */
package app.activity.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppState;
import app.util.ImageLoader;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.bean.QusBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * ListView adapter that only displays selection state from AppState.questionsByGroup. No click
 * handling is attached to rows.
 */
public class ActSimpleAdapter
        extends BaseAdapter {
    public List<ActBean> items = null;
    public LayoutInflater inflater;
    public Context context;
    public String footerText;
    /**
     * Not set by the constructor, so until it is assigned it is 0 and lookups use the group key
     * "0".
     */
    public int categoryId;


    /**
     * 布局之 item 对应的 Holder
     */
    public static class ActItemHolder {
        public ImageView checkIcon;
        public ImageView thumbnail;
        public TextView titleText;
        public TextView idText;
        public LinearLayout footer;
        public TextView noteText;
        public LinearLayout checkBackground;
    }


    /**
     * items is raw-typed but must hold ActBean entries, because getView reads each element as an
     * ActBean.
     */
    public ActSimpleAdapter(List items, Context Context) {
        this.items = items;
        this.context = Context;
        this.inflater = LayoutInflater.from(Context);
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
        // The row position doubles as its id, so ids shift whenever items changes.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        final ActItemHolder holder;

        if (convertView == null) {
            holder = new ActItemHolder();

            // Inflated without a parent, so the layout parameters on the XML root are not applied
            // at this point.
            convertView = inflater.inflate(R.layout.sc_blank_item, null);
            holder.idText = convertView.findViewById(R.id.act_bid);
            holder.checkBackground = convertView.findViewById(R.id.list_item_blank_check_parent);
            holder.checkIcon = convertView.findViewById(R.id.list_item_blank_check);
            holder.thumbnail = convertView.findViewById(R.id.list_item_blank_thumb);
            holder.titleText = convertView.findViewById(R.id.list_item_blank_title);
            holder.checkIcon.setTag(holder);
            convertView.setTag(holder);
            holder.footer = convertView.findViewById(R.id.list_item_blank_footer);
            holder.noteText = convertView.findViewById(R.id.list_item_blank_note);
            holder.checkIcon.setTag(holder);
        } else {
            // The holder is stored both as the row's tag and as the check icon's tag, so reading
            // the row tag's holder and then its icon tag leads back to the same object.
            holder = (ActItemHolder) ((ActItemHolder) convertView.getTag()).checkIcon.getTag();
        }

        ActBean currentContent = items.get(position);

        holder.idText.setText(currentContent.getBid() + "");

        String text = currentContent.getTitle();
        holder.titleText.setText(text);

        // Only the last row shows the footer, carrying footerText, which is null unless the caller
        // set it; e.g. with 5 items only position 4 shows it.
        if (position == items.size() - 1) {
            holder.footer.setVisibility(View.VISIBLE);
            holder.noteText.setText(footerText);
        } else {
            holder.footer.setVisibility(View.GONE);
        }

        // A null or empty path hides the thumbnail. Exceptions while loading it are swallowed.
        try {
            if (currentContent.getImgPath() == null || currentContent.getImgPath().isEmpty()) {
                holder.thumbnail.setVisibility(View.GONE);
            } else {
                holder.thumbnail.setVisibility(View.VISIBLE);
                // Resize parameters are appended to the path, asking for an image 130 wide and 210
                // high.
                ImageLoader.loadThumbnail(currentContent.getImgPath() + "?x-oss-process=image/resize,h_210,w_130", holder.thumbnail, context, 4);
            }
        } catch (Exception e) {
        }


        // If no group has stored answers, the icon and background are not touched, so a recycled
        // row keeps the previous row's look.
        if (AppState.questionsByGroup.size() > 0) {

            Map<String, QusBean> stringQusEntityMap = AppState.questionsByGroup.get(categoryId + "");

            if (stringQusEntityMap != null) {
                Set<String> allKey = stringQusEntityMap.keySet();

                // Selection is keyed by title text; a null title becomes the string "null" through
                // the concatenation.
                if (allKey.contains(currentContent.getTitle() + "")) {


                    // A selected item whose blankBox is anything but "1" gets the multi-check icon
                    // and background; "1" gets the single-check style.
                    if (!currentContent.getBlankBox().equals("1")) {
                        holder.checkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.mainpage_btn_manycheck_select));
                        holder.checkBackground.setBackground(context.getDrawable(R.drawable.sp_select_quest_seven)); // 加一个背景
                    } else {
                        holder.checkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.mainpage_btn_check_selected));
                        holder.checkBackground.setBackground(context.getDrawable(R.drawable.sp_blank_check_parent));
                    }

                } else {
                    holder.checkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.habit_button_unchecked));
                    holder.checkBackground.setBackground(context.getDrawable(R.drawable.sp_blank_uncheck_parent));
                }

            } else {
                holder.checkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.habit_button_unchecked));
                holder.checkBackground.setBackground(context.getDrawable(R.drawable.sp_blank_uncheck_parent));
            }

        }


        final HashMap<String, QusBean> selectedAnswers = new HashMap();


        return convertView;
    }

}
