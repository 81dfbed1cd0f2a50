/*
 * Base RxJava observer for network calls. It only logs onSubscribe and onComplete, leaving onNext
 * and onError to subclasses such as ReportSubmitSubscriber.
 */
package app.net;

import android.app.Activity;
import android.util.Log;

import io.reactivex.Observer;

public abstract class NetSubscriber<T> implements io.reactivex.Observer<T>
{
	public NetSubscriber(Activity context)
	{
	}

	@Override
	public void onComplete()
	{
		Log.e("NetSubscribe", "onComplete");
	}

	@Override
	public void onSubscribe(io.reactivex.disposables.Disposable p1)
	{
		Log.e("NetSubscribe", "onSubscribe  d=" + p1);
	}

}
