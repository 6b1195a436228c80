/*
 * Static helpers for the app's networking, encoding and device tasks. They send HTTP POST and GET
 * requests and wrap the response body and headers in PostData, and they deflate and inflate byte
 * arrays. They build a device identifier cached in shared preferences and do AES and DES
 * encryption with hex text. loadConfigKey unmasks and decrypts a config asset that computeSign
 * splits to build an MD5 signature. Other helpers load screen-scaled bitmaps through BitmapCache,
 * convert dp, sp and px, and read package and manifest data.
 */
package com.selrevik.robot.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.selrevik.robot.image.BitmapCache;
import com.selrevik.tools.web.callback.PostData;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.Key;
import java.security.MessageDigest;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CoreUtils {
	/**
	 * Writes params as a UTF-8 body, reads the whole response into memory, decodes it as UTF-8 and
	 * returns it with the response header map. postData is only assigned after the body is fully
	 * read, so any exception leaves the result null.
	 */
	public static PostData httpPost(List<PostData.Header> headers, String params, String api) {
		String responseData;
		HttpURLConnection connection;
		InputStream is;
		OutputStream os;
		ByteArrayOutputStream bos;
		byte[] dataBuf;
		int len;
		
		is = null;		
		connection = null;
		responseData = null;
		PostData postData = null;
		
		try {
			connection = (HttpURLConnection) (new URL(api)).openConnection();

			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.connect();
			
			os = connection.getOutputStream();
			// The body is written and its stream closed before the response stream is requested.
			os.write(params.getBytes("UTF-8"));
			os.close();

			is = connection.getInputStream();
			bos = new ByteArrayOutputStream();
			dataBuf = new byte[100];
			// Reads in 100-byte chunks until read returns -1 at end of stream.
			while ((len = is.read(dataBuf, 0, dataBuf.length)) > 0) {
				bos.write(dataBuf, 0, len);
			}
			dataBuf = bos.toByteArray();
			responseData = new String(dataBuf, "utf-8");

			postData = new PostData();
			postData.setData(responseData);
			postData.setHeader(connection.getHeaderFields());
		} catch (Exception e) {
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Null when any step threw, including a status of 400 or more, for which
		// HttpURLConnection.getInputStream throws an IOException.
		return postData;
	}
	
	
	/**
	 * Works like httpPost, but setDoOutput(false) means no request body is sent.
	 */
	public static PostData httpGet(List<PostData.Header> headers, String api) {
		String responseData;
		HttpURLConnection connection;
		InputStream is;
		ByteArrayOutputStream bos;
		byte[] dataBuf;
		int len;
		
		is = null;		
		connection = null;
		responseData = null;
		PostData postData = null;
		
		try {
			connection = (HttpURLConnection) (new URL(api)).openConnection();

			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.setDoInput(true);
			connection.setDoOutput(false);
			connection.setRequestMethod("GET");
			connection.connect();

			is = connection.getInputStream();
			bos = new ByteArrayOutputStream();
			dataBuf = new byte[100];
			while ((len = is.read(dataBuf, 0, dataBuf.length)) > 0) {
				bos.write(dataBuf, 0, len);
			}
			dataBuf = bos.toByteArray();
			responseData = new String(dataBuf, "utf-8");

			postData = new PostData();
			postData.setData(responseData);
			postData.setHeader(connection.getHeaderFields());
		} catch (Exception e) {
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return postData;
	}
	
	/**
	 * Zlib-deflates the whole array at the default level. finish() is called before the loop so
	 * that deflate can flush everything and finished() can become true. On an exception the input
	 * comes back unchanged. end() frees the Deflater's native memory.
	 */
	public static byte[] compress(byte[] data) {
		Deflater deflater = new Deflater();
		deflater.reset();
		deflater.setInput(data);
		deflater.finish();
		byte[] output;
		ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);
		try {
			byte[] buf = new byte[1024];
			while (!deflater.finished()) {
				int i = deflater.deflate(buf);
				bos.write(buf, 0, i);
			}
			output = bos.toByteArray();
		} catch (Exception e) {
			output = data;
		} finally {
			try {
				bos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		deflater.end();
		return output;
	}
	
	/**
	 * Inflates a zlib stream in 1024-byte steps until the end of the stream. On an exception or an
	 * OutOfMemoryError it returns the input unchanged rather than throwing.
	 */
	private static byte[] decompress(byte[] data) throws Exception {
		Inflater inflater = new Inflater();
		inflater.reset();
		inflater.setInput(data);
		byte[] output;
		ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);
		try {
			byte[] buf = new byte[1024];
			while (!inflater.finished()) {
				int i = inflater.inflate(buf);
				bos.write(buf, 0, i);
			}
			output = bos.toByteArray();
		} catch (OutOfMemoryError e) {
			output = data;
		} catch (Exception e) {
			output = data;
		} finally {
			try {
				bos.close();
			} catch (IOException e) {
			}
		}
		inflater.end();
		return output;
	}

	/**
	 * Looks up a key in this app's own manifest meta-data bundle. Returns null for a null
	 * argument, a missing package, an absent bundle or an absent key.
	 */
	public static Object getMetaData(Context context, String metaDataName) {
		if (context != null && metaDataName != null) {
			ApplicationInfo appInfo;
			Bundle bundle;
	
			try {
				appInfo = context.getPackageManager().getApplicationInfo(
						context.getPackageName(), PackageManager.GET_META_DATA);
				bundle = appInfo != null ? appInfo.metaData : null;
	
				if (bundle != null) {
					return bundle.get(metaDataName);
				}
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return null;
	}
	
	/**
	 * The first call builds "deviceId-mac-subscriberId" and commits it to preferences. Later calls
	 * return the stored value, even if the device values change afterwards.
	 */
	public static String getImei(Context context) {
		String imei;
		SharedPreferences prefs;
		
		prefs = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
		imei = prefs.getString(AppConstants.PREF_IMEI, "");
		
		if (TextUtils.isEmpty(imei)) {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			imei = tm.getDeviceId();
			StringBuffer sb = new StringBuffer();
			sb.append(imei).append("-");
			try {
				// If the MAC lookup throws, the middle part is empty, so ids "A" and "C" give
				// "A--C". A null part is appended as the text "null".
				sb.append(getMacAddress(context));
			} catch (Exception e) {
			}
			sb.append("-").append(tm.getSubscriberId());
			imei = sb.toString();
			// commit writes synchronously, so the value is stored before the method returns.
			prefs.edit().putString(AppConstants.PREF_IMEI, imei).commit();
		}
		return imei;
	}
	
	/**
	 * Returns the MAC reported for the current Wi-Fi connection. A null WifiManager or WifiInfo
	 * throws, and getImei catches that.
	 */
	private static String getMacAddress(Context context) throws Exception {
		WifiManager wifiMng = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiMng.getConnectionInfo();
		return wifiInfo.getMacAddress();
	}
	
	/**
	 * Cuts at the last occurrence of suffix anywhere in the string, not only at the end. For
	 * example, ("a.png.bak", ".png") gives "a". Returns data unchanged, including null, when
	 * either argument is empty.
	 */
	public static String removeSuffix(String data, String suffix) {
		if (TextUtils.isEmpty(data) || TextUtils.isEmpty(suffix)) {
			return data;
		}
		int index = data.lastIndexOf(suffix);
		if (index != -1) {
			data = data.substring(0, index);
		}
		return data;
	}
	
	/**
	 * Takes the UTF-8 bytes of data, encrypts them with the key from buildAesKey and returns
	 * lowercase hex. Returns null on any failure, including a null result from encryptAesBytes
	 * reaching toHex.
	 */
	public static String encryptAes(String data, String key) {
		String rst;
		
		rst = null;
		try {
			rst = toHex(encryptAesBytes(data.getBytes("UTF-8"), key));
		} catch (Exception e) {
		}
		return rst;
	}

	/**
	 * The reverse of encryptAes: hex to bytes, AES decryption, then UTF-8 text. Returns null if
	 * the hex does not parse or decryption fails, because decryptAesBytes returns null then.
	 */
	public static String decryptAes(String data, String key) {
		String rst;
		byte[] cipherText;

		rst = null;
		cipherText = null;
		try {
			cipherText = hexToBytes(data);
			cipherText = decryptAesBytes(cipherText, key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (cipherText != null) {
			try {
				rst = new String(cipherText, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
				rst = null;
			}
		}
		return rst;
	}
	
	private static byte[] encryptAesBytes(byte[] clearText, String key) throws Exception {
		byte[] rst;
		SecretKeySpec skeySpec;
		Cipher cipher;
		
		rst = null;
		try {
			skeySpec = buildAesKey(key);
			// The plain "AES" transformation uses the provider's default mode and padding, so
			// decryptAesBytes must use the same name to reverse it.
			cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
			rst = cipher.doFinal(clearText);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return rst;
	}

	private static byte[] decryptAesBytes(byte[] encrypted, String key) throws Exception {
		SecretKeySpec skeySpec;
		Cipher cipher;
		byte[] rst;
		
		rst = null;
		try {
			skeySpec = buildAesKey(key);
			cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			rst = cipher.doFinal(encrypted);
		} catch (Exception e) {
		}

		return rst;
	}

	/**
	 * Writes two lowercase hex digits per byte, padding a single digit with "0". For example, 0x0A
	 * becomes "0a".
	 */
	private static String toHex(byte[] buf) throws Exception {
		StringBuffer result;
		String hex;

		result = new StringBuffer(2 * buf.length);
		for (int i = 0; i < buf.length; i++) {
			hex = Integer.toHexString(0xff & buf[i]);
			if (hex.length() == 1) {
				result.append("0");
			}
			result.append(hex);
		}
		return result.toString();
	}
	
	/**
	 * A null string or one shorter than 2 gives an empty array. An odd length drops the last digit
	 * because the length is floored when halved, so "abc" gives one byte, 0xab. A non-hex pair
	 * throws NumberFormatException.
	 */
	private static byte[] hexToBytes(String hexString) throws Exception {
		byte[] rst;
		byte value;

		if (hexString == null || hexString.length() < 2) {
			rst = new byte[0];
		} else {
			rst = new byte[hexString.length() / 2];
			for (int i = 0; i < rst.length; i++) {
				value = (byte) (Integer.parseInt(
						hexString.substring(2 * i, 2 * i + 2), 16) & 0xff);
				rst[i] = value;
			}
		}
		return rst;
	}

	// Pads the key with '0' or cuts it to exactly 32 characters
	private static SecretKeySpec buildAesKey(String key) throws Exception {
		String rawKey;
		StringBuffer buffer;
		byte[] keyBytes;
		
		keyBytes = null;
		// A null key is handled as an empty string and then padded like any short key.
		rawKey = (key == null ? "" : key);
		
		buffer = new StringBuffer(32);
		buffer.append(rawKey);
		while (buffer.length() < 32) {
			buffer.append("0");
		}
		if (buffer.length() > 32) {
			buffer.setLength(32);
		}

		try {
			// 32 ASCII characters give a 32-byte, 256-bit AES key. Characters outside ASCII encode
			// to several bytes, so the key length then changes.
			keyBytes = buffer.toString().getBytes("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new SecretKeySpec(keyBytes, "AES");
	}
	
	// The asset holds a 102-byte mask followed by the masked, AES-encrypted config
	public static String loadConfigKey(Context context) throws Exception {
		String prefix = "sdfgwer~!w3rsd^r2sdf&(";
		InputStream stream = null;
		String encryptStr = null;

		stream = context.getAssets().open("icon_point.png");
		// available() is taken as the whole asset size, and a single read fills the buffer.
		int size = stream.available();
		byte[] config = new byte[size];
		stream.read(config);
		stream.close();
		stream = null;

		byte[] key = new byte[102];
		System.arraycopy(config, 0, key, 0, key.length);

		byte[] rawConfig = new byte[config.length - key.length];
		for (int i = 0; i < rawConfig.length; i++) {
			// Subtracts the mask byte at position i mod 102 from each payload byte, and the byte
			// cast wraps the result. For example, payload 0x10 with mask 0x20 gives 0xF0.
			rawConfig[i] = (byte) (config[i + key.length] - key[i % key.length]);
		}

		// The unmasked bytes are read as hex text in the default charset and then passed to
		// decryptAes with the fixed passphrase.
		encryptStr = new String(rawConfig);

		return CoreUtils.decryptAes(encryptStr, prefix);
	}
	
	// MD5 of the leading parts of currentTime and content, lengths taken from the config key
	private static String computeSign(Context context, String content, String currentTime) {
		StringBuffer buffer;
		String[] keyConfigs;
		String configText;

		buffer = new StringBuffer();

		try {
			configText = loadConfigKey(context);
			// Fields are split on ';'. Field 1 gives how many leading characters of currentTime to
			// use, and field 2 is a divisor for content. Field 0 is not read here.
			keyConfigs = configText.split(";");
			buffer.append(currentTime
					.substring(0, Integer.parseInt(keyConfigs[1])));
			// Takes length/divisor + 1 leading characters. For example, a 10-character content
			// with divisor 3 uses 10/3+1 = 4 characters.
			buffer.append(content.substring(0, content.length()
					/ Integer.parseInt(keyConfigs[2]) + 1));

			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] byteArray = buffer.toString().getBytes("UTF-8");
			md.update(byteArray);
			buffer.delete(0, buffer.length());
			byteArray = md.digest();

			buffer = new StringBuffer(2 * byteArray.length);
			for (int i = 0; i < byteArray.length; i++) {
				String hex = Integer.toHexString(0xff & byteArray[i]);
				if (hex.length() == 1) {
					buffer.append("0");
				}
				buffer.append(hex);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// After the digest this is 32 lowercase hex characters. If something throws first, it is
		// whatever text the buffer held at that point.
		return buffer.toString();
	}
	
	/**
	 * Returns null instead of throwing when the asset cannot be opened. The caller must close the
	 * stream.
	 */
	public static InputStream openAsset(Context context, String filePath) {
		InputStream is;
		AssetManager am;
		
		am = context.getAssets();
		is = null;
		try {
			is = am.open(filePath);
		} catch (Exception e) {
		}
		
		return is;
	}
    /**
     * Joins the lines with no separators, so "a\nb" becomes "ab". Uses the default charset and
     * always closes the stream. A null stream gives null, and a read error returns the text read
     * so far.
     */
    public static String readStream(InputStream is) {
        StringBuilder stringData = null;
        String stringLineData;
        BufferedReader br;

        if (is != null) {
            stringData = new StringBuilder();
            br = new BufferedReader(new InputStreamReader(is));
            try {
                while ((stringLineData = br.readLine()) != null) {
                    stringData.append(stringLineData);
                }
            } catch (Exception e) {
            } finally {
                try {
                    br.close();
                } catch (Exception e2) {
                }
            }
        }
        return stringData == null ? null : stringData.toString();
    }
    
	/**
	 * Hashes the default-charset bytes of content. If MD5 is unavailable, the input string comes
	 * back unchanged.
	 */
	public static String md5(String content) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bytes = md.digest(content.getBytes());

			return toHexString(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}
	
	/**
	 * Writes two lowercase hex digits per byte, zero-padding values below 0x10.
	 */
	public static String toHexString(byte[] b, String seperator) {
		StringBuilder sb = new StringBuilder();

		for (byte temp : b) {
			int value = 0xFF & temp;
			if (value < 0x10) {
				sb.append("0");
			}
			sb.append(Integer.toHexString(value));
		}

		return sb.toString();
	}
	
	/**
	 * Returns the cached bitmap unless it is missing or recycled. Otherwise it decodes the bounds,
	 * compares the image to the screen and decodes a subsampled RGB_565 copy, which is cached only
	 * on success. context must be an Activity because of the cast.
	 */
	public static Bitmap loadBitmap(Context context, String filePath) {
		BitmapCache cache;
		Bitmap bitmap;
		BitmapFactory.Options options;
		int width, height;
		int widthRatio, heightRatio;
		
		cache = BitmapCache.getInstance(context);
		bitmap = cache.get(filePath);

		if (bitmap == null || bitmap.isRecycled()) {
			options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(filePath, options);
			height  = ((Activity)context).getWindowManager().getDefaultDisplay().getHeight();
			width = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
			// The integer division happens before Math.ceil, so the ratio is floored. For example,
			// 1500/1080 gives 1.
			widthRatio = (int) Math.ceil(options.outWidth / width);
			heightRatio = (int) Math.ceil(options.outHeight / height);
			// If the image is smaller than the screen on either side, the default sample size of 1
			// is kept. Otherwise the larger ratio plus 2 is used. For example, a 2160x3840 image
			// on a 1080x1920 screen gives ratios 2 and 2, so inSampleSize becomes 4.
			if (widthRatio < 1 || heightRatio < 1) {
			} else if (widthRatio > heightRatio) {
				options.inSampleSize = widthRatio + 2;
			} else {
				options.inSampleSize = heightRatio + 2;
			}
			options.inScaled = false;
			options.inPurgeable = true;
			// RGB_565 uses two bytes per pixel and has no alpha channel.
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeFile(filePath, options);
			AppConstants.logDebug("dev_user", "bitmap option insamplesize " + options.inSampleSize);
			if (bitmap != null) cache.put(filePath, bitmap);
		}
		return bitmap;
	}
	/**
	 * Names of remote API operations, kept as lowercase strings.
	 */
	private static String[] apiNames = {
		"createorder", 
		"getorderdetail", 
		"getshoppingdetail", 
		"getlist", 
		"setorderstatus", 
		"setorderstatusbyshop", 
		"ordersearch", 
		"orderseats", 
		"getseatorderinfo", 
		"moporder", 
		"loginuser", 
		"modifyuser", 
		"modifyuserphone", 
		"saveorderv2", 
		"getorderlistv2", 
		"getorderdetailv2", 
		"put_in_shoppingcart", 
		"remove_shoppingcart", 
		"update_shoppingcart", 
		"merge_shoppingcart", 
		"settlement", 
		"ordersigninv2",
		"orderfetchgoodsv2",
		"getusergrade",
		"payorderv2",
		"changepwd",
		"changeheadicon",
		"getsmscode",
		"verifysmscode",
		"resetpassword",
		"initrefund",
		"submitrefund",
		"cancelrefund",
		"getrefunddetail",
		"orderconfirmtakeoutmeal",
		"saveordertakeoutmeal",
		"paytakeoutmeal",
		"changeheadicon",
		"getsmscode",
		"verifysmscode",
		"resetpassword",
		"changepwd",
		"getuseraddresslist",
		"getuseraddress",
		"saveuseraddress",
		"deleteuseraddress",
	};
	private static int counter = 0;

	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before truncation rounds non-negative values to the nearest pixel. For
		// example, 3dp at density 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int pxToDp(Context context, float px) {
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int pxToSp(Context context, float px) {
		// scaledDensity also includes the user's font-size setting, so the results differ from the
		// dp conversions.
		return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	public static int spToPx(Context context, float sp) {
		return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}
	
	/**
	 * On null or empty text the view keeps its current text.
	 */
	public static void setTextIfNotEmpty(TextView tv, String text) {
		if (!TextUtils.isEmpty(text)) {
			tv.setText(text);
		}
	}
	
	/**
	 * Null when the package is not installed or has no version name.
	 */
	public static String getVersionName(Context context, String packageName) {
		PackageInfo packageInfo;
		String versionName;
		
		versionName = null;
		packageInfo = getPackageInfo(context, packageName);
		if (packageInfo != null) {
			versionName = packageInfo.versionName;
		}
		return versionName;
	}
	
	public static PackageInfo getPackageInfo(Context context, String packageName) {
		PackageInfo pi = null;
		try {
			pi = context.getPackageManager().getPackageInfo(
					packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return pi;
	}
	
	/**
	 * Adds 256 to negative byte values so that -1 becomes 255 and prints as "ff".
	 */
	public static String bytesToHexString(byte[] bytes) throws Exception{
        StringBuffer sb=new StringBuffer(bytes.length *  2);
        int len= bytes.length;
        for(int i=0;i<len;i++){
            int val=bytes[i];
            while(val<0){
                val+=256;
            }
            if(val<16){
                sb.append("0");
            }
            sb.append(Integer.toString(val, 16));
        }
        return sb.toString();
    }
	
	/**
	 * Expects an even number of hex characters. With an odd length, the final two-character slice
	 * runs past the end and throws.
	 */
	public static byte[] hexStringToBytes(String hexString) throws Exception{
        byte[] strBytes = hexString.getBytes();
        int len = strBytes.length;
        byte[] bytes = new byte[len / 2];
        for (int i = 0; i < strBytes.length; i += 2) {
            String str = new String(strBytes, i, 2);
            bytes[i / 2] = (byte) Integer.parseInt(str, 16);
        }
        return bytes;
	}
	
    /**
     * Plain "DES" uses the provider's default mode and padding. The password bytes come from the
     * default charset.
     */
    private static byte[] encryptDes(byte[] datasource,String password) throws Exception{
        Cipher cipher=Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE,buildDesKey(password.getBytes()));
        return cipher.doFinal(datasource);
    }
    
    public static String desEncrypt(String datasource,String password) throws Exception{
        return bytesToHexString(encryptDes(datasource.getBytes(),password));

    }
    
    private static byte[] decryptDes(byte[] src,String password) throws Exception{
        Cipher cipher=Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE,buildDesKey(password.getBytes()));
        return cipher.doFinal(src);
    }
    
    /**
     * The decrypted bytes are turned into text with the default charset, so this reverses
     * desEncrypt only on a device with the same default charset.
     */
    public static String desDecrypt(String src,String password) throws Exception{
        return new String(decryptDes(hexStringToBytes(src),password));
    }

    // Uses at most the first 8 bytes of the password, zero-padded
    private static Key buildDesKey(byte[] secretKey) throws Exception {  
        // DES needs an 8-byte key. Positions the password does not reach stay zero.
        byte[] key=new byte[8];  
        for(int i=0;i<secretKey.length&&i<key.length;i++){  
               key[i]=secretKey[i];  
        }  
        return new SecretKeySpec(key, "DES");  
    }  
}
