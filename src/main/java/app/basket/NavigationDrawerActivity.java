/*
 * Builds the navigation drawer shared by the screens that extend this activity, with state kept in
 * static fields and in the "DmFile" preferences. initMenuTitles records the host activity, context
 * and action bar and picks nine group titles based on whether a user name is stored. loadMenuData
 * then maps each title to its child labels, and bindExpandableList attaches an adapter plus
 * listeners that start screens from group and child positions. setupDrawer hides the action bar
 * while the drawer is open and restores it when the drawer closes, and onCreateOptionsMenu adds
 * the cart, chat and home badges. These calls must run in the order initMenuTitles, loadMenuData,
 * bindExpandableList, and logout repeats that order.
 */
package app.basket;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupCollapseListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.albelio.dmsupermarket1.AppAbout;
import com.albelio.dmsupermarket1.AvalaibleProducts;
import com.albelio.dmsupermarket1.BalanceActivity;
import com.albelio.dmsupermarket1.Basket;
import com.albelio.dmsupermarket1.ChatActivity;
import com.albelio.dmsupermarket1.ChooseBranchActivity;
import com.albelio.dmsupermarket1.ComunicationUsActivity;
import com.albelio.dmsupermarket1.ForgetPassword;
import com.albelio.dmsupermarket1.Home;
import com.albelio.dmsupermarket1.LogIn;
import com.albelio.dmsupermarket1.MyNotificationsHistory;
import com.albelio.dmsupermarket1.Orders;
import com.albelio.dmsupermarket1.R;
import com.albelio.dmsupermarket1.SecionProducts;
import com.albelio.dmsupermarket1.UserInformation;

import app.adapters.ExpandableMenuAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WindowDecorActionBar;

import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Because the drawer fields are static, the last screen that called initMenuTitles owns
 * currentActivity, appContext and drawerHost for every instance.
 */
public class NavigationDrawerActivity extends AppCompatActivity {

	// init needed variables
	public static ActionBarDrawerToggle drawerToggle;
	public DrawerLayout drawerLayout;
	public ExpandableListView expandableList;
	public ExpandableListAdapter menuAdapter;
	/**
	 * Keyed by group title in insertion order, so the key position is the group position used by
	 * the listeners; loadMenuData rebuilds it and each drawer opening replaces the sections entry.
	 */
	public static Map<String, List<String>> groupChildren;
	public static Context appContext;
	public static Activity currentActivity;
	/**
	 * An empty or blank value means logged out; initMenuTitles reloads it from preferences and
	 * logout clears it.
	 */
	public static String userName = "";
	public List<String> titles;
	public TextView basketBadge;
	/**
	 * Filled with nine entries by initMenuTitles; loadMenuData reads indexes 0 to 8, so it must
	 * not run before that.
	 */
	public static String[] groupTitles;
	public static List<String> groupNames;
	
	/**
	 * The drawer callbacks and logout cast this to WindowDecorActionBar to reach its internal
	 * toolbar and hidden flag.
	 */
	public static ActionBar drawerHost;

	// setup data resource for expandable list view
	public void loadMenuData() {

		// Arrays.asList gives a fixed-size view of groupTitles and throws if initMenuTitles has
		// not yet filled the array.
		titles = Arrays.asList(groupTitles);

		List<String> contacts = Arrays.asList("FaceBook", "Whatsapp", "Telegram","معلومات الاتصال والموقع");
		// This one empty list is shared by every group without children.
		ArrayList<String> empty = new ArrayList<String>();

		// The order here fixes the child positions in the child click handler, where position 4
		// logs out, 5 opens chat and 6 opens the balance screen.
		List<String> accountInfo = Arrays.asList("المفضلة","طلباتي" ,"معلوماتي", "نسيت كلمة السر", "تسجيل الخروج","مراسلة إدارة الماركت","الرصيد");

		// If the user name equals another title, a later put replaces that key and fewer than nine
		// groups result, which shifts the positions the listeners expect.
		groupChildren = new LinkedHashMap<String, List<String>>();
		groupChildren.put(titles.get(0), empty);
		groupChildren.put(titles.get(1), empty);

		// get sections from home activity and add it to drawer menu
		ArrayList<String> labels = new ArrayList<>();
		// If Home.sections is still empty, the sections group gets no children; the drawer-open
		// callback fills it in later.
		for (int i = 0; i < Home.sections.size(); i++) {
			labels.add(Home.sections.get(i).name);
		}
		groupChildren.put(titles.get(2), labels);

		// The handler treats a logged-out state, where the account group has no children, as a
		// signal to open the login screen when group 3 expands.
		if (userName.trim().length() == 0) {
			// empty array to show no item

			// make sign in menu without sub menu
			groupChildren.put(titles.get(3), empty);
		}
		// make sign in menu with sub menu
		else {

			// add my account children to array
			groupChildren.put(titles.get(3), accountInfo);

		}
		 // The child click handler matches the first three labels by text, and only position 3 is
		 // handled by position.
		 groupChildren.put(titles.get(4), contacts);
		// set group children

		groupChildren.put(titles.get(5), empty);
		// Groups 5 to 8 act when they expand rather than through children.
		groupChildren.put(titles.get(6), empty);
		groupChildren.put(titles.get(7), empty);
		groupChildren.put(titles.get(8), empty);

		// Take this snapshot only after the last put, and pass it with groupChildren to
		// bindExpandableList.
		groupNames = new ArrayList<>(groupChildren.keySet());
	}

	// setup drawer toggle for drawer menu
	public void setupDrawer(final Activity thisActivity, final DrawerLayout mainLayout) {

		// Both callbacks are overridden without calling super, so they set the slider, content
		// description and menu refresh themselves through the toggle's internal fields.
		drawerToggle = new ActionBarDrawerToggle(thisActivity, mainLayout, R.string.open, R.string.close) {
			@Override
			public void onDrawerOpened(View drawerView) {

				// Hides the action bar while the drawer is open; onDrawerClosed reverses this
				// through the internal hidden flag.
				drawerHost.hide();

				// Setting 1.0 moves the toggle slider to its fully open position, and
				// onDrawerClosed sets 0.0.
				setPosition(1.0F);
				if (mDrawerIndicatorEnabled) {
					mActivityImpl.setActionBarDescription(mCloseDrawerContentDescRes);
				}

				// Rebuilding the options menu runs onCreateOptionsMenu again, so the basket badge
				// count is read again.
				currentActivity.invalidateOptionsMenu();

				// show indicator in expand list
				expandableList.setIndicatorBounds(0, 1300);

				// Rebuilds the section labels on every opening because sections can arrive after
				// the menu was built; an empty list keeps the previous labels.
				if (Home.sections.size() > 0) {
					// get sections from home activity and add it to drawer menu
					ArrayList<String> labels = new ArrayList<>();
					for (int i = 0; i < Home.sections.size(); i++) {
						labels.add(Home.sections.get(i).name);
					}
					groupChildren.put(titles.get(2), labels);
				}

			}

			@Override
			public void onDrawerClosed(View drawerView) {

				// Undoes hide() by clearing the flag that marks the bar as hidden by the app and
				// then refreshing its visibility.
				WindowDecorActionBar app = ((WindowDecorActionBar) drawerHost);

				if ((app.mHiddenByApp)) {
					app.mHiddenByApp = false;
					app.updateVisibility(false);
				}

				WindowDecorActionBar bar = ((WindowDecorActionBar) drawerHost);

				// The title is reset to "DM" on every close.
				bar.mDecorToolbar.setTitle("DM");

				currentActivity.invalidateOptionsMenu();

				setPosition(0.0F);
				if (mDrawerIndicatorEnabled) {
					mActivityImpl.setActionBarDescription(mOpenDrawerContentDescRes);
				}

			}
		};
		// Kept so the click listeners can close the drawer.
		drawerLayout = mainLayout;
		// enable the drawer indicator
		if (!drawerToggle.mDrawerIndicatorEnabled) {
			// Shows the slider icon, described as close or open according to the start drawer's
			// current state, and then marks the indicator as enabled.
			drawerToggle.setActionBarUpIndicator(drawerToggle.mSlider, drawerToggle.mDrawerLayout.isDrawerOpen(Gravity.START) ? drawerToggle.mCloseDrawerContentDescRes : drawerToggle.mOpenDrawerContentDescRes);
			drawerToggle.mDrawerIndicatorEnabled = true;
		}
		// setDrawerListener replaces any earlier listener, so only the newest toggle receives
		// drawer events.
		mainLayout.setDrawerListener(drawerToggle);

	}

	// add basket badge to the menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// The three items get custom action views, and those views do not route clicks to
		// onOptionsItemSelected, so each one gets its own click listener below.
		getMenuInflater().inflate(R.menu.main_menu, menu);

		final MenuItem menuItem = menu.findItem(R.id.basket111);
		menuItem.setActionView(R.layout.basket_badge);

		MenuItem chatBadgeItem = menu.findItem(R.id.basket_class);
		chatBadgeItem.setActionView(R.layout.badge_chat_menu);
		
		MenuItem homeBadgeItem = menu.findItem(R.id.basket_home);
		homeBadgeItem.setActionView(R.layout.badge_home_menu);

		// The cast fails if the root of the basket_badge layout is not a FrameLayout.
		FrameLayout badgeLayout = (FrameLayout) menuItem.getActionView();
		this.basketBadge = badgeLayout.findViewById(R.id.text1);

		// add count of basket data to cart badge
		BasketStore basketStore = new BasketStore(this);
		// For example, 0 items hides the badge but keeps its space (INVISIBLE), while 3 items
		// shows "3".
		int alertCount = basketStore.getCount();
		
		if (alertCount == 0) {
			basketBadge.setVisibility(View.INVISIBLE);
		} else {
			basketBadge.setVisibility(View.VISIBLE);
			basketBadge.setText(String.valueOf(alertCount));
		}

		// set cart button action
		MenuItem chatItem = menu.findItem(R.id.basket_class);
		MenuItem cart = menu.findItem(R.id.basket111);
		MenuItem home = menu.findItem(R.id.basket_home);
		cart.getActionView().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// appContext may not be an Activity context, so NEW_TASK is needed; initMenuTitles
				// must have set appContext before this click.
				Intent intent = new Intent(appContext, Basket.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				appContext.startActivity(intent);

			}
		});

		home.getActionView().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(appContext, Home.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				appContext.startActivity(intent);

			}
		});
		
		chatItem.getActionView().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				SharedPreferences pref = getSharedPreferences("DmFile", Context.MODE_PRIVATE);
				// A stored id above 0 counts as logged in, while the default -1 and 0 show the
				// toast instead.
				int userId = pref.getInt("userId", -1);
				if (userId > 0) {
					Intent intent = new Intent(appContext, ChatActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					appContext.startActivity(intent);
				} else {

					Toast toast = Toast.makeText(getApplicationContext(), "يرجى تسجيل الدخول أولاً..", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();

				}

			}
		});

		// Returning true displays the menu.
		return true;
	}

	// bind data with expandable menu

	public void bindExpandableList(final Context context, final Map<String, List<String>> children, final List<String> groups, ExpandableListView listView) {

		// Each call builds a new adapter from the given map and list, so a rebuilt menu needs a
		// fresh call, as logout does.
		menuAdapter = new ExpandableMenuAdapter(context, groups, children);
		this.expandableList = listView;
		// bind data with list view
		listView.setAdapter(menuAdapter);
		
		   // show expand event
		listView.setOnGroupExpandListener(new OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {
              Log.d("noor",groupPosition+" ");

				// Group 3 with no children means logged out, so expanding it opens the login
				// screen; with children it only expands, as group 2 does.
				if (groupPosition == 3 && children.get(groups.get(groupPosition)).size() == 0) {

					Intent intent = new Intent(context, LogIn.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}

				 else if

				 (groupPosition == 3 || groupPosition == 2) {

				} 
				 
				 else if (groupPosition == 5) {
					// When already on the branch screen, this only closes the drawer; otherwise
					// the stored BranchId is reset to -1 before that screen opens.
					if (currentActivity.getClass().getName().equals("com.albelio.dmsupermarket1.ChooseBranchActivity")) {
						drawerLayout.closeDrawer(Gravity.START);
						return;
					}

					SharedPreferences.Editor pref = appContext.getSharedPreferences("DmFile", Context.MODE_PRIVATE).edit();
					pref.putInt("BranchId", -1);
					// commit writes synchronously, so the reset is stored before the branch screen
					// starts.
					pref.commit(); // commit changes

					Intent intent = new Intent(context, ChooseBranchActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} else if (groupPosition == 1) {

					// Comparing class names avoids starting another copy of the screen the user is
					// already on.
					if (currentActivity.getClass().getName().equals("com.albelio.dmsupermarket1.Basket")) {
						drawerLayout.closeDrawer(Gravity.START);
						return;
					}
					Intent intent = new Intent(context, Basket.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} else if (groupPosition == 0) {

					if (currentActivity.getClass().getName().equals("com.albelio.dmsupermarket1.Home")) {
						drawerLayout.closeDrawer(Gravity.START);
						return;
					}

					Intent intent = new Intent(context, Home.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} 
				 else if (groupPosition == 6) {

					 try {
						 Log.d("sass",appContext.getPackageName()+"");
						 // Targets the Play Store package only; if it cannot be started, the
						 // Throwable catch prints the error and nothing opens.
						 Uri uriUrl = Uri.parse("https://play.google.com/store/apps/details?id=com.albelio.dmsupermarket1");
						    Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
						    launchBrowser.setPackage("com.android.vending");
						    appContext.startActivity(launchBrowser);
					    } catch (Throwable e) {
					        e.printStackTrace();
					    }

  
				} else if (groupPosition == 7) {

					// Unlike groups 0, 1 and 5, this returns without closing the drawer when
					// already on the screen.
					if (currentActivity.getClass().getName().equals("com.albelio.dmsupermarket1.MyNotificationsHistory")) {
						return;
					}

					Intent intent = new Intent(context, MyNotificationsHistory.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);

				} else if (groupPosition == 4) {

				} else if (groupPosition == 8) {

					if (currentActivity.getClass().getName().equals("com.albelio.dmsupermarket1.AppAbout")) {
						return;
					}

					Intent intent = new Intent(context, AppAbout.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);

					return;
				}

				else {

					// Only positions beyond 8 reach this branch, since groups 2, 3 and 4 are
					// handled above.
					drawerLayout.closeDrawer(Gravity.START);

				}
			}

		});

		listView.setOnGroupCollapseListener(new OnGroupCollapseListener() {
			@Override
			public void onGroupCollapse(int groupPosition) {
			}
		});

		// listen action when item clicked
		listView.setOnChildClickListener(new OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

				// The child label is looked up by group title and then by position; the contact
				// labels are matched by text before any position checks.
				String actionOnChildMenu = children.get(groups.get(groupPosition)).get(childPosition);
				Log.d("jbbmbmb",actionOnChildMenu+" "+children.get(groups.get(groupPosition)).toString());

				if (actionOnChildMenu.equals("Whatsapp")) {
					// Tries the named app package first, and if it is not installed, the
					// ActivityNotFoundException branch opens a plain view intent for any handler.
					Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=10000000000/");

					
					Intent i = new Intent(Intent.ACTION_VIEW, uri);

					i.setPackage("com.whatsapp");

					try {
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						appContext.startActivity(i);
					} catch (ActivityNotFoundException ex) {

						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						appContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
					}
				}

				else if (actionOnChildMenu.equals("Telegram")) {
					Uri uri = Uri.parse("https://t.me/example_shop");

					Intent i = new Intent(Intent.ACTION_VIEW, uri);

					i.setPackage("org.telegram.messenger");

					try {
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						appContext.startActivity(i);
					} catch (ActivityNotFoundException ex) {

						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						appContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
					}
				}

				else if (actionOnChildMenu.equals("FaceBook")) {

					Uri uri = Uri.parse("https://www.facebook.com/example.page/");
					Intent i = new Intent(Intent.ACTION_VIEW, uri);

					i.setPackage("com.facebook.katana");

					try {
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						appContext.startActivity(i);
					} catch (ActivityNotFoundException ex) {

						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						appContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
					}
				}

				else {
					// check which group item was selected and start its
					// activity
					if (groupPosition == 4) {
						// Child 3 is the only contact label not matched by text above, and it
						// opens the contact screen.
						if (childPosition == 3) {
							Intent intent = new Intent(context, ComunicationUsActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						}
					}
					else if (groupPosition == 1) {
						Intent intent = new Intent(context, Basket.class);
						Bundle bundle = new Bundle();
						bundle.putBoolean("notBeginApp", true);
						intent.putExtras(bundle);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					} else if (groupPosition == 2) {
						Intent intent = new Intent(context, SecionProducts.class);
						Bundle bundle = new Bundle();
						// childPosition indexes Home.sections directly, so the labels must have
						// been built from the same list in the same order.
						bundle.putInt("SectionId", Home.sections.get(childPosition).id);
						bundle.putString("SectionClose", Home.sections.get(childPosition).closeNow);
						intent.putExtras(bundle);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					} else if (groupPosition == 3) {

						// These positions follow accountInfo's order; the ifs are separate, but a
						// position matches at most one of them.
						if (childPosition == 0) {

							Intent intent = new Intent(context, AvalaibleProducts.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);

						}

						if (childPosition == 1) {

							Intent intent = new Intent(context, Orders.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);

						}

						if (childPosition == 2) {

							Intent intent = new Intent(context, UserInformation.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);

						}
						if (childPosition == 3) {

							Intent intent = new Intent(context, ForgetPassword.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);

						}
						if (childPosition == 4) {

							// Logout clears the stored user data and keeps only firbaseChangesNum.
							SharedPreferences.Editor pref = context.getSharedPreferences("DmFile", Context.MODE_PRIVATE).edit();
							pref.putInt("userId", -1);
							pref.commit(); // commit changes
							SharedPreferences.Editor pref2 = context.getSharedPreferences("DmFile", Context.MODE_PRIVATE).edit();
							pref2.putString("userName", "");
							pref2.commit(); // commit changes

							SharedPreferences.Editor pref3 = context.getSharedPreferences("DmFile", Context.MODE_PRIVATE).edit();
							pref3.putString("numCur", "");
							pref3.commit(); // commit changes

							SharedPreferences.Editor pref5 = context.getSharedPreferences("DmFile", Context.MODE_PRIVATE).edit();
							pref5.putString("idProd", "");
							pref5.commit();
							

							// Read before clear() so that it can be written back afterwards.
							String changesNumFir = currentActivity.getSharedPreferences("DmFile", Context.MODE_PRIVATE).getString("firbaseChangesNum", "");

							SharedPreferences.Editor pref4 = context.getSharedPreferences("DmFile", Context.MODE_PRIVATE).edit();
							// clear() removes every key in DmFile, including the values just
							// written and BranchId.
							pref4.clear();
							pref4.commit(); // commit changes
							
							
							SharedPreferences.Editor pref6 = currentActivity.getSharedPreferences("DmFile", Context.MODE_PRIVATE).edit();
		                    pref6.putString("firbaseChangesNum", changesNumFir);
		                    pref6.commit(); // commit changes
							
							
							// The menu is rebuilt as titles, then data, then adapter, so group 3
							// reverts to the login group with no children.
							userName = "";

							initMenuTitles(appContext, currentActivity, drawerHost);
							loadMenuData();
							bindExpandableList(appContext, groupChildren, groupNames, listView);
							
							drawerHost.setDisplayHomeAsUpEnabled(true);
							
							 // The cast needs drawerHost to be a WindowDecorActionBar to reach its
							 // internal toolbar.
							 WindowDecorActionBar actionBar = ((WindowDecorActionBar)drawerHost);
						     actionBar.mDecorToolbar.setHomeButtonEnabled(true);
						     actionBar.mDecorToolbar.setTitle("DM");	
						     
						     try {   	
										// Any Throwable from the login manager's logout is
										// ignored, so local logout still completes.
										LoginManager.getInstance().logOut();
										} catch (Throwable e) {
							              }  

							Toast.makeText(context, "تم تسجيل الخروج بنجاح", Toast.LENGTH_LONG).show();
							
						}
						if (childPosition == 5) {
							// The id is sent as a string, for example "42", or "-1" when none is
							// stored.
							String userId = String.valueOf(appContext.getSharedPreferences("DmFile", Context.MODE_PRIVATE).getInt("userId", -1));
							Intent i = new Intent(appContext, ChatActivity.class);

							Bundle bundle = new Bundle();
							bundle.putString("UserId", userId);
							bundle.putString("UserName", userName);
							i.putExtras(bundle);
							
							appContext.startActivity(i);

						}
						
						if (childPosition == 6) {

							Intent intent = new Intent(context, BalanceActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);

						}

					} else {
						// Reached only if a group at an unhandled position gains children.
						throw new IllegalArgumentException("Not Supported");
					}
				}

				// The drawer closes after every handled child, including the contact links.
				drawerLayout.closeDrawer(Gravity.START);

				return true;

			}

		});
	}

	@Override
	// open or close when app icon selected
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The home button toggles the drawer on the right edge; the method returns false, so the
		// event is not marked as consumed.
		if (id == android.R.id.home) {

			if (this.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
				this.drawerLayout.closeDrawer(Gravity.RIGHT);
			} else {
				this.drawerLayout.openDrawer(Gravity.RIGHT);
			}

		}
		return false;
	}

	// define sections titles and sub menu according to login state
	public void initMenuTitles(Context context, Activity activity, ActionBar home) {
		// Stores the action bar, activity and context in the shared fields that the callbacks and
		// click listeners read, so this must run before loadMenuData and bindExpandableList.
		this.drawerHost = home;
		currentActivity = activity;
		appContext = context;

		SharedPreferences pref = context.getSharedPreferences("DmFile", Context.MODE_PRIVATE);
		userName = pref.getString("userName", "");
		String userId = String.valueOf(pref.getInt("userId", -1));

		// A blank or whitespace-only name counts as logged out; the two title arrays differ only
		// at index 3, which becomes the user name when logged in.
		if (userName.trim().length() == 0) {

			groupTitles = new String[9];
			groupTitles[0] = "الصفحة الرئيسية";
			groupTitles[1] = "السلة";
			groupTitles[2] = "الأقسام الرئيسية";
			groupTitles[3] = "تسجيل الدخول";
			groupTitles[4] = "تواصل معنا";
			groupTitles[5] = "تغيير المنطقة";
			groupTitles[6] = "قيّمنا على السوق بلاي";
			groupTitles[7] = "الإشعارات";
			groupTitles[8] = "حول التطبيق";

		} else {

			groupTitles = new String[9];
			groupTitles[0] = "الصفحة الرئيسية";
			groupTitles[1] = "السلة";
			groupTitles[2] = "الأقسام الرئيسية";
			groupTitles[3] = userName;
			groupTitles[4] = "تواصل معنا";
			groupTitles[5] = "تغيير المنطقة";
			groupTitles[6] = "قيّمنا على السوق بلاي";
			groupTitles[7] = "الإشعارات";
			groupTitles[8] = "حول التطبيق";
		}

	}
}
