/*
 * Saves one CitySwitchBean to the app-private file "city_info" using Java serialization and reads
 * it back. A single shared instance provides saving, loading and a presence check, and the
 * presence check is built on loading.
 */
package com.galberex.yikatong.util;

import android.content.Context;

import com.galberex.yikatong.bean.CitySwitchBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CityMember {
	public static CityMember mStore;
	public final static String FILE_NAME = "city_info";

	private CityMember() {
	}

	/**
	 * Creates the shared instance on the first call and returns that same instance on every later
	 * call.
	 */
	public static CityMember getInstance() {
		if (mStore == null) {
			mStore = new CityMember();
		}
		return mStore;
	}

	public void saveMember(Context context, CitySwitchBean account) {
		try {
			// MODE_PRIVATE replaces any earlier file, so only the most recently saved bean is
			// kept.
			FileOutputStream fos = context.openFileOutput(FILE_NAME,
					Context.MODE_PRIVATE);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(account);
			oos.flush();
			oos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public CitySwitchBean getMember(Context context) {
		CitySwitchBean tmpAccount = null;
		try {
			// When nothing has been saved yet, checking that the file exists returns null directly
			// instead of going through the exception path.
			File file = new File(context.getFilesDir(), FILE_NAME);
			if (file.exists()) {
				FileInputStream fis = context.openFileInput(FILE_NAME);
				ObjectInputStream ois = new ObjectInputStream(fis);
				tmpAccount = (CitySwitchBean) ois.readObject();
				fis.close();
				ois.close();
			}
		} catch (Exception e) {
			// Any failure while reading or casting the stored object returns null instead of
			// throwing.
			return null;
		}
		return tmpAccount;

	}

	public boolean checkUser(Context context) {
		// Returns true only when a bean was saved and can still be read back; an unreadable file
		// counts as no saved bean.
		if (getMember(context) == null) {
			return false;
		}
		return true;
	}

}
