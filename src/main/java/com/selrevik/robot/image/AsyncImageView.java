/*
 * Displays an image by URL, taken from the application-wide BitmapCache, from a drawable resource
 * whose name matches the URL's file name, or from a locally decoded thumbnail, and shows a
 * placeholder until a bitmap is available. The public load methods set option flags and then go
 * through loadUrl, which tags the view with the URL and passes it to setImageUrl. That either
 * shows a cached bitmap or starts an ImageLoadTask, whose callbacks report back here. The view tag
 * links a request to its result: a result whose id differs from the current tag is not shown. Each
 * draw checks the cache again and reloads when the entry has gone, and masked views paint the fill
 * colour outside an inscribed oval.
 */
package com.selrevik.robot.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.media.ThumbnailUtils;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.example.robot.R;
import com.selrevik.robot.utils.AppConstants;
import com.selrevik.robot.utils.MyApplication;
import com.selrevik.robot.utils.StorageHelper;

public class AsyncImageView extends ImageView implements ImageLoadTask.LoadCallback {
   private static final String TAG = AsyncImageView.class.getSimpleName();

   /**
    * Non-null while a task is pending. It is cleared by onFailed, onLoaded, onCancelled and
    * cancelLoad, and loadImageInternal checks it so that it does not start a second task.
    */
   protected ImageLoadTask loader;
   protected Bitmap bitmap;
   protected String imageUrl;

   /**
    * deferLoad limits setImageUrl and onDraw to the cache, so no download starts. loadFailed stops
    * onDraw from retrying a URL whose task failed, and each new loadUrl resets it.
    */
   protected boolean deferLoad, loadFailed;

   /**
    * These options are passed to ImageLoadTask.start on every task start. skipDownload, blur and
    * roundCorners are only ever set to true here, so once set they stay in force for later URLs on
    * the same view.
    */
   protected boolean useAssets, skipDownload, blur, roundCorners;
   protected LoadListener listener;

   /**
    * Chooses what showPlaceholder draws. The constant values only need to be distinct, and
    * PLACEHOLDER_COLOR is the default.
    */
   private int placeholderMode = PLACEHOLDER_COLOR;
   public static final int PLACEHOLDER_NONE = 1,
           PLACEHOLDER_COLOR = 0,
           PLACEHOLDER_TRANSPARENT = 3,
           PLACEHOLDER_PADDED = 5;

   /**
    * When true, onDraw skips the cache check, so an evicted bitmap is neither replaced by the
    * placeholder nor reloaded.
    */
   public boolean ignoreCache = false;

   /**
    * Masking state. The paint, the fill layer, the oval and the XOR mode are created on the first
    * masked draw and then reused, so the layers keep the view size from that first draw.
    */
   private boolean masked = false;
   private Paint maskPaint;
   private Bitmap colorLayer, circleMask;
   private int fillColor = Color.WHITE;
   private PorterDuffXfermode xferMode;

   public AsyncImageView(Context context) {
      this(context, null);
   }

   public AsyncImageView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      resetDeferLoad();
   }

   public void setPlaceholderMode(int mode) {
      placeholderMode = mode;
   }

   private void resetDeferLoad() {
      deferLoad = false;
   }

   public boolean isLoading() {
      return loader != null;
   }

   /**
    * True only when no task is pending and a bitmap is held, whether it came from the cache, a
    * resource, a thumbnail or a finished task.
    */
   public boolean isCached() {
      return loader == null && bitmap != null;
   }

   public void setDeferLoad(boolean defer) {
      if (deferLoad != defer) {
         deferLoad = defer;
      }
   }

   public void loadImage() {
      loadImageInternal(false);
   }


   /**
    * Resolves imageUrl in this order: the cache (unless retrying), then a thumbnail decode once
    * loadThumbnail has set thumbnail mode, then a matching drawable resource, and finally a new
    * task with the placeholder showing meanwhile. It does nothing while a task is pending or when
    * no URL is set, so repeated onDraw calls do not stack tasks.
    */
   public void loadImageInternal(boolean isRetry) {
      if (loader == null && imageUrl != null) {

         bitmap = null;
         if (!isRetry) {
            bitmap = ((MyApplication) getContext().getApplicationContext()).getBitmapCache().get(imageUrl);

         }

         if (bitmap != null) {
            showBitmap();
         } else {
            // thumbnail is never cleared, so after loadThumbnail every later load on this view
            // decodes imageUrl as a local file instead of starting a task.
            if (thumbnail) {
               loadThumbnail(imageUrl, thumbWidth, thumbHeight);
               return;
            }

            if (!loadDrawableResource(imageUrl)) {
               showPlaceholder();
               loader = new ImageLoadTask(imageUrl, this);
               loader.start(getContext(), useAssets, skipDownload, blur, roundCorners);
            }
         }

      }
   }


   /**
    * Clearing loader lets loadImageInternal start a new task straight away.
    */
   public void cancelLoad() {
      if (loader != null) {
         loader.cancel();
         loader = null;
      }
   }

   public void setListener(LoadListener listener) {
      this.listener = listener;
   }

   protected void setImageUrl(String url) {
      // A URL containing the literal text "security" always starts a fresh task. It skips the
      // cache lookup and the unchanged-URL check, and it clears deferLoad.
      if (!TextUtils.isEmpty(url) && url.contains("security")) {
         deferLoad = false;
         loadFailed = false;
         imageUrl = url;
         loader = new ImageLoadTask(imageUrl, this);
         loader.start(getContext(), useAssets, skipDownload, blur, roundCorners);
      } else if (bitmap == null || bitmap.isRecycled() || url == null || !url.equals(imageUrl)) {
         cancelLoad();
         imageUrl = url;
         if (TextUtils.isEmpty(imageUrl)) {
            bitmap = null;
            showPlaceholder();
         } else {
            if (!deferLoad) {
               loadImage();
            } else {
               bitmap = ((MyApplication) getContext().getApplicationContext()).getBitmapCache().get(imageUrl);
               if (bitmap != null) {
                  showBitmap();
               } else {
                  showPlaceholder();
               }
            }
         }

      } else {
         showBitmap();
      }
   }

   public void loadUrl(String url) {
      loadFailed = false;
      // onLoaded and onFailed compare the tag with the task id, so once this is set a result for
      // an earlier URL is not shown or reported as an error.
      setTag(url);
      setImageUrl(url);
   }

   public void loadAssetUrl(boolean useAssets, String url) {
      this.useAssets = useAssets;
      loadUrl(url);
   }

   public void loadUrlUnlessLocal(String url) {
      if (!loadDrawableResource(url)) {
         loadUrl(url);
      }
   }


   /**
    * Inserts ":round" before the last path segment, so the rounded variant gets its own cache key.
    * For example, "a/b/c.png" gives idx 3 and the URL "a/b/:round/c.png". An idx of 0 loads the
    * URL unchanged, and a null url loads nothing.
    */
   public void loadRoundedUrl(final String url) {
      roundCorners = true;
      placeholderMode = PLACEHOLDER_TRANSPARENT;

      if (url != null) {
         final int idx = url.lastIndexOf("/");
         if (idx > 0) {
            loadUrl(url.substring(0, idx + 1) + ":round"
                    + url.substring(idx));
         } else {
            loadUrl(url);
         }
      }
   }

   public void loadCachedUrl(String url) {
      skipDownload = true;
      loadUrl(url);
   }

   public void loadMaskedUrl(String url, int color) {
      masked = true;
      fillColor = color;
      loadUrl(url);
   }

   public void loadMaskedThumbnailUrl(String url, int color, boolean thumbnail, int imageWidth, int imageHeight) {
      masked = true;
      fillColor = color;
      loadThumbnail(url, imageWidth, imageHeight);
   }

   public void loadBlurredUrl(String url) {
      blur = true;
      loadUrl(url);
   }

   private boolean thumbnail = false;
   private int thumbWidth;
   private int thumbHeight;

   /**
    * Decodes a local image file into a centre-cropped bitmap of exactly width x height. It caches
    * the result under the path plus the "**suolue**" suffix, which keeps that key apart from a
    * plain load of the same path. It also switches the view into thumbnail mode.
    */
   public void loadThumbnail(String path, int width, int height) {
      thumbnail = true;
      thumbWidth = width;
      thumbHeight = height;

      if (TextUtils.isEmpty(path) || path.startsWith("addimg")) {
         bitmap = null;
         showPlaceholder();
         return;
      }

      // Strips the suffix so that a cache key stored in imageUrl can be passed back in here as a
      // path.
      path = path.replace("**suolue**", "");
      try {
         final BitmapFactory.Options options = new BitmapFactory.Options();
         // The first pass reads only the dimensions and allocates no pixels.
         options.inJustDecodeBounds = true;
         BitmapFactory.decodeFile(path, options);
         options.inJustDecodeBounds = false;
         final int sourceHeight = options.outHeight;
         final int sourceWidth = options.outWidth;

         // For example, a 4000x3000 file with a 200x200 target gives ratios 20 and 15. The smaller
         // one, 15, is used so that neither side falls below the target, and a ratio of 0 is
         // raised to 1 below. A zero width or height throws ArithmeticException, and the catch
         // turns that into the placeholder.
         final int widthRatio = sourceWidth / width;
         final int heightRatio = sourceHeight / height;

         options.inSampleSize = widthRatio < heightRatio ? widthRatio : heightRatio;
         options.inSampleSize = (options.inSampleSize > 0) ? options.inSampleSize : 1;
         final Bitmap image = BitmapFactory.decodeFile(path, options);

         // Centre-crops to the exact size, and OPTIONS_RECYCLE_INPUT recycles the intermediate
         // decode.
         bitmap = ThumbnailUtils.extractThumbnail(image, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
         if (bitmap != null) {
            final BitmapCache bitmapCache = ((MyApplication) ((Activity) getContext()).getApplication()).getBitmapCache();
            bitmapCache.put(path + "**suolue**", bitmap);
            showBitmap();
            // imageUrl is set to the cache key so that onDraw finds this entry and does not
            // reload.
            imageUrl = path + "**suolue**";
         }
      } catch (Exception err) {
         bitmap = null;
         showPlaceholder();
      }
   }

   /**
    * Looks for a drawable named after the file name from StorageHelper, cut at its first dot (for
    * example, "logo.png" becomes "logo"). On success the bitmap is cached under the full URL,
    * shown and tagged, and the true result tells callers to skip the task.
    */
   private boolean loadDrawableResource(String url) {
      if (url != null) {
         // extract filename from url
         String fileName = "";

         try {
            fileName = StorageHelper.getInstance().getFileName(url);
            final int dotIndex = fileName.indexOf(".");
            if (dotIndex > 0) {
               fileName = fileName.substring(0, dotIndex);
            }
         } catch (Exception err) {
            fileName = "";
         }


         // attempt to convert filename to resource id
         // value will be zero if not found
         final int resourceId = getContext().getResources().getIdentifier(fileName, "drawable", getContext().getPackageName());
         if (resourceId != 0) {
            bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
            if (bitmap != null) {
               final BitmapCache bitmapCache = ((MyApplication) ((Activity) getContext()).getApplication()).getBitmapCache();
               bitmapCache.put(url, bitmap);
               showBitmap();
               imageUrl = url;
               setTag(url);
               return true;
            }
         }
      }
      return false;
   }

   protected void showBitmap() {
      // Removes the padding that the padded placeholder added, so the image fills the view.
      if (placeholderMode == PLACEHOLDER_PADDED) {
         setPadding(0, 0, 0, 0);
      }
      setImageBitmap(bitmap);

   }

   protected void showPlaceholder() {
      // Never replaces a bitmap that is already held, so callers that want the placeholder set
      // bitmap to null first.
      if(bitmap != null) {
         return;
      }
      switch (placeholderMode) {
         // Only the drawable is cleared; any background colour set earlier stays.
         case PLACEHOLDER_NONE:
            setImageDrawable(null);
            break;
         case PLACEHOLDER_PADDED:
            setBackgroundColor(0xFFF8F8F8);
            final int padding = AppConstants.dpToPx(getContext(),10);
            setPadding(padding, padding, padding, padding);
            // A NoSuchMethodError is swallowed, which leaves only the background colour showing.
            try {
               setImageResource(R.drawable.morentupian);
            } catch (NoSuchMethodError err) {

            }
            break;
         case PLACEHOLDER_TRANSPARENT:
            setBackgroundColor(0);
            try {
               setImageResource(R.drawable.morentupian);
            } catch (NoSuchMethodError err) {

            }
            break;
         case PLACEHOLDER_COLOR:
            setBackgroundColor(0xFFF8F8F8);
            try {
               setImageResource(R.drawable.morentupian);
            } catch (NoSuchMethodError err) {

            }
            break;
         default:
            break;
      }
   }

   @Override
   public Parcelable onSaveInstanceState() {
      // Only the URL is saved. Restoring goes through setImageUrl, which shows the cached bitmap
      // or starts a new load.
      Parcelable p = super.onSaveInstanceState();
      final SavedState ss = new SavedState(p);
      ss.url = imageUrl;
      return ss;
   }

   @Override
   public void onRestoreInstanceState(Parcelable state) {
      SavedState ss = (SavedState) state;
      super.onRestoreInstanceState(ss.getSuperState());
      setImageUrl(ss.url);
   }

   @Override
   public void onStarted(ImageLoadTask loader) {
      if (listener != null) {
         listener.onLoadStarted(this);
      }
   }

   /**
    * onLoadFinished is sent on every failure, but onLoadError only when the failed id matches the
    * current tag. Setting loadFailed stops onDraw from retrying until the next loadUrl.
    */
   @Override
   public void onFailed(ImageLoadTask loader, Throwable err, String id) {
      this.loader = null;

      final String checkId = (String) getTag();
      if (listener != null) {
         listener.onLoadFinished();
      }
      if (checkId != null && checkId.equals(id) && listener != null) {
         listener.onLoadError(this, err);
      }
      loadFailed = true;

   }

   /**
    * The bitmap is stored even when the id is stale, but it is shown and reported only when the id
    * matches the tag.
    */
   @Override
   public void onLoaded(ImageLoadTask loader, Bitmap bitmap, String id) {
      this.bitmap = bitmap;
      final String checkId = (String) getTag();
      if (checkId != null && checkId.equals(id)) {
         showBitmap();
         if (listener != null) {
            listener.onBitmapLoaded(this, bitmap, id);
         }
      }

      this.loader = null;
      loadFailed = false;
   }

   /**
    * Reported to the listener as an error with a null Throwable.
    */
   @Override
   public void onCancelled(ImageLoadTask loader) {
      this.loader = null;
      if (listener != null) {
         listener.onLoadError(this, null);
      }
   }

   /**
    * Before drawing, checks that the bitmap for imageUrl is still in the cache. If the entry is
    * gone (BitmapCache recycles evicted bitmaps), the view falls back to the placeholder and
    * reloads unless loading is deferred or the last attempt failed.
    */
   @Override
   protected void onDraw(Canvas canvas) {
      if (!ignoreCache) {
         Bitmap cached = null;
         try {
            // A context that is not an Activity throws ClassCastException, which leaves cached
            // null and takes the reload path.
            final BitmapCache bitmapCache = ((MyApplication) ((Activity) getContext()).getApplication()).getBitmapCache();

            if (!TextUtils.isEmpty(imageUrl)) {
               cached = bitmapCache.get(imageUrl);
            }
         } catch (ClassCastException err) {
         }

         if (cached == null || cached.isRecycled()) {
            bitmap = null;
            showPlaceholder();
            if (!deferLoad && !loadFailed) {
               loadImageInternal(false);
            }
         }
      }


      // Any exception from the base draw is swallowed so that the masking below still runs.
      try {
         super.onDraw(canvas);
      } catch (Exception err) {
      }

      if (masked) {
         if (maskPaint == null) {
            maskPaint = new Paint();
            maskPaint.setFilterBitmap(false);
         }
         if (colorLayer == null) {
            colorLayer = createFillBitmap(getWidth(), getHeight());
         }

         if (circleMask == null) {
            circleMask = createCircleBitmap(getWidth(), getHeight());
         }

         if (xferMode == null) {
            xferMode = new PorterDuffXfermode(PorterDuff.Mode.XOR);
         }

         // Builds the mask in an offscreen layer. The oval is drawn first, then the fill layer
         // with XOR, which clears the inside of the oval where both are opaque and leaves
         // fillColor outside it. Restoring composites this layer over the image, so the corners
         // are covered with fillColor.
         final int canvasSaveState = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
                 Canvas.MATRIX_SAVE_FLAG |
                         Canvas.CLIP_SAVE_FLAG |
                         Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                         Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                         Canvas.CLIP_TO_LAYER_SAVE_FLAG);

         canvas.drawBitmap(circleMask, 0, 0, maskPaint);
         maskPaint.setXfermode(xferMode);
         canvas.drawBitmap(colorLayer, 0, 0, maskPaint);
         maskPaint.setXfermode(null);
         canvas.restoreToCount(canvasSaveState);
      }
   }

   /**
    * The oval colour does not show at full opacity, because XOR clears wherever both layers are
    * opaque; only the oval's coverage matters.
    */
   private Bitmap createCircleBitmap(int w, int h) {
      Bitmap output = Bitmap.createBitmap(w, h,
              Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(output);

      final int color = 0xFFFFCC44;
      final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setColor(color);
      RectF rectF = new RectF(0, 0, w, h);
      canvas.drawOval(rectF, paint);

      return output;
   }

   private Bitmap createFillBitmap(int w, int h) {
      Bitmap output = Bitmap.createBitmap(w, h,
              Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(output);

      final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setColor(fillColor);
      canvas.drawRect(0, 0, w, h, paint);

      return output;
   }

   /**
    * callbacks when image loads (or not)
    */
   public interface LoadListener {
      /**
       * In this view, onLoadStarted is forwarded from the task's onStarted, and onLoadFinished is
       * sent only from onFailed, before onLoadError.
       */
      void onLoadStarted(AsyncImageView view);

      void onLoadError(AsyncImageView view, Throwable err);

      void onLoadFinished();

      void onBitmapLoaded(AsyncImageView view, Bitmap bitmap, String id);
   }

   /**
    * restore view state
    */
   static class SavedState extends View.BaseSavedState {
      /**
       * The only field saved here. It is written after the superclass state and read back in the
       * same order.
       */
      String url;

      /**
       * Android reads this public static CREATOR field by name to rebuild the saved state from a
       * Parcel.
       */
      public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

      SavedState(Parcelable superState) {
         super(superState);
      }

      SavedState(Parcel in) {
         super(in);
         this.url = in.readString();
      }

      @Override
      public void writeToParcel(Parcel out, int flags) {
         super.writeToParcel(out, flags);
         out.writeString(url);
      }
   }

}
