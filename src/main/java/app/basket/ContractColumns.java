/*
 * Adds to the BaseColumns constants a static string list shared by the whole class and a separate
 * image string list for each instance.
 */
package app.basket;

import android.provider.BaseColumns;

import java.util.ArrayList;

public class ContractColumns implements BaseColumns {

	static ArrayList<String> allweather = new ArrayList<String>();
	ArrayList<String> images = new ArrayList<String>();
	
}
