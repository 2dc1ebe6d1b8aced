/*
 * Sends support data to the server as multipart maps of text parts. It sends either a log upload
 * signed with an MD5 token or a feedback form. When logs are attached, a cold Observable first
 * zips the newest files of the log, crash and ctsi-log/log external directories into
 * tmp/uploadLogs.zip and only completes, so concat starts the HTTP call after the zip exists.
 * Requests run on the io scheduler, results reach an UploadCallback on the main thread, and the
 * result handlers remove the zip.
 */
package com.vallalor.cloudmeeting.base.utils;

import android.app.Application;
import android.os.Build;

import com.vallalor.cloudmeeting.base.api.api.LogUploadApi;
import com.vallalor.cloudmeeting.base.environment.EnvironmentConfig;
import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.vallalor.cloudmeeting.base.module_http.model.UploadLogRep;
import com.vallalor.cloudmeeting.base.networkproxy.NetworkProxyManager;
import com.vallalor.cloudmeeting.base.networkproxy.OkhttpClientPool;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;

import app.session.UserSession;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import pub.ydl.android.java.TextUtil;
import okhttp3.logging.HttpLoggingInterceptor;
import pub.ydl.android.util.DateUtil;
import pub.ydl.android.util.SPUtil;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 上传log 或 发送反馈信息
 */
public class UploadFeedbackUtils
{
	private static final String TAG = "UploadFeedbackUtils";

	/**
	 * onError for a failed zip runs on the io thread; results from a server response arrive on
	 * the main thread. Some early exits call neither method.
	 */
	public interface UploadCallback
	{
		void onSuccess();

		void onError(String msg);
	}

	/**
	 * Reads the upload server address from shared preferences and the identity from the current
	 * UserSession, then delegates to uploadLogFiles.
	 */
	public static void uploadLogs(int retrievalType, String retrievalCode, UploadFeedbackUtils.UploadCallback callback)
	{
		String crashServer = SPUtil.getString("crashServer");
		uploadLogFiles(retrievalType, retrievalCode, crashServer, UserSession.getUserNid(), UserSession.getUserName(), callback);
	}

	/**
	 * Builds the signed form, prepares a zip-then-upload chain and subscribes to it; the method
	 * returns before any upload work is done. Two early returns (no server, no log directories)
	 * end the call without invoking the callback.
	 */
	public static void uploadLogFiles(final int retrievalType, final String retrievalCode, String crashServer, String userNid, String userName, final UploadCallback callback)
	{
		// An empty or missing server address stops the upload silently; the callback is not
		// called.
		if (TextUtil.isEmpty(crashServer))
		{
			return;
		}
		// flush AppLogger data
		AppLogger.flush();

		Observable<UploadLogRep> uploadLogObservable;

		Application context = AppManager.getAppManager().getApplication();

		// The feedback path writes and deletes this same zip path.
		final String fileName = context.getExternalFilesDir("tmp") + "/uploadLogs.zip";
		// The server-side file name differs from the local zip name: client type data, then epoch
		// millis, then the suffix. For example, data "A" at 1000 ms gives "A1000uploadLogs.zip".
		final String uploadFilename = DeviceUtils.getAppClientTypeData() + System.currentTimeMillis() + "uploadLogs.zip";

		Map<String, RequestBody> map = new HashMap<>();
		// The form fields, including the time-based token, are computed here, before the directory
		// checks below.
		putUploadFormFields(map, retrievalType, retrievalCode, uploadFilename, userNid, userName);
		Retrofit.Builder retrofitBuilder = createUploadRetrofit(retrievalType, retrievalCode, uploadFilename);


		// The tmp directory must exist before ZipUtils can create the zip inside it.
		File tmpFile = context.getExternalFilesDir("tmp");
		if (!tmpFile.exists())
		{
			tmpFile.mkdirs();
		}
		File logFile = context.getExternalFilesDir("log");
		File crashFile = context.getExternalFilesDir("crash");
		File ctsiLogFile = context.getExternalFilesDir("ctsi-log/log");

		// The zip is attempted if at least one of the three directories exists; with none, the
		// method returns without a callback.
		if (!logFile.exists() && !crashFile.exists() && !ctsiLogFile.exists())
		{
			return;
		}

		final File logFileLogs = new File(fileName);

		// OkHttp reads a File body when the request is written, not here, so the zip can be
		// created later by compressLogs.
		final RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), logFileLogs);
		// The key closes the quoted part name and appends a filename attribute, so a part header
		// built from it carries uploadFilename as the file name.
		map.put("upload_file_log\"; filename=\"" + uploadFilename, requestFile);

		// concat subscribes to the upload call only after compressLogs completes, which is what
		// lets the file body be read after zipping.
		uploadLogObservable = Observable.concat(compressLogs(callback, logFile, crashFile, ctsiLogFile, logFileLogs), retrofitBuilder.build().create(LogUploadApi.class).uploadLog(crashServer, map))
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
		uploadLogObservable.subscribe(new Observer<UploadLogRep>()
		{
			@Override
			public void onSubscribe(Disposable d)
			{

			}

			@Override
			public void onNext(UploadLogRep response)
			{
				try
				{
					// Only a result code of 200 counts as success; any other code goes to onError
					// with the whole response in the message.
					if (response.result.getCode() == 200)
					{
						if (callback != null)
						{
							callback.onSuccess();
						}
					}
					else
					{
						if (callback != null)
						{
							callback.onError("upload files error =" + response);
						}
					}
					// The local zip is removed after a handled response, whether it succeeded or
					// not.
					if (logFileLogs.exists())
					{
						logFileLogs.delete();
					}
				}
				catch (Exception e)
				{
					// Any exception while reading the response, such as a missing result object,
					// is reported to the callback instead of reaching the Observer's onError.
					if (callback != null)
					{
						callback.onError("upload files error =" + e.getMessage());
					}
				}
			}

			@Override
			public void onError(Throwable e)
			{
				// Transport and HTTP errors remove the zip and are reported to the callback.
				if (logFileLogs.exists())
				{
					logFileLogs.delete();
				}
				if (callback != null)
				{
					callback.onError("upload files error =" + e.getMessage());
				}
			}

			@Override
			public void onComplete()
			{

			}
		});
	}

	/**
	 * Builds a cold Observable that emits no items. It gathers the newest files from each existing
	 * directory, zips them into logFileLogs, and completes only if the zip file then exists.
	 */
	private static Observable<UploadLogRep> compressLogs(UploadCallback callback, File logFile, File crashFile, File ctsilogFile, File logFileLogs)
	{
		return Observable.create(e -> {
			try
			{
				List<File> files = new ArrayList<>();
				if (logFile.exists() && logFile.isDirectory())
				{
					List<File> fileList = new ArrayList<>();
					File[] fileArr = logFile.listFiles();
					for (File file : fileArr)
					{
						fileList.add(file);
					}
					// FileTimeComparator sorts newest first, so the loop below takes the most
					// recently modified entries.
					Collections.sort(fileList, new UploadFeedbackUtils.FileTimeComparator());
					// The break comes after adding index 7, so each directory contributes at most
					// eight files (indexes 0 to 7); a directory with three files contributes all
					// three.
					for (int i = 0; i < fileList.size(); i++)
					{
						files.add(fileList.get(i));
						// 最近7天的文件
						if (i >= 7)
						{
							break;
						}
					}
				}
				// Same selection for the crash directory; its files are appended after the log
				// files.
				if (crashFile.exists() && crashFile.isDirectory())
				{
					List<File> fileList = new ArrayList<>();
					File[] fileArr = crashFile.listFiles();
					for (File file : fileArr)
					{
						fileList.add(file);
					}
					Collections.sort(fileList, new UploadFeedbackUtils.FileTimeComparator());
					for (int i = 0; i < fileList.size(); i++)
					{
						files.add(fileList.get(i));
						// 最近7天的文件
						if (i >= 7)
						{
							break;
						}
					}
				}
				// Same selection for the ctsi-log/log directory, appended last.
				if (ctsilogFile.exists() && ctsilogFile.isDirectory())
				{
					List<File> fileList = new ArrayList<>();
					File[] fileArr = ctsilogFile.listFiles();
					for (File file : fileArr)
					{
						fileList.add(file);
					}
					Collections.sort(fileList, new UploadFeedbackUtils.FileTimeComparator());
					for (int i = 0; i < fileList.size(); i++)
					{
						files.add(fileList.get(i));
						// 最近7天的文件
						if (i >= 7)
						{
							break;
						}
					}
				}
				// All selected files from the three directories go into one archive at
				// logFileLogs.
				ZipUtils.zipFiles(files, logFileLogs);
			}
			catch (IOException e1)
			{
				// An IOException is only printed; the existence check below decides what happens
				// next.
				e1.printStackTrace();
			}
			// Completing without an item lets concat move on to the upload; if the zip is absent,
			// the failure reaches the callback on the io thread instead.
			if (logFileLogs.exists())
			{
				e.onComplete();
			}
			else
			{
				if (callback != null)
				{
					callback.onError("compress files error");
				}
			}
		});
	}

	/**
	 * Returns an unbuilt Retrofit.Builder with its own OkHttp client; the caller builds it and
	 * creates the LogUploadApi.
	 */
	private static Retrofit.Builder createUploadRetrofit(int retrievalType, String retrievalCode, String uploadFilename)
	{
		HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
		// BODY level logs full request and response bodies, including the multipart zip content.
		loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

		OkHttpClient.Builder httpClientBuilder = NetworkProxyManager.getInstance().createOkHttpClientBuilder();
		// The client starts from the proxy manager's builder, then gets fixed 10 s connect and 30
		// s read/write timeouts and is limited to HTTP/1.1.
		OkHttpClient httpClient = httpClientBuilder
				.connectTimeout(10, TimeUnit.SECONDS)
				.readTimeout(30, TimeUnit.SECONDS)
				.writeTimeout(30, TimeUnit.SECONDS)
				.protocols(Collections.<Protocol>singletonList(Protocol.HTTP_1_1))
				.addInterceptor(loggingInterceptor)
				.build();

		OkhttpClientPool.getInstance().addClient(httpClient);
		return new Retrofit.Builder()
				.baseUrl(EnvironmentConfig.getUserServiceUrl())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.addConverterFactory(GsonConverterFactory.create())
				.client(httpClient);
	}

	/**
	 * Orders files by lastModified, newest first. Equal times return 0.
	 */
	public static class FileTimeComparator implements Comparator<File>
	{
		@Override
		public int compare(File o1, File o2)
		{
			// A positive result puts o1 after o2. For example, times 100 and 200 return 1, so the
			// file modified at 200 sorts first.
			if (o1.lastModified() < o2.lastModified())
			{
				return 1;
			}
			else if (o1.lastModified() == o2.lastModified())
			{
				return 0;
			}
			else
			{
				return -1;
			}
		}
	}

	/**
	 * 服务端检验秘钥
	 *
	 * @param messageDigest 待签名字符串
	 * @return MD5签名字符串
	 */
	public static String md5(String messageDigest)
	{
		// Hex-encodes the MD5 digest of the string's bytes in the platform default charset, giving
		// 32 lowercase characters.
		try
		{
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] hash = md.digest(messageDigest.getBytes());
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < hash.length; i++)
			{
				// Masking turns the signed byte into 0 to 255; for example, byte -1 becomes 255
				// and prints as "ff".
				int item = hash[i] & 0xFF;
				// Values below 16 print as one hex digit, so a "0" is added to keep two characters
				// per byte. For example, 10 becomes "0a".
				if (item < 0x10)
				{
					hexString.append("0");
				}
				hexString.append(Integer.toHexString(item));
			}
			return hexString.toString();
		}
		catch (Exception e)
		{
			// Checked failures, such as a missing MD5 algorithm, are rethrown unchecked.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Fills the map with the TYY-SUPPORT text parts of a log upload. It includes a token that
	 * signs several of these same values.
	 */
	private static void putUploadFormFields(Map<String, RequestBody> map
			, int retrievalType, String retrievalCode, String uploadFilename, String userNid, String userName)
	{
		// One timestamp is used for both the TIME field and the signature, so the server can
		// rebuild the signed string from the sent fields.
		String timeStamp = String.valueOf(System.currentTimeMillis());
		StringBuilder signatureSource = buildSignatureSource(timeStamp, userNid);

		map.put("TYY-SUPPORT-RETRIEVAL", RequestBody.create(MediaType.parse("text/plain"), "" + retrievalType));
		map.put("TYY-SUPPORT-RETRIEVALCODE", RequestBody.create(MediaType.parse("text/plain"), retrievalCode));
		map.put("TYY-SUPPORT-TYPE", RequestBody.create(MediaType.parse("text/plain"), "LOG"));
		map.put("TYY-SUPPORT-LEVEL", RequestBody.create(MediaType.parse("text/plain"), "INFO"));
		map.put("TYY-SUPPORT-TIME", RequestBody.create(MediaType.parse("text/plain"), "" + timeStamp));
		map.put("TYY-SUPPORT-PLATFORM", RequestBody.create(MediaType.parse("text/plain"), DeviceUtils.getAppUploadLogClientType()));
		map.put("TYY-SUPPORT-VERSION", RequestBody.create(MediaType.parse("text/plain"), DeviceUtils.getVersionName()));
		map.put("TYY-SUPPORT-PRODUCT", RequestBody.create(MediaType.parse("text/plain"), DeviceUtils.getAppClientTypeData()));
		map.put("TYY-SUPPORT-SYSVERSION", RequestBody.create(MediaType.parse("text/plain"), "" + Build.VERSION.RELEASE));
		map.put("TYY-SUPPORT-FILENAME", RequestBody.create(MediaType.parse("text/plain"), uploadFilename));
		// The token is the MD5 hex of buildSignatureSource; the salt itself is not sent.
		map.put("TYY-SUPPORT-TOKEN", RequestBody.create(MediaType.parse("text/plain"), md5(signatureSource.toString())));
		map.put("TYY-SUPPORT-NID", RequestBody.create(MediaType.parse("text/plain"), userNid));
		try
		{
			// The user name is URL-encoded as UTF-8. If encoding throws, the NAME part is left out
			// and only a log line is written.
			map.put("TYY-SUPPORT-NAME", RequestBody.create(MediaType.parse("text/plain"), URLEncoder.encode(userName, "UTF-8")));
		}
		catch (UnsupportedEncodingException e)
		{
			AppLogger.info(TAG, e.getMessage());
		}
	}

	/**
	 * Joins nid, timestamp, platform type, app version, product data, OS release and the stored
	 * salt, each preceded by "#". With nid "7" and time "1000", it begins "#7#1000#".
	 */
	public static StringBuilder buildSignatureSource(String timeStamp, String userNid)
	{
		// The salt comes from shared preferences under "crashServerSalt".
		String salt = SPUtil.getString("crashServerSalt");
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("#").append(userNid).append("#").append(timeStamp).append("#").append(DeviceUtils.getAppUploadLogClientType()).append("#").append(DeviceUtils.getVersionName()).append("#").append(DeviceUtils.getAppClientTypeData()).append("#").append("" + Build.VERSION.RELEASE).append("#").append(salt);
		return stringBuilder;
	}


	/**
	 * Sends feedback with no explicit token and no extra fields, so the interceptor falls back to
	 * the session token.
	 */
	public static void sendFeedback(int type, String content, String contactCode, boolean isSelected, final UploadCallback callback)
	{
		sendFeedbackWithFiles(type, content, contactCode, isSelected, "", null, callback);
	}

	/**
	 * Builds the feedback form and a client whose interceptor adds the header set. With isSelected
	 * it zips and attaches logs before sending; otherwise it posts the form alone.
	 */
	public static void sendFeedbackWithFiles(int type, String content, String contactCode, boolean isSelected, String token, Map<String, RequestBody> extFormFields, final UploadCallback callback)
	{
		// flush AppLogger data
		AppLogger.flush();

		Application context = AppManager.getAppManager().getApplication();
		Map<String, RequestBody> map = new HashMap<>();
		map.put("devID", RequestBody.create(MediaType.parse("text/plain"), "android " + DeviceUtils.getVersionName()));
		map.put("devType", RequestBody.create(MediaType.parse("text/plain"), Build.BRAND + " " + Build.MODEL));
		map.put("sysVersion", RequestBody.create(MediaType.parse("text/plain"), "android " + Build.VERSION.RELEASE));
		// Concatenating with "" turns a null content or contact code into the text "null" rather
		// than failing.
		map.put("content", RequestBody.create(MediaType.parse("text/plain"), "" + content));
		map.put("contactCode", RequestBody.create(MediaType.parse("text/plain"), "" + contactCode));
		map.put("type", RequestBody.create(MediaType.parse("text/plain"), "" + type));
		// 存在其他自定义form字段
		if (extFormFields != null && extFormFields.size() > 0)
		{
			// Extra fields are added after the built-in ones, so an extra field with the same key
			// replaces the built-in value.
			map.putAll(extFormFields);
		}

		HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
		// BASIC level logs only request and response lines, not the multipart bodies.
		loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

		OkHttpClient.Builder httpClientBuilder = NetworkProxyManager.getInstance().createOkHttpClientBuilder();
		httpClientBuilder
				.connectTimeout(10, TimeUnit.SECONDS)
				.readTimeout(30, TimeUnit.SECONDS)
				.writeTimeout(30, TimeUnit.SECONDS)
				.protocols(Collections.<Protocol>singletonList(Protocol.HTTP_1_1))
				.addInterceptor(loggingInterceptor);

		// Runs on every request made by this client and adds the header set at send time, so
		// "time" reflects when the request goes out.
		httpClientBuilder.addInterceptor(new Interceptor()
		{
			@Override
			public Response intercept(Chain chain) throws IOException
			{
				//获取request构造者
				Request.Builder builder = chain.request().newBuilder();
				//在请求头里添加请求更新信息
				builder.addHeader("time", "" + System.currentTimeMillis());
				builder.addHeader("zone", "" + DateUtil.getZoneOffset());
				builder.addHeader("vendor", "95");
				builder.addHeader("clientType", DeviceUtils.getAppClientType());
				//获取token,添加于请求头
				String authorizationToken = null;
				// A non-empty token argument takes precedence over the session token.
				if (!TextUtil.isEmpty(token))
				{
					authorizationToken = token;
				}
				else
				{
					authorizationToken = UserSession.getToken();
				}

				// When both tokens are empty, no token header is sent.
				if (!TextUtil.isEmpty(authorizationToken))
				{
					builder.addHeader("token", authorizationToken);
				}
				builder.addHeader("version", "2.0");
				builder.addHeader("lng", "zh_CN");
				//进行新的网络请求
				Request request = builder.build();
				return chain.proceed(request);
			}
		});

		OkHttpClient httpClient = httpClientBuilder.build();

		OkhttpClientPool.getInstance().addClient(httpClient);

		Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
				.baseUrl(EnvironmentConfig.getUserServiceUrl())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.addConverterFactory(GsonConverterFactory.create())
				.client(httpClient);

		Observable<BaseRep> sendFeedbackObservable;
		Observer<BaseRep> observer;

		// Selected means logs are attached: zip first, then send, with the zip removed after the
		// result.
		if (isSelected)
		{
			File tmpFile = context.getExternalFilesDir("tmp");
			if (!tmpFile.exists())
			{
				tmpFile.mkdirs();
			}
			File logFile = context.getExternalFilesDir("log");
			File crashFile = context.getExternalFilesDir("crash");
			File ctsilogFile = context.getExternalFilesDir("ctsi-log/log");

			// With none of the three directories present, the method returns without sending
			// feedback or calling the callback.
			if (!logFile.exists() && !crashFile.exists() && !ctsilogFile.exists())
			{
				return;
			}

			// This is the same tmp/uploadLogs.zip path used by uploadLogFiles, created lazily by
			// the Observable below.
			final File logFileLogs = new File(context.getExternalFilesDir("tmp") + "/uploadLogs.zip");
			final RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), logFileLogs);
			// The part name is "logFile" and the filename attribute is the local name,
			// uploadLogs.zip.
			map.put("logFile\"; filename=\"" + logFileLogs.getName(), requestFile);
			// Repeats compressLogs' selection of at most eight newest files per directory. It
			// completes only if the zip exists, and otherwise reports to the callback from the io
			// thread.
			Observable<BaseRep> compressLogObservable = Observable.create(e -> {
				try
				{
					List<File> files = new ArrayList<>();
					if (logFile.exists() && logFile.isDirectory())
					{
						List<File> fileList = new ArrayList<>();
						File[] fileArr = logFile.listFiles();
						for (File file : fileArr)
						{
							fileList.add(file);
						}
						Collections.sort(fileList, new UploadFeedbackUtils.FileTimeComparator());
						for (int i = 0; i < fileList.size(); i++)
						{
							files.add(fileList.get(i));
							// 最近7天的文件
							if (i >= 7)
							{
								break;
							}
						}
					}
					if (crashFile.exists() && crashFile.isDirectory())
					{
						List<File> fileList = new ArrayList<>();
						File[] fileArr = crashFile.listFiles();
						for (File file : fileArr)
						{
							fileList.add(file);
						}
						Collections.sort(fileList, new UploadFeedbackUtils.FileTimeComparator());
						for (int i = 0; i < fileList.size(); i++)
						{
							files.add(fileList.get(i));
							// 最近7天的文件
							if (i >= 7)
							{
								break;
							}
						}
					}
					if (ctsilogFile.exists() && ctsilogFile.isDirectory())
					{
						List<File> fileList = new ArrayList<>();
						File[] fileArr = ctsilogFile.listFiles();
						for (File file : fileArr)
						{
							fileList.add(file);
						}
						Collections.sort(fileList, new UploadFeedbackUtils.FileTimeComparator());
						for (int i = 0; i < fileList.size(); i++)
						{
							files.add(fileList.get(i));
							// 最近7天的文件
							if (i >= 7)
							{
								break;
							}
						}
					}
					ZipUtils.zipFiles(files, logFileLogs);
				}
				catch (IOException e1)
				{
					e1.printStackTrace();
				}
				if (logFileLogs.exists())
				{
					e.onComplete();
				}
				else
				{
					if (callback != null)
					{
						callback.onError("compress files error");
					}
				}
			});
			// concat sends the feedback only after the zip step completes; subscription happens on
			// io and delivery on the main thread.
			sendFeedbackObservable = Observable.concat(compressLogObservable, retrofitBuilder.build().create(LogUploadApi.class).sendFeedback(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
			observer = new Observer<BaseRep>()
			{
				@Override
				public void onSubscribe(Disposable d)
				{

				}

				@Override
				public void onNext(BaseRep response)
				{
					// Success requires BaseRep.CODE_OK; any other code is passed to onError with a
					// fixed message.
					if (response.getCode() == BaseRep.CODE_OK)
					{
						if (callback != null)
						{
							callback.onSuccess();
						}
					}
					else
					{
						if (callback != null)
						{
							callback.onError("compress files error");
						}
					}
					// The zip is removed after any handled response.
					if (logFileLogs.exists())
					{
						logFileLogs.delete();
					}
				}

				@Override
				public void onError(Throwable e)
				{
					// Transport and HTTP failures also remove the zip before reporting.
					if (logFileLogs.exists())
					{
						logFileLogs.delete();
					}
					if (callback != null)
					{
						callback.onError("sendFeedbackObservable error");
					}
				}

				@Override
				public void onComplete()
				{

				}
			};
		}
		else
		{
			// Without logs, request errors are reported through onError.
			sendFeedbackObservable = retrofitBuilder.build().create(LogUploadApi.class).sendFeedback(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
			// No zip is created or deleted on this path; only the response code decides success.
			observer = new Observer<BaseRep>()
			{
				@Override
				public void onSubscribe(Disposable d)
				{

				}

				@Override
				public void onNext(BaseRep response)
				{
					if (response.getCode() == BaseRep.CODE_OK)
					{
						if (callback != null)
						{
							callback.onSuccess();
						}
					}
					else
					{
						if (callback != null)
						{
							callback.onError("sendFeedbackObservable error");
						}
					}
				}

				@Override
				public void onError(Throwable e)
				{
					if (callback != null)
					{
						callback.onError("sendFeedbackObservable error");
					}
				}

				@Override
				public void onComplete()
				{

				}
			};
		}
		// Subscription starts the whole chain; the method returns immediately and results arrive
		// later on the main thread.
		sendFeedbackObservable.subscribe(observer);
	}

	/**
	 * Sends a feedback of type 6 with logs attached. The content comes from a string resource, the
	 * contact code is empty, and the activation code, device serial and uploadMode "appoint" are
	 * extra form fields.
	 */
	public static void sendQrcodeFeedback(String rooms_activate_code, String device_knid, UploadFeedbackUtils.UploadCallback callback)
	{
		Map<String, RequestBody> map = new HashMap<>();
		map.put("code", RequestBody.create(MediaType.parse("text/plain"), rooms_activate_code));
		map.put("deviceSerial", RequestBody.create(MediaType.parse("text/plain"), device_knid));
		map.put("uploadMode", RequestBody.create(MediaType.parse("text/plain"), "appoint"));
		sendFeedbackWithFiles(6, ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.text_rooms_qrcode_feedback_question_content), "", true, "", map, callback);
	}

}
