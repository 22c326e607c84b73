/*
 * Records the branch chosen in the spinner that BranchesLoadListener fills. The choice goes both
 * into ChooseBranchActivity's static selectedBranch and under "BranchId" in the private "DmFile"
 * preferences.
 */
package app.listeners;

import android.app.Application;
import android.content.SharedPreferences;
import android.view.View;

import com.albelio.dmsupermarket1.ChooseBranchActivity;

public class BranchSelectionListener implements android.widget.AdapterView.OnItemSelectedListener {
    public final BranchesLoadListener owner;

    public BranchSelectionListener(BranchesLoadListener branchesLoadListener) {
        owner = branchesLoadListener;
    }

    @Override
    public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
        ChooseBranchActivity.selectedBranch = position;
        Application application = owner.activity.getApplication();
        SharedPreferences prefs = application.getSharedPreferences("DmFile", Application.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The stored value is the spinner position, not a branch Id from the server; position 0 is
        // the first name in the branch list.
        editor.putInt("BranchId", position);
        // commit writes synchronously, so the value is on disk before this callback returns.
        editor.commit();
    }

    @Override
    public void onNothingSelected(android.widget.AdapterView<?> parent) {

    }
}
