/*
 * Receives the reply to the submit request on the main thread. HttpHelper.handleResponse may
 * return null, and then nothing happens. A reply whose code is "1" puts the extra chang="1" on the
 * activity's own intent, returns it with result code 111 and finishes the activity. Any other code
 * leaves the activity open.
 */
package app.detail.list;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import app.net.NetSubscriber;
import app.util.HttpHelper;

import cn.drarenia.buy.Activity.ReportManager_AddActivity2;

import com.google.gson.JsonObject;

public class ReportSubmitSubscriber extends NetSubscriber<JsonObject>
{

	public final ReportManager_AddActivity2 activity;

	public ReportSubmitSubscriber(ReportFragment fragment, Activity context, ReportManager_AddActivity2 activity)
	{
		super(context);
		this.activity = activity;
	}

	@Override
	public void onNext(JsonObject value)
	{
		value = HttpHelper.handleResponse(value, activity, "POSTERLIST");
		Log.i("yunmuwu", "onNext  value=" + value);
		if (value != null)
		{
			if (value.get("code").getAsString().equals("1"))
			{
				Intent intent = activity.getIntent();
				intent.putExtra("chang", "1");
				activity.setResult(111, intent);
				activity.finish();
			}
		}
	}

	@Override
	public void onError(Throwable p1)
	{

	}

}
