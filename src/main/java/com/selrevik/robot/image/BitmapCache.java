/*
 * Process-wide LRU cache of bitmaps keyed by string, with a byte budget taken from the device's
 * per-app memory class, which recycles any bitmap that leaves the cache without a replacement.
 */
package com.selrevik.robot.image;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCache extends LruCache<String, Bitmap> {
   private static BitmapCache instance;

   private BitmapCache( int maxSize ) {
      super( maxSize );
   }

   /**
    * Counts each entry as its pixel bytes, so maxSize is a byte budget.
    */
   @Override
   protected int sizeOf( String name, Bitmap bitmap ) {
      return bitmap.getRowBytes() * bitmap.getHeight();
   }
   
   /**
    * Recycles evicted or removed bitmaps; a bitmap replaced by put under the same key is not
    * recycled.
    */
   @Override
   protected void entryRemoved( boolean evicted, String key, Bitmap oldValue, Bitmap newValue ) {
      if ( newValue == null ) {
         oldValue.recycle();
      }
   }
   
   public static BitmapCache getInstance(Context context) {
      // The first caller's context fixes the size. For example, a memory class of 128 gives
      // 33554432 bytes.
      if (instance == null) {
         final ActivityManager manager = (ActivityManager) context.getSystemService( Context.ACTIVITY_SERVICE );
         int memoryClass = manager.getMemoryClass();

         // a quarter of the memory class on heaps above 64mb, a sixth otherwise
         int cap = memoryClass > 64 ? ( memoryClass * 1024 * 1024 / 4 ) : ( memoryClass * 1024 * 1024 / 6 );
         instance = new BitmapCache( cap );
      }
      return instance;
   }


}
