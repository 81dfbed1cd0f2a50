/*
 * Submit-button handler. With nothing selected in AppState.paramMap, it finishes the activity
 * without sending any request. Otherwise it hands paramMap's live key set to
 * ReportFragment.doSubmit and logs it.
 */
package app.detail.list;

import android.util.Log;
import android.view.View;

import app.util.AppState;

import com.google.gson.Gson;

import java.util.Map;
import java.util.Set;

public class ReportSubmitListener implements View.OnClickListener
{

	public final ReportFragment fragment;

	public ReportSubmitListener(ReportFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View p1)
	{
		Map<String,Boolean> map = AppState.paramMap;
		Set<String> set = map.keySet();
		if (map.size() == 0)
		{
			fragment.activity.finish();
		}
		else
		{
			fragment.doSubmit(set, fragment.activity);
			Log.i("yunmuwu", set + "   " + new Gson().toJson(set));
		}
	}


}
