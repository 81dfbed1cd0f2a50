/*
 * Builds the HTTP stack behind ApiService. create makes a fresh OkHttpClient with 60-second
 * connect, read and write timeouts, retry on connection failure and two application interceptors.
 * It then makes a RetrofitClient whose api field holds Retrofit's ApiService implementation. The
 * client and the instance are kept in static fields, so each call replaces the previous ones.
 * tokenInterceptor reads the login value from shared preferences on every request and sends it
 * with fixed client headers.
 */
package app.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.update.UpdateHelper;

import cn.drarenia.buy.global.GlobalApplication;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class RetrofitClient
{

	public static RetrofitClient instance;

	public static RetrofitClient create(String baseUrl)
	{
		// Application interceptors run in the order they are added, so the logging interceptor
		// sees each request before tokenInterceptor adds its headers.
		okHttpClient = new OkHttpClient.Builder()
			.connectTimeout(60, TimeUnit.SECONDS)
			.readTimeout(60, TimeUnit.SECONDS)
			.writeTimeout(60, TimeUnit.SECONDS)
			.retryOnConnectionFailure(true)// 连接失败时重试
			.addInterceptor(loggingInterceptor)
			.addInterceptor(tokenInterceptor)
			.build();
		instance = new RetrofitClient(okHttpClient, baseUrl);
		return instance;
	}

	public static OkHttpClient okHttpClient;
	public ApiService api;
	/**
	 * Sends each line the logging interceptor produces to Log.e.
	 */
	public static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger()
		{
			@Override
			public void log(String message)
			{
				Log.e("itcast", "retrofitBack = " + message);
			}
		});
	public static Interceptor tokenInterceptor = new Interceptor()
	{
		@Override
		public Response intercept(Chain chain) throws IOException
		{
			Request request = chain.request();
			// The preference is read on every request, so a login or logout takes effect on the
			// next call without rebuilding the client. The value is also cached in
			// GlobalApplication.cachedName.
			SharedPreferences preferences = GlobalApplication.appContext.getSharedPreferences("login", Context.MODE_PRIVATE);
			GlobalApplication.cachedName = preferences.getString("logintype", "");
			// The token value itself is not logged, only whether one is present
			Log.i("token", "token" + "  " + (GlobalApplication.cachedName != null && !GlobalApplication.cachedName.isEmpty() ? "present" : "absent"));
			// An empty string replaces null because OkHttp's addHeader rejects a null value; when
			// no login is stored, an empty Authorization header is sent.
			if (GlobalApplication.cachedName == null)
			{
				GlobalApplication.cachedName = "";
			}
			int versionCode = UpdateHelper.getVersionCode(GlobalApplication.appContext);

			// addHeader appends rather than replaces, so a header already set on the request would
			// be sent twice. The method and body are carried over unchanged.
			Request.Builder requestBuilder = request.newBuilder()
				.addHeader("Accept", "application/json")
				.addHeader("Content-Type", "text/plain; charset=utf-8")
				.addHeader("platform", "Android")
				.addHeader("Authorization", GlobalApplication.cachedName)
				.addHeader("version", "20190809")
				.addHeader("versionCode", versionCode + "")
				.addHeader("CLIENT_CODE", "SYNENO_APP")
				.addHeader("ACCESS_TOKEN", GlobalApplication.placeholder)
				.method(request.method(), request.body())
				;


			return chain.proceed(requestBuilder.build());
		}
	};

	public RetrofitClient(OkHttpClient okHttpClient, String baseUrl)
	{
		// The base URL must be non-null, must parse as an HTTP or HTTPS URL, and must have an
		// empty last path segment, meaning it ends in a slash. A path of /api/ gives the segments
		// api and an empty one, so it passes; /api gives only api, so it throws.
		Objects.requireNonNull(baseUrl, "baseUrl == null");
		HttpUrl newBaseUrl = HttpUrl.parse(baseUrl);
		if (newBaseUrl == null)
		{
			throw new IllegalArgumentException("Illegal URL: " + baseUrl);
		}
		List<String> pathSegments = newBaseUrl.pathSegments();
		if (!"".equals(pathSegments.get(pathSegments.size() - 1)))
		{
			throw new IllegalArgumentException("baseUrl must end in /: " + newBaseUrl);
		}
		Retrofit retrofit = new Retrofit.Builder()
			.client(okHttpClient)
			.baseUrl(newBaseUrl)
			.addConverterFactory(GsonConverterFactory.create(new Gson()))
			.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
			.build();

		// These guards match the checks Retrofit.create makes: ApiService must be an interface
		// that extends nothing.
		if (!ApiService.class.isInterface())
		{
			throw new IllegalArgumentException("API declarations must be interfaces.");
		}
		if (ApiService.class.getInterfaces().length > 0)
		{
			throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
		}


		ApiService api = retrofit.create(ApiService.class);

		this.api = api;
	}
}
