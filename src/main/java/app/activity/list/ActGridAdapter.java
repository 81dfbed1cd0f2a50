/*
 * Fills staggered-grid cells with an activity record's title and cover thumbnail through the
 * quick-adapter base class, which calls convert for each bound item. The last cell shows a bottom
 * line, and the cover height is derived from the grid's width divided by its span count.
 */
package app.activity.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import common.util.ToastUtils;
import app.util.ImageLoader;

import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.ActBean;

import java.util.List;

public class ActGridAdapter extends BaseQuickAdapter {

	public final StaggeredGridLayoutManager layoutManager;
	public List<ActBean> acts;

	public ActGridAdapter(int layoutResId, List<ActBean> data, StaggeredGridLayoutManager layoutManager) {
		super(layoutResId, data);
		this.layoutManager = layoutManager;
		this.acts = data;
	}

	@Override
	public long getItemId(int position) {
		// Item ids are positions, so an item's id changes when items before it are inserted or
		// removed.
		return position;
	}

	@Override
	public void convert(BaseViewHolder helper, Object item) {

		ActBean act = (ActBean)item;
		// Only the cell at the last data position shows the bottom line; the else branch resets
		// recycled cells.
		if(helper.getLayoutPosition() == acts.size()-1){
			helper.getView(R.id.bottom_line).setVisibility(View.VISIBLE);
		}else{
			helper.getView(R.id.bottom_line).setVisibility(View.GONE);
		}


		String title = act.getTitle();
		((TextView) helper.getView(R.id.title)).setText(title);

		helper.getView(R.id.cover);

		ImageView coverView = (ImageView) helper.getView(R.id.cover);
		int width = mContext.getResources().getDisplayMetrics().widthPixels;
		ViewGroup.LayoutParams params = coverView.getLayoutParams();
		// Approximates one column's inner width: for a 1080-pixel grid with 2 spans, if dpToPx(20)
		// gives 60 pixels and padding and margin are 0, the height is 540 - 60 - 0 - 0 = 480. The
		// cast requires the cover's parent to supply margin-capable params.
		params.height = layoutManager.getWidth()/layoutManager.getSpanCount() - ToastUtils.dpToPx(mContext,20.0F) -
		helper.getView(R.id.cover).getPaddingLeft()*2  - ((ViewGroup.MarginLayoutParams) params).leftMargin*2;

		// Image loading is skipped when the record has no image path.
		if (act.getImgPath()!= null) {
			try {
				ImageLoader.loadThumbnail(act.getImgPath(), coverView, mContext,0);
			} catch (Exception e) {
			}
		}
	}
}
