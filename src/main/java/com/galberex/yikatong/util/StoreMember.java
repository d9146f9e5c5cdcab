/*
 * Keeps the logged-in User as a Java-serialized file in app-private storage and caches it in one
 * shared instance. saveMember writes or deletes the file and updates the cache. getMember reads
 * the file only on first use and then serves the cached object.
 */
package com.galberex.yikatong.util;

import android.content.Context;

import com.galberex.yikatong.bean.User;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 描述：	      保存登录用户
 */
public class StoreMember {
	public static StoreMember mStore;
	public final static String FILE_NAME = "member_info";
	/**
	 * Together with memberFile this forms the cache: once memberFile equals the current path,
	 * member is returned without reading.
	 */
	private User member;
	private File memberFile;

	private StoreMember() {
	}

	public static StoreMember getInstance() {
		if (mStore == null) {
			mStore = new StoreMember();
		}
		return mStore;
	}

	/**
	 * 保存用户，传null即退出登录
	 */
	public void saveMember(Context context, User account) {
		memberFile = new File(context.getFilesDir(), FILE_NAME);
		member = account;
		if (account == null) {
			// Deleting the file means a fresh instance in a later process also finds no user.
			memberFile.delete();
			return;
		}
		try {
			FileOutputStream fos = context.openFileOutput(FILE_NAME,
					Context.MODE_PRIVATE);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			// User must be Serializable, otherwise writeObject throws NotSerializableException,
			// which is an IOException and is caught below.
			oos.writeObject(account);
			oos.flush();
			oos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 未登录时返回null；同一文件只读一次，之后返回同一个对象
	 */
	public User getMember(Context context) {
		File file = new File(context.getFilesDir(), FILE_NAME);
		// File.equals compares paths, so after any save or first read this skips the disk and
		// returns the cached user, even when it is null.
		if (file.equals(memberFile)) {
			return member;
		}
		memberFile = file;
		member = null;
		try {
			if (file.exists()) {
				FileInputStream fis = context.openFileInput(FILE_NAME);
				ObjectInputStream ois = new ObjectInputStream(fis);
				member = (User) ois.readObject();
				fis.close();
				ois.close();
			}
		} catch (Exception e) {
			// A read error returns null after memberFile is set and member is cleared, so later
			// calls also return null without retrying.
			return null;
		}
		return member;
	}
}
