/*
 * Reads a list saved as one string in a named preferences file, strips brackets and spaces, and
 * splits it on commas; a missing or empty value returns one empty string.
 */
package app.basket;

import android.content.Context;
import android.util.Log;

public class PrefsListReader {

	public String[] readStringList(String name, String keyStr, Context context) {
		String list = context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(keyStr, "");

		list = list.replace("[", "").replace("]", "").replace(" ", "").trim();
		String[] items = new String[] { "" };

		// For example, "[a, b]" becomes "a,b" and then {a, b}, and a leading comma is dropped
		// first.
		if (list.trim().length() > 0) {
			if (list.charAt(0) == ' ')
				list = list.substring(1);

			if (list.charAt(0) == ',')
				list = list.substring(1);

			items = list.split(",");

			Log.d(keyStr + "here", list + " " + items.length);
		}

		return items;
	}

}
