/*
 * Shows selectable ActBean rows in a ListView and records each selection in
 * AppState.questionsByGroup, a map from group key to a map from item title to QusBean. getView
 * rebinds a recycled row, decides from the stored map whether the row is checked, then attaches a
 * new click listener that starts from that result. A click flips the state and writes to the group
 * map: checking adds the title, and unchecking removes it and drops the group key once its map is
 * empty. ActSimpleAdapter reads the same shared map to draw its rows.
 */
package app.activity.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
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
 * ListView adapter for selectable blank items. A row counts as checked when its title is a key in
 * the map stored in AppState.questionsByGroup under the categoryId string.
 */
public class BlankSelectAdapter
        extends BaseAdapter {
    public List<ActBean> items = null;
    public LayoutInflater inflater;
    public Context context;
    public int categoryId;
    /**
     * Holds only the result of the latest getView. It is shared by all rows and is read once, when
     * each row's listener is built.
     */
    public boolean checked;
    /**
     * One reference shared by every row's listener. getView replaces it with an empty map, and a
     * click may swap in the map stored for the group.
     */
    public HashMap<String, QusBean> selectedAnswers;


    /**
     * 布局之 item 对应的 Holder
     */
    public static class BlankItemHolder {
        public ImageView checkIcon;
        public ImageView thumbnail;
        public TextView titleText;
        public TextView idText;
        public LinearLayout footer;
        public LinearLayout checkBackground;
    }


    /**
     * The button argument is not stored.
     */
    public BlankSelectAdapter(List items, Context Context, Button button, int categoryId) {
        this.items = items;
        this.categoryId = categoryId;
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
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        final BlankItemHolder holder;
        if (convertView == null) {
            holder = new BlankItemHolder();

            convertView = inflater.inflate(R.layout.sc_blank_item, null);
            holder.idText = convertView.findViewById(R.id.act_bid);
            holder.checkBackground = convertView.findViewById(R.id.list_item_blank_check_parent);
            holder.checkIcon = convertView.findViewById(R.id.list_item_blank_check);
            holder.thumbnail = convertView.findViewById(R.id.list_item_blank_thumb);
            holder.titleText = convertView.findViewById(R.id.list_item_blank_title);
            holder.checkIcon.setTag(holder);
            convertView.setTag(holder);
            holder.footer = convertView.findViewById(R.id.list_item_blank_footer);
            final TextView noteText = convertView.findViewById(R.id.list_item_blank_note);
            holder.checkIcon.setTag(holder);
        } else {
            // The row tag and the check icon tag hold the same holder, so this resolves back to
            // the holder built for this view.
            holder = (BlankItemHolder) ((BlankItemHolder) convertView.getTag()).checkIcon.getTag();
        }

        ActBean currentContent = items.get(position);

        holder.idText.setText(currentContent.getBid() + "");

        String text = currentContent.getTitle();
        holder.titleText.setText(text);
        // The last row keeps the footer's space but hides it with INVISIBLE; other rows remove it
        // with GONE.
        if (position == items.size() - 1) {
            holder.footer.setVisibility(View.INVISIBLE);
        } else {
            holder.footer.setVisibility(View.GONE);
        }

        // An exception here, for example from a null image path, is swallowed and the thumbnail
        // is hidden.
        try {
            if (currentContent.getImgPath().isEmpty()) {
                holder.thumbnail.setVisibility(View.GONE);
            } else {
                holder.thumbnail.setVisibility(View.VISIBLE);
                ImageLoader.loadThumbnail(currentContent.getImgPath() + "?x-oss-process=image/resize,h_210,w_130", holder.thumbnail, context, 4);
            }
        } catch (Exception e) {
            holder.thumbnail.setVisibility(View.GONE);
        }


        // When no group has stored answers, the row is shown unchecked.
        if (AppState.questionsByGroup.size() > 0) {

            Map<String, QusBean> stringQusEntityMap = AppState.questionsByGroup.get(categoryId + "");
            // Show the stored selection of this group
            if (stringQusEntityMap != null) {
                Set<String> allKey = stringQusEntityMap.keySet();

                // A null title matches the key "null" because of the string concatenation.
                if (allKey.contains(currentContent.getTitle() + "")) {
                    checked = true;
                    holder.checkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.habit_button_checked));
                    holder.checkBackground.setBackground(context.getDrawable(R.drawable.sp_blank_check_parent));
                }else {
                    checked = false;
                    holder.checkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.habit_button_unchecked));
                    holder.checkBackground.setBackground(context.getDrawable(R.drawable.sp_blank_uncheck_parent));
                }

                for (String key : allKey) {
                    stringQusEntityMap.get(key).getBlankBox();
                    String optionContent = stringQusEntityMap.get(key).getOptionContent();

                }
            }else {
                checked = false;
                holder.checkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.habit_button_unchecked));
                holder.checkBackground.setBackground(context.getDrawable(R.drawable.sp_blank_uncheck_parent));
            }

        } else {
            checked = false;
            holder.checkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.habit_button_unchecked));
            holder.checkBackground.setBackground(context.getDrawable(R.drawable.sp_blank_uncheck_parent));
        }

        // A fresh map on every getView. If the group has no stored answers yet, the next check on
        // any row writes into this map and stores it.
        selectedAnswers = new HashMap<String, QusBean>();
        class OnClickListenerEx implements View.OnClickListener {
            /**
             * Copied from checked when the listener is built, so the decision above must come
             * first; later changes to checked do not reach this row.
             */
            private boolean checkedState = checked;

            @Override
            public void onClick(View v) {
                // Exceptions anywhere in the click are swallowed, and the icon and shared map keep
                // whatever was changed before the failure.
                try {
                    checkedState = !checkedState;
                    // The listener is attached to the row view, whose tag is this row's holder.
                    BlankItemHolder holder = (BlankItemHolder) v.getTag();

                    if (checkedState) {
                        holder.checkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.habit_button_checked));
                        holder.checkBackground.setBackground(context.getDrawable(R.drawable.sp_blank_check_parent));


                        // Example: categoryId 7, title "Rice" and bid 12 store
                        // questionsByGroup["7"]["Rice"] with optionContent "12" and that item's
                        // blankBox.
                        QusBean qusBean = new QusBean();
                        qusBean.setOptionContent(items.get(position).getBid() + "");
                        qusBean.setBlankBox(items.get(position).getBlankBox());


                        if (AppState.questionsByGroup.size() > 0) {

                            Set<String> strings = AppState.questionsByGroup.keySet();

                            if (strings.contains(categoryId + "")) {// take the answers already stored for this group
                                // When the group exists, the stored map itself becomes
                                // selectedAnswers, so the put below changes it in place and the
                                // following put stores the same object again.
                                selectedAnswers = (HashMap<String, QusBean>) AppState.questionsByGroup.get(categoryId + "");

                            }
                        }
                        selectedAnswers.put(items.get(position).getTitle() + "", qusBean);
                        AppState.questionsByGroup.put(categoryId + "", selectedAnswers);


                    } else {
                        holder.checkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.habit_button_unchecked));
                        holder.checkBackground.setBackground(context.getDrawable(R.drawable.sp_blank_uncheck_parent));




                        if (AppState.questionsByGroup.size() > 0) {

                            // Takes the stored map for this group so that the removal below acts
                            // on it.
                            selectedAnswers = (HashMap<String, QusBean>) AppState.questionsByGroup.get(categoryId + "");

                        }


                        if (selectedAnswers.size() > 0) {
                            selectedAnswers.remove(items.get(position).getTitle() + "");
                        }
                        Set<String> stringSet = selectedAnswers.keySet();
                        // Removing the key and re-adding it only when entries remain means a group
                        // whose last title was unchecked disappears, and getView then treats it as
                        // having no stored selection.
                        AppState.questionsByGroup.remove(categoryId + "");
                        if (stringSet.size() != 0) {
                            AppState.questionsByGroup.put(categoryId + "", selectedAnswers);
                        }


                        for (String key : stringSet) {


                            Log.i("XING","" + categoryId + " 回显示ID" + key);

                        }
                        // The keyboard is hidden only after an uncheck.
                        common.util.ToastUtils.hideKeyboard(holder.checkIcon);
                    }


                } catch (Exception e) {
                }

            }
        }
        // A new listener replaces the old one on each bind, so a recycled row carries the position
        // and state of the row it now shows.
        convertView.setOnClickListener(new OnClickListenerEx());

        return convertView;
    }

}
