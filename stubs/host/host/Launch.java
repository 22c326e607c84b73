package host;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.albelio.dmsupermarket1.LogoActvity;
import com.albelio.dmsupermarket1.Service.MyFirebaseIdService;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, not the app: launches LogoActvity as the launcher does, hands the app this
 * device's first token as the messaging service does on a first start, runs the main looper
 * until the pending replies are delivered, launches each activity the app starts in turn (up to
 * a bound) and prints each screen's name and visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    private static final int MAX_SCREENS = 8;

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(LogoActvity.class).setup().get();
        Robolectric.setupService(MyFirebaseIdService.class).onNewToken(FirebaseInstanceId.getInstance().getToken());
        System.out.println("(first device token handed to the app: " + FirebaseInstanceId.getInstance().getToken() + ")");
        for (int screen = 0; screen < MAX_SCREENS; screen++) {
            settle();
            print(activity);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && activity.getClass().getSimpleName().equals("ChooseBranchActivity") && !System.getProperty("start.branch", "").isEmpty()) {
                Spinner spinner = activity.findViewById(activity.getResources().getIdentifier("BranchSpinner", "id", activity.getPackageName()));
                spinner.setSelection(Integer.parseInt(System.getProperty("start.branch")));
                activity.getClass().getMethod("branchSelect", View.class).invoke(activity, spinner);
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) {
                System.out.println(next == null ? "(the app starts no further screen)" : "(the app opens " + next + ", outside the app)");
                return;
            }
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /** Runs the main looper until nothing new arrives for a while. */
    private static void settle() throws InterruptedException {
        int quiet = 0;
        for (int round = 0; round < 200 && quiet < 8; round++) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(50);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.getActionBar() != null && activity.getActionBar().isShowing() ? " [" + activity.getActionBar().getTitle() + "]" : ""));
        printTexts(activity.getWindow().getDecorView(), "  ");
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Spinner && ((Spinner) view).getAdapter() != null) {
            for (int i = 0; i < ((Spinner) view).getAdapter().getCount(); i++) {
                System.out.println(indent + "spinner item: " + ((Spinner) view).getAdapter().getItem(i));
            }
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            System.out.println(indent + "[picture: " + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
