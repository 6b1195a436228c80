package com.selrevik.robot.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

public final class StorageHelper {
	private static StorageHelper instance = new StorageHelper();
	private StorageHelper(){}
	
	public static StorageHelper getInstance() {
		return instance;
	}
	
	public StringBuffer getExternalStorageRoot() throws Exception {
		StringBuffer sb = new StringBuffer();
		// Starts a fresh buffer on each call, so callers may append to it freely.
		sb.append(Environment.getExternalStorageDirectory());
		return sb;
	}
	
	/**
	 * Example: with root /sdcard, package p, dir img and file a.png, the result is
	 * /sdcard/Android/data/p/img/a.png. A file name that already starts with the separator is
	 * appended without adding another one, and a null filename yields the directory path.
	 */
	public StringBuffer buildFilePath(Context context, String dirName, String filename) throws Exception {
		StringBuffer fullName = getExternalStorageRoot();
		fullName.append(File.separator);
		fullName.append(buildAppDataPath(context, dirName));
		if( filename != null ) {
			if(filename.indexOf(File.separator) == 0) {
				fullName.append(filename);
			} else {
				fullName.append(File.separator);
				fullName.append(filename);
			}
		}
		return fullName;
	}
	
	public File getOrCreateFile(Context context, String dirName, String fileName) throws Exception {
		File file = new File(buildFilePath(context, dirName, fileName).toString());
		// Only the directories are created, so the returned File may still not exist on disk.
		if(!file.exists()) {
			this.createDirectories(buildAppDataPath(context, dirName));
		}
		return file;
	}
	
	private StringBuffer buildAppDataPath(Context context, String dirName) throws Exception {
		String packageName = context.getPackageName();
		StringBuffer path = new StringBuffer();
		path.append("Android").append(File.separator).append("data").append(File.separator).append(packageName);
		if( dirName != null ) {
			// Applies the same leading-separator rule as for file names. A null dirName stops at
			// the package directory.
			if(dirName.indexOf(File.separator) == 0) {
				path.append(dirName);
			} else {
				path.append(File.separator);
				path.append(dirName);
			}
		}
		return path;
	}
	
	public String createDirectories(StringBuffer path) throws Exception {
		// Splits on the separator, clears the caller's buffer and re-appends one segment at a
		// time. On return the buffer holds the path with a trailing separator.
		String[] pathSegments = path.toString().split(File.separator);
		File dir = null;
		path.delete(0, path.length());
		for(String segment : pathSegments) {
			path.append(segment).append(File.separator);
			// Each level is made with mkdir under the storage root, so for Android/data/p/img this
			// creates Android, then data, p and img in turn. Each mkdir relies on its parent being
			// made first. The return value is the last level's absolute path.
			dir = new File(getExternalStorageRoot().append(File.separator).append(path).toString());
			if( !dir.exists() ) {
				dir.mkdir();
			}
		}
		return dir.getAbsolutePath();
	}
	
	public boolean fileExists(Context context, String dirName, String filename) throws Exception {
		File file = new File(buildFilePath(context, dirName, filename).toString());
		return file.exists();
	}
	
	public void deleteFile(Context context, String dirName, String filename) throws Exception {
		String fullName = buildFilePath(context, dirName, filename).toString();
		File file = new File(fullName);
		if(file.exists()) {
			file.delete();
		}
	}

	/**
	 * The second argument is used as a directory name under the app data path.
	 * clearAppDir(context, null) therefore removes the whole package directory, including the
	 * directory itself.
	 */
	public void clearAppDir(Context context, String filename) throws Exception {
		String dirPath = getExternalStorageRoot().append(File.separator).append(buildAppDataPath(context, filename)).toString();
		File file = new File(dirPath);
		deleteRecursively(file);
	}

	public void deleteRecursively(File f) throws Exception {
	    // Children are deleted before their parent because File.delete does not remove a non-empty
	    // directory.
	    if (f.isDirectory()) {
	        for (File child:f.listFiles()) {
	            deleteRecursively(child);
	        }
	    }
	    f.delete();
	}
	
	/**
	 * Overwrites any existing file. It returns null if an IOException occurs while writing, while
	 * exceptions from building the path reach the caller.
	 */
	public File saveBytes(Context context, String dir, String filename, byte[] bytes) throws Exception {
		OutputStream os = null; 
		String fullName = buildFilePath(context, dir, filename).toString();
		File file = new File(fullName);
		try {
			if(!file.exists()) {
				this.createDirectories(buildAppDataPath(context, dir));
			}
			os = new FileOutputStream(file);
			os.write(bytes);
			os.flush();
		} catch (IOException e) {
			file = null;
		} finally {
			try {
				if(os != null) {
					os.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}


	/**
	 * Works like saveBytes but copies the stream in 4096-byte chunks until end of stream. It also
	 * closes the caller's InputStream on both the success and failure paths.
	 */
	public File saveStream(Context context, String dir, String filename, InputStream in) throws Exception {
		OutputStream os = null; 
		String fullName = buildFilePath(context, dir, filename).toString();
		File file = new File(fullName);
		try {
			if(!file.exists()) {
				this.createDirectories(buildAppDataPath(context, dir));
			}
			os = new FileOutputStream(file);
			byte []bytes = new byte[4096];
			int len;
			while( (len = in.read(bytes)) != -1 ) {
				os.write(bytes, 0, len);
			}
			os.flush();
		} catch (IOException e) {
			e.printStackTrace();
			file = null;
		} finally {
			try {
				if(os != null) {
					os.close();
				}
				if(in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}
	
	public String getFileName(String fullName) throws Exception {
		// Returns the text after the last separator. When there is none, lastIndexOf gives -1 and
		// the whole string comes back.
		return fullName.substring(fullName.lastIndexOf(File.separator) + 1, fullName.length());
	}
	
	/**
	 * Units step by 1024: 500 gives "500.00B", 1536 gives "1.50K" and 1048576 gives "1.00M".
	 */
	public String formatFileSize(long fileSize){
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "";
		if(fileSize < 1024){
			fileSizeString = df.format((double)fileSize) + "B";
		}else if(fileSize < 1048576){
			fileSizeString = df.format((double)fileSize/1024) + "K";
		}else if(fileSize < 1073741824){
			fileSizeString = df.format((double)fileSize / 1048576) + "M";
		}else{
			fileSizeString = df.format((double)fileSize / 1073741824) + "G";
		}
		return fileSizeString;
	}
	
	/**
	 * Sums file lengths recursively, and directory entries themselves add nothing.
	 */
	private long getDirSize(File dir) {  
		
		long size = 0;
		File[] fileList = dir.listFiles();
		for (int i = 0; i < fileList.length; i++) {
			if (fileList[i].isDirectory()) {
				size = size + getDirSize(fileList[i]);
			} else {
				size = size + fileList[i].length();
			}
		}
	    return size;  
	}
	/**
	 * Returns "0" if building the path or scanning throws, otherwise the formatted size of the
	 * whole package directory.
	 */
	public String getAppDataSize(Context context)
	{
		String data = "0";
		StringBuffer dirPath = new StringBuffer();
		try {
			dirPath = StorageHelper.getInstance().getExternalStorageRoot();
			dirPath.append(File.separator);
			String packageName = context.getPackageName();
			dirPath.append("Android").append(File.separator).append("data").append(File.separator).append(packageName);
			
			File file = new File(dirPath.toString());  
			data = formatFileSize(getDirSize(file));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return data;
	}
}
