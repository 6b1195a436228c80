/*
 * Loads images off the calling thread and hands them back through a Handler. load submits a
 * LoadTask to a shared executor. The task tries an asset named after the URL's last path segment,
 * then a disk cache file keyed by the URL's md5, downloading into it when it is missing, and last
 * a direct stream from the URL. A shared list of keys marks downloads in progress, so that tasks
 * for the same URL wait rather than write the same file. STARTED, FAILED and LOADED messages reach
 * a ResultHandler, which caches loaded bitmaps in memory and calls the LoadListener.
 */
package com.selrevik.robot.image;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.selrevik.robot.utils.AppConstants;
import com.selrevik.robot.utils.CoreUtils;
import com.selrevik.robot.utils.MyApplication;
import com.selrevik.robot.utils.StorageHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class ImageLoader
{
	private static final String TAG = ImageLoader.class.getSimpleName();

	public static final int SHAPE_ROUND = 1;

	public static final int SHAPE_TOP = 2;

	public static final int SHAPE_LEFT = 3;

	public static final int SHAPE_RIGHT = 4;

	public static final int SHAPE_BOTTOM = 5;

	private static final int MSG_STARTED = 256;

	private static final int MSG_FAILED = 256 + 1;

	private static final int MSG_LOADED = 256 + 2;

	/**
	 * These statics are filled by the first loader constructed and then shared by every instance.
	 */
	private static BitmapCache memoryCache = null;

	private static ExecutorService executor = null;

	private static BitmapFactory.Options decodeOptions = null;

	private static AssetManager assets = null;

	/**
	 * Shared list of md5 keys whose cache files are being downloaded; it comes from the
	 * application and is re-read while waiting.
	 */
	private ArrayList<String> loadingKeys = null;

	private Context context = null;

	public ImageLoader(Context context)
	{
		this.context = context;

		if (memoryCache == null)
		{
			memoryCache = ((MyApplication) context.getApplicationContext())
					.getBitmapCache();
		}

		if (executor == null)
		{
			executor = ((MyApplication) context.getApplicationContext())
					.getExecutorService();
		}

		if (decodeOptions == null)
		{
			decodeOptions = new BitmapFactory.Options();
			// RGB_565 takes 2 bytes per pixel instead of the 4 of ARGB_8888 and has no alpha; with
			// inScaled false the density pair below does not rescale the decoded bitmap.
			decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
			decodeOptions.inDither = true;
			decodeOptions.inScaled = false;
			decodeOptions.inDensity = DisplayMetrics.DENSITY_DEFAULT;
			decodeOptions.inTargetDensity = context.getResources()
					.getDisplayMetrics().densityDpi;
		}

		loadingKeys = ((MyApplication) context.getApplicationContext())
				.getLoadingKeys();
		// Unlike the other statics, assets is replaced on every construction.
		assets = context.getAssets();
	}

	public Future<?> load(String url, LoadListener listener, boolean useAssets,
			boolean skipDownload, boolean fixed, boolean applyShape)
	{
		// The LoadTask, and so its ResultHandler, is built here on the caller's thread, which
		// therefore needs a Looper and is where listener callbacks run.
		return executor.submit(new LoadTask(url, listener, useAssets, skipDownload,
				fixed, applyShape));
	}

	private class LoadTask implements Runnable
	{
		private ResultHandler handler;

		private boolean skipDownload;

		private String url;

		private boolean useAssets;

		private boolean applyShape;

		public LoadTask(String url, LoadListener listener, boolean useAssets,
				boolean skipDownload, boolean fixed, boolean applyShape)
		{
			this.url = url;
			this.skipDownload = skipDownload;
			// A Handler built without a Looper binds to the current thread's Looper, so results
			// posted from the worker run on the thread that called load.
			handler = new ResultHandler(url, listener);
			this.useAssets = useAssets;
			this.applyShape = applyShape;
		}

		@Override
		public void run()
		{
			android.os.Process
					.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
			// The start message is posted before any I/O, so onStarted fires even for an empty
			// URL.
			handler.sendMessage(Message.obtain(handler, MSG_STARTED));

			Bitmap bitmap = null;
			Exception e = null;

			if (!TextUtils.isEmpty(url))
			{
				InputStream in = null;
				// For a URL ending in "/a/b.png" the asset name is "b.png".
				String filename = url.substring(url.lastIndexOf("/") + 1);
				if (useAssets)
				{
					try
					{
						in = assets.open(filename);
						// If opening or decoding the asset fails, the IOException is swallowed and
						// the disk cache is tried next.
						bitmap = BitmapFactory.decodeStream(in, null,
								decodeOptions);
						in.close();
					}
					catch (IOException ex)
					{
					}
				}

				// The md5 key serves both as the cache file name and as the in-progress marker in
				// loadingKeys.
				String key = CoreUtils.md5(url);
				// tryDirectStream decides whether the direct-stream attempt below runs; an
				// OutOfMemoryError or a socket timeout clears it.
				boolean tryDirectStream = true;

				if (bitmap == null)
				{
					FileInputStream fin = null;

					try
					{
						// URLs containing "security", or a device without mounted external
						// storage, skip the disk cache; bitmap stays null, so they go straight to
						// the direct stream.
						if (Environment.getExternalStorageState().equals(
								Environment.MEDIA_MOUNTED)
								&& !url.contains("security"))
						{
							File cacheFile = StorageHelper.getInstance()
									.getOrCreateFile(context, "/.img", key);

							boolean downloaded = false;
							// The wait, the cache check and the marking hold the list's lock (the
							// wait lets it go), so that only one task downloads the same file.
							synchronized (loadingKeys)
							{
								// wait while another task is downloading the same file
								while (loadingKeys.contains(key))
								{
									try
									{
										loadingKeys.wait(200L);
									}
									catch (InterruptedException ex)
									{
									}

									// The list is fetched again on each poll so that removals by
									// other tasks are seen.
									loadingKeys = ((MyApplication) context
											.getApplicationContext())
											.getLoadingKeys();
								}

								if ((cacheFile.exists()) || (cacheFile.isDirectory()))
								{
									// A file under 1024 bytes counts as incomplete: an 800-byte
									// file is not decoded but downloaded again over the top.
									if (cacheFile.length() >= 1024L)
									{
										fin = new FileInputStream(cacheFile);
										downloaded = true;
									}
								}

								// Marking the key makes other tasks for the same URL wait in the
								// loop above until this download ends.
								if ((!downloaded) && (!skipDownload)
										&& (!loadingKeys.contains(key)))
									loadingKeys.add(key);
							}

							if (!downloaded)
							{
								if (skipDownload)
								{
									tryDirectStream = url.contains("wwsid");
								}
								else
								{
									FileOutputStream fout = new FileOutputStream(
											cacheFile);
									// The ":round" marker is stripped before the URL is requested.
									URL urlConnect = new URL(url.replace(":round", ""));
									HttpURLConnection connection = (HttpURLConnection) urlConnect
											.openConnection();
									connection.setDoInput(true);
									// When a 20-second timeout expires, a SocketTimeoutException
									// is raised, which the handler below catches.
									connection.setConnectTimeout(20000);
									connection.setReadTimeout(20000);
									connection.setRequestMethod("GET");
									connection.connect();
									in = connection.getInputStream();
									byte[] buf = new byte[4096];
									int readSize = in.read(buf);
									while (readSize != -1)
									{
										fout.write(buf, 0, readSize);
										readSize = in.read(buf);
									}
									fout.close();
									in.close();
									// The finished file is reopened so that it is decoded from
									// disk, exactly like a cache hit.
									fin = new FileInputStream(cacheFile);

									synchronized (loadingKeys)
									{
										if (loadingKeys.contains(key))
											loadingKeys.remove(key);
									}
								}
							}

							if (fin != null)
							{
								bitmap = BitmapFactory.decodeStream(fin, null,
										decodeOptions);
								fin.close();
								fin = null;
							}

							// the cached file could not be decoded: drop it and start over; a fresh
							// download that cannot be decoded is only dropped
							if (bitmap == null)
							{
								cacheFile.delete();
								// The rerun posts another start message; the return stops this
								// call from also posting a result.
								if (downloaded)
								{
									run();
									return;
								}
							}
						}
					}
					catch (OutOfMemoryError ex)
					{
						// No exception is recorded here, so a failure message for an
						// OutOfMemoryError carries null.
						tryDirectStream = false;
					}
					catch (SocketTimeoutException ex)
					{
						tryDirectStream = false;
						e = ex;
					}
					catch (Exception ex)
					{
						// Other errors leave tryDirectStream true, so the direct stream is still tried.
						e = ex;
					}
					finally
					{
						// The key is always unmarked, even on failure, so waiting tasks stop
						// polling.
						synchronized (loadingKeys)
						{
							if (loadingKeys.contains(key))
								loadingKeys.remove(key);
						}

						if (fin != null)
						{
							try
							{
								fin.close();
							}
							catch (IOException ex)
							{
							}
						}

						if (in != null)
						{
							try
							{
								in.close();
							}
							catch (IOException ex)
							{
							}
						}
					}

				}

				if ((bitmap == null) && (tryDirectStream))
				{
					try
					{
						URL urlConnect = new URL(url.replace(":round", ""));
						in = urlConnect.openStream();
						bitmap = BitmapFactory.decodeStream(in, null,
								decodeOptions);
					}
					catch (OutOfMemoryError ex)
					{
					}
					catch (SocketTimeoutException ex)
					{
						// Only a timeout is recorded here; other failures leave e as the first
						// attempt set it, possibly null.
						e = ex;
					}
					catch (Exception ex)
					{
					}
					finally
					{
						if (in != null)
						{
							try
							{
								in.close();
							}
							catch (Exception ex)
							{
								ex.printStackTrace();
							}
						}
					}
				}
			}

			if (bitmap == null)
			{
				// The failure message's obj may be null when no exception was kept.
				handler.sendMessage(Message.obtain(handler, MSG_FAILED, e));
			}
			else if (this.applyShape)
			{
				// 7 matches none of the shape constants, so all corners are rounded
				handler.sendMessage(Message.obtain(handler, MSG_LOADED,
						applyShape(7, bitmap,
								AppConstants.dpToPx(context, 5))));
			}
			else
			{
				handler.sendMessage(Message.obtain(handler, MSG_LOADED, bitmap));
			}
		}
	}

	/**
	 * Runs on the Looper of the thread that built the task and turns worker messages into listener
	 * calls.
	 */
	private class ResultHandler extends Handler
	{
		private String url;

		private LoadListener listener;

		private ResultHandler(String url, LoadListener listener)
		{
			this.url = url;
			this.listener = listener;
		}

		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case MSG_STARTED:
				if (listener != null)
					listener.onStarted(ImageLoader.this);
				break;
			case MSG_FAILED:
				if (listener != null)
				{
					listener.onFailed(ImageLoader.this, (Throwable) msg.obj,
							url);
				}
				break;
			case MSG_LOADED:
				Bitmap bitmap = (Bitmap) msg.obj;
				// The memory cache is keyed by the raw URL, not the md5 key, and holds the shaped
				// bitmap when shaping ran.
				memoryCache.put(url, bitmap);

				if (listener != null)
					listener.onLoaded(ImageLoader.this, bitmap, url);
				break;
			default:
				super.handleMessage(msg);
				break;
			}
		}
	}

	/**
	 * Scales the bitmap to a 60dp square, paints an opaque mask of the chosen shape, then draws
	 * the image through it. On success the input is recycled and the new bitmap returned; if an
	 * exception is thrown, the partial bitmaps are recycled and the input is returned.
	 */
	public Bitmap applyShape(int shape, Bitmap bitmap, int radius)
	{
		Bitmap outBitmap = null;
		Bitmap tmp = null;

		try
		{
			int w = AppConstants.dpToPx(context, 60);
			int h = AppConstants.dpToPx(context, 60);

			tmp = Bitmap.createScaledBitmap(bitmap, w, h, true);
			// ARGB_4444 keeps an alpha channel, so the corners outside the mask stay transparent.
			outBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);

			Canvas canvas = new Canvas(outBitmap);
			// Clearing to fully transparent means only the mask drawn next has alpha.
			canvas.drawARGB(0, 0, 0, 0);

			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(0xFF000000);

			if (SHAPE_TOP == shape)
			{
				drawTopCorner(canvas, paint, radius, w, h);
			}
			else if (SHAPE_LEFT == shape)
			{
				drawLeftCorner(canvas, paint, radius, w, h);
			}
			else if (SHAPE_RIGHT == shape)
			{
				drawRightCorner(canvas, paint, radius, w, h);
			}
			else if (SHAPE_BOTTOM == shape)
			{
				drawBottomCorner(canvas, paint, radius, w, h);
			}
			else
			{
				drawRoundCorners(canvas, paint, radius, w, h);
			}

			// SRC_IN keeps the image only where the mask is opaque, cutting it to the mask's
			// outline.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			Rect rect = new Rect(0, 0, w, h);
			canvas.drawBitmap(tmp, rect, rect, paint);

			// The caller's bitmap is recycled here, so the caller must use only the returned one.
			if (bitmap != null)
				bitmap.recycle();
			if (tmp != null)
				tmp.recycle();

			bitmap = outBitmap;
		}
		catch (Exception ex)
		{
			if (outBitmap != null)
				outBitmap.recycle();
			if (tmp != null)
				tmp.recycle();
		}

		return bitmap;
	}

	/**
	 * A square from x = radius to w plus a round rect 2*radius wide at the left edge: for w = h =
	 * 120 and radius 10, rect 10..120 and round rect 0..20, so only the left corners are rounded.
	 */
	private static void drawLeftCorner(Canvas canvas, Paint paint, int radius,
			int w, int h)
	{
		Rect rect = new Rect(radius, 0, w, h);
		canvas.drawRect(rect, paint);
		RectF rectF = new RectF(0, 0, radius * 2, h);
		canvas.drawRoundRect(rectF, radius, radius, paint);
	}

	/**
	 * Mirror of drawLeftCorner: the round rect lies in the last 2*radius columns, so only the
	 * right corners are rounded.
	 */
	private static void drawRightCorner(Canvas canvas, Paint paint, int radius,
			int w, int h)
	{
		Rect rect = new Rect(0, 0, w - radius, h);
		canvas.drawRect(rect, paint);
		RectF rectF = new RectF(w - radius * 2, 0, w, h);
		canvas.drawRoundRect(rectF, radius, radius, paint);
	}

	/**
	 * The round rect spans the top 2*radius rows and the square covers the rest, leaving only the
	 * top corners rounded.
	 */
	private static void drawTopCorner(Canvas canvas, Paint paint, int radius,
			int w, int h)
	{
		Rect rect = new Rect(0, radius, w, h);
		canvas.drawRect(rect, paint);
		RectF rectF = new RectF(0, 0, w, radius * 2);
		canvas.drawRoundRect(rectF, radius, radius, paint);
	}

	/**
	 * The round rect spans the bottom 2*radius rows, so only the bottom corners are rounded.
	 */
	private static void drawBottomCorner(Canvas canvas, Paint paint,
			int radius, int w, int h)
	{
		Rect rect = new Rect(0, 0, w, h - radius);
		canvas.drawRect(rect, paint);
		RectF rectF = new RectF(0, h - radius * 2, w, h);
		canvas.drawRoundRect(rectF, radius, radius, paint);
	}

	/**
	 * One round rect over the whole area rounds all four corners.
	 */
	private static void drawRoundCorners(Canvas canvas, Paint paint,
			int radius, int w, int h)
	{
		RectF rectF = new RectF(0, 0, w, h);
		canvas.drawRoundRect(rectF, radius, radius, paint);
	}

	/**
	 * Callbacks run on the ResultHandler's thread; onFailed may receive a null Throwable.
	 */
	public static abstract interface LoadListener
	{
		public abstract void onStarted(ImageLoader loader);

		public abstract void onLoaded(ImageLoader loader,
				Bitmap bitmap, String url);

		public abstract void onFailed(ImageLoader loader,
				Throwable e, String url);
	}
}
