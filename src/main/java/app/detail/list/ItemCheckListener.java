/*
 * Handles a click on a whole rule row: it flips this listener's own flag, adds or removes the
 * rule's bid in AppState.paramMap to match, and sets the row's toggle. It then rebinds the list so
 * every row is redrawn from paramMap.
 */
package app.detail.list;

import android.view.View;

import app.util.AppState;

public class ItemCheckListener implements View.OnClickListener
{

	public final ReportFragment.RuleAdapter adapter;
	public final int position;
	public final ReportFragment.RuleAdapter.RuleViewHolder holder;
	public boolean checked;

	public ItemCheckListener(ReportFragment.RuleAdapter adapter, int position, ReportFragment.RuleAdapter.RuleViewHolder holder)
	{
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
		// onBindViewHolder sets adapter.checked for this row just before it builds this listener,
		// so the flag starts as the row's current selection.
		this.checked = adapter.checked;

	}

	@Override
	public void onClick(View p1)
	{
		checked = !checked;
		if (checked)
		{
			AppState.paramMap.put(adapter.fragment.rules.get(position).getBid(), true);
			holder.checkBox.setChecked(true);
		}
		else
		{
			AppState.paramMap.remove(adapter.fragment.rules.get(position).getBid());
			holder.checkBox.setChecked(false);
		}
		adapter.notifyDataSetChanged();
	}


}
