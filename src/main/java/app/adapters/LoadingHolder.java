/*
 * Holds the progress bar of the loading row that ProductGridAdapter binds for a null product
 * entry.
 */
package app.adapters;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.albelio.dmsupermarket1.R;

public class LoadingHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;
    public LoadingHolder(View view) {
        super(view);
        progressBar = view.findViewById(R.id.progressBar1);
    }
}
