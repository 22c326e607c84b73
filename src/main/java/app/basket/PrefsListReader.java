package app.basket;

import android.content.Context;
import android.util.Log;

public class PrefsListReader {

	/**
	 * Reads a list saved in bracketed form. Example: "[3, 7, 12]" gives {"3","7","12"}. All spaces
	 * are removed, even inside items. Missing or empty input gives {""}, not an empty array.
	 */
	public String[] readStringList(String name, String keyStr, Context con) {
		String cc = con.getSharedPreferences(name, 0).getString(keyStr, "");

		cc = cc.replace("[", "").replace("]", "").replace(" ", "").trim();
		String[] info = new String[] { "" };

		if (cc.trim().length() > 0) {
			if (cc.charAt(0) == ' ')
				cc = cc.substring(1);

			if (cc.charAt(0) == ',')
				cc = cc.substring(1);

			info = cc.split(",");

			Log.d(keyStr + "here", cc + " " + info.length);
		}

		return info;
	}

}
