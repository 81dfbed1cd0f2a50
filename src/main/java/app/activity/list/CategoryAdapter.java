/*
 * Binds category entries, showing id and name, into rows of a refreshable RecyclerView with a
 * single view type. onCreateViewHolder inflates the category row and finds its views.
 * onBindViewHolder writes the entry at the position into those views and, in a staggered grid,
 * sets the cell height.
 */
package app.activity.list;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.CategoryBean;

import app.helper.TextHelper;
import common.util.ToastUtils;

import java.util.List;

public class CategoryAdapter extends BaseRecyclerAdapter {
    public List<CategoryBean> items;
    public int oddHeight;
    public int evenHeight;

    /**
     * The activity serves only to convert 1 dp to pixels, and the list is held by reference, not
     * copied.
     */
    public CategoryAdapter(List<CategoryBean> items, Activity activity) {
        this.items = items;
        this.oddHeight = ToastUtils.dpToPx(activity, 1.0F);
        this.evenHeight = ToastUtils.dpToPx(activity, 1.0F);
    }

    @Override
    public int getAdapterItemViewType(int i) {
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView idView;
        public TextView nameView;
        public LinearLayout layout;

        public ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            // Only holders from onCreateViewHolder look up their views, and onBindViewHolder
            // relies on that.
            if (isItem) {
                layout = (LinearLayout) itemView.findViewById(R.id.lin_cell);
                idView = (TextView) itemView.findViewById(R.id.tv_surname);
                // This id comes from another library's R class, so the row layout must contain a
                // view with that id, or nameView stays null.
                nameView = (TextView) itemView.findViewById(com.moor.imkf.R.id.title);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean inserted) {
        View v = TextHelper.inflateView(parent, R.layout.activity_category_item, parent, false);
        return new ViewHolder(v, true);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean firstOnly) {
        ViewHolder myHolder = (ViewHolder) holder;
        CategoryBean item = items.get(position);
        // A null entry skips both texts, so a recycled row keeps its old id and name.
        if (item != null) {
            myHolder.idView.setText(item.getId());
            myHolder.nameView.setText(item.getName());
        }
        // The cell height is set only in a staggered grid, and odd and even positions both take 1
        // dp.
        if (myHolder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            myHolder.layout.getLayoutParams().height = position % 2 != 0 ? oddHeight : evenHeight;
        }
    }
}
