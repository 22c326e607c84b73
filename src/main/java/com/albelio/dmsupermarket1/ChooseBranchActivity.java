/*
 * Lets the user pick a store branch once and then sends them to Home. onCreate checks the saved
 * "BranchId" in the "DmFile" preferences. A value of 0 or more skips straight to Home; otherwise
 * an uncached Volley POST loads the branch list, and BranchesLoadListener and BranchErrorListener
 * handle the result. branchSelect saves the spinner position as the branch id.
 */
package com.albelio.dmsupermarket1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import app.listeners.BranchErrorListener;
import app.listeners.BranchesLoadListener;

import java.util.ArrayList;

public class ChooseBranchActivity extends AppCompatActivity {

    public ArrayList<String> branches= new ArrayList<>();
    public Spinner branchSpinner;
    /**
     * Static, so other classes can read the branch loaded here; -5 means no branch has been chosen
     * yet.
     */
    public static int selectedBranch;
    public ProgressBar progressBar;
    public void branchSelect(View v){
        // The branch id saved is the spinner position, so it depends on the order the branch list
        // was loaded in.
        int branchId = branchSpinner.getSelectedItemPosition();
        SharedPreferences.Editor editor = getApplication().getSharedPreferences("DmFile", Context.MODE_PRIVATE).edit();
        editor.putInt("BranchId", branchId);
        // commit writes synchronously, so the value is stored before Home starts.
        editor.commit();

        startActivity(new Intent(getApplicationContext(), Home.class));
    }
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), Home.class));
        // After starting Home, the default back handling runs as well.
        mOnBackPressedDispatcher.onBackPressed();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_branch);

        getSupportActionBar().hide();


        SharedPreferences pref =getApplication().getSharedPreferences("DmFile",MODE_PRIVATE);
        selectedBranch = pref.getInt("BranchId",-5);
        if(selectedBranch >= 0) {

            Intent intent = new Intent(getApplicationContext(), Home.class);
            startActivity(intent);
        }
        else {
            branchSpinner = findViewById(R.id.BranchSpinner);
            progressBar = findViewById(R.id.progress_bar);
            progressBar.setVisibility(View.VISIBLE);
            String url = "https://backend.example/android/BranchesSelect.php";

            RequestQueue queue = Volley.newRequestQueue(this);
            // Clearing the cache and turning caching off for this request makes every visit fetch
            // the current branch list.
            queue.mCache.clear();
            Log.d("DevLog",url);
                // method 1 = POST
                JsonObjectRequest strRequest = new JsonObjectRequest(1,url,null,
                        new BranchesLoadListener(this),new BranchErrorListener(this));
                strRequest.mShouldCache = false;
                queue.add(strRequest);
            }

        }
}
