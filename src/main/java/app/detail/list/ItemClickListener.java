/*
 * Handles a tap on a row's own toggle button. The toggle has already flipped when onClick runs, so
 * isChecked decides whether the rule's bid is added to or removed from AppState.paramMap. The list
 * is then rebound from paramMap.
 */
package app.detail.list;

import android.view.View;
import android.widget.ToggleButton;

import app.util.AppState;

public class ItemClickListener implements View.OnClickListener
{

	public final ReportFragment.RuleAdapter adapter;
	public final int position;
	public ItemClickListener(ReportFragment.RuleAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View p1)
	{
		ToggleButton checkBox = (ToggleButton)p1;
		if (checkBox.isChecked())
		{
			adapter.checked = true;
			AppState.paramMap.put(adapter.fragment.rules.get(position).getBid(), true);
		}
		else
		{
			adapter.checked = false;
			AppState.paramMap.remove(adapter.fragment.rules.get(position).getBid());
		}
		adapter.notifyDataSetChanged();
	}


}
