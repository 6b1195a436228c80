/*
 * Wraps one ImageLoader request so it can be started once and cancelled. start lazily builds a
 * loader shared by all tasks and keeps the returned Future. An inner listener forwards results to
 * the LoadCallback unless the Future was cancelled, then clears the Future so start can run again.
 */
package com.selrevik.robot.image;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.concurrent.Future;

public class ImageLoadTask
{
	/**
	 * Static, so the context passed to the first start sets up the loader for every task.
	 */
	private static ImageLoader loader = null;

	private Future<?> future = null;

	private String url = null;

	private LoadCallback callback;

	public ImageLoadTask(String url, LoadCallback callback)
	{
		this.url = url;
		this.callback = callback;
	}

	public void start(Context context, boolean useAssets, boolean skipDownload,
			boolean fixed, boolean applyShape)
	{
		// A second start while a load is still pending does nothing.
		if (future == null)
		{
			if (loader == null)
			{
				loader = new ImageLoader(context);
			}
			future = loader.load(url, new LoaderListener(), useAssets, skipDownload,
					fixed, applyShape);
		}
	}

	public void cancel()
	{
		// Before start, or after a result cleared the Future, there is nothing to cancel.
		if ((future != null) && (!(isCancelled())))
		{
			// With false, a task that is already running is not interrupted; its result still
			// arrives and the listener drops it.
			future.cancel(false);
			if (callback != null)
			{
				callback.onCancelled(this);
			}
		}
	}

	public final boolean isCancelled()
	{
		// Reads the Future that start sets and the listener clears after a result; none is not
		// cancelled.
		return (future != null) && future.isCancelled();
	}

	private class LoaderListener implements ImageLoader.LoadListener
	{
		@Override
		public void onStarted(ImageLoader loader)
		{
			if (callback != null)
			{
				callback.onStarted(ImageLoadTask.this);
			}
		}

		@Override
		public void onLoaded(ImageLoader loader, Bitmap bitmap, String url)
		{
			if ((callback != null) && (!(isCancelled())))
			{
				callback.onLoaded(ImageLoadTask.this, bitmap, url);
			}
			// Clearing the Future lets start run again for the same task.
			future = null;
		}

		@Override
		public void onFailed(ImageLoader loader, Throwable e, String url)
		{
			if ((callback != null) && (!(isCancelled())))
			{
				callback.onFailed(ImageLoadTask.this, e, url);
			}
			future = null;
		}
	}

	public static abstract interface LoadCallback
	{
		public abstract void onStarted(ImageLoadTask task);

		public abstract void onLoaded(ImageLoadTask task, Bitmap bitmap,
				String url);

		public abstract void onFailed(ImageLoadTask task, Throwable e,
				String url);

		public abstract void onCancelled(ImageLoadTask task);
	}
}
