/*
 * Shows products as grid cards and loads more as the list is scrolled. A null entry in the product
 * list becomes a loading row; every other entry becomes a card with name, a price in Turkish
 * format, an availability label, a thumbnail image and a click that opens the product screen. When
 * the RecyclerView uses a GridLayoutManager, a scroll listener added in the constructor asks
 * loadMoreListener for more items as the end nears. It then sets loading, which blocks further
 * requests until something outside this class clears it. A click also stores the chosen item in
 * the shared Home.selectedProduct.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albelio.dmsupermarket1.Home;
import com.albelio.dmsupermarket1.Product;
import com.albelio.dmsupermarket1.R;

import app.basket.CartItem;
import app.listeners.LoadMoreListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class ProductGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set on each scroll to the layout manager's total item count, not to a position.
     */
    public int firstVisible;
    public int lastVisible;
    public LoadMoreListener loadMoreListener;
    public boolean loading = false;
    public ArrayList<CartItem> products = new ArrayList<>();
    public LayoutInflater inflater;
    public RecyclerView recyclerView;
    public Context context;

    public ProductGridAdapter(Context context , ArrayList<CartItem> products , RecyclerView recyclerView){
        inflater = LayoutInflater.from(context);
        this.products = products;
        this.recyclerView = recyclerView;
        this.context = context;
        if( recyclerView.getLayoutManager() instanceof GridLayoutManager){
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Fires when the total count is within four of the last visible position: with
                    // 20 items and position 16 visible, 20 <= 16 + 4 is true, so a request is
                    // made.
                    firstVisible = layoutManager.getItemCount();
                    lastVisible = layoutManager.findLastVisibleItemPosition();
                    if(!loading &&firstVisible<=lastVisible + 4){
                        // With no listener set, loading stays false and the check runs again on
                        // every scroll.
                        if(loadMoreListener != null){
                            loadMoreListener.onLoadMore();
                            loading = true;
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position){
        // Null entries get type 1 (loading row) and all others type 0 (product card);
        // onCreateViewHolder relies on these two numbers.
        return products.get(position) == null ? 1 : 0;
    }
    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0){
            View v = inflater.inflate(R.layout.product_grid_layout, parent, false);
            return new ProductCardHolder(v);
        }else if (viewType == 1){
            View v = inflater.inflate(R.layout.loading, parent, false);
            return new LoadingHolder(v);
        }
        // Not reached for the two types that getItemViewType returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ProductCardHolder) {
            ((ProductCardHolder) holder).nameText.setText(products.get(position).name);
            // A null availability counts as available, as a click treats it.
            if(products.get(position).availability != null){
                if (products.get(position).availability.equals("0")){
                    ((ProductCardHolder) holder).notExistText.setVisibility(View.VISIBLE);
                }else {
                    ((ProductCardHolder) holder).notExistText.setVisibility(View.INVISIBLE);
                }
            } else {
                ((ProductCardHolder) holder).notExistText.setVisibility(View.INVISIBLE);
            }
            // The Turkish locale uses a comma as the decimal separator, so 12.5 shows as ₺ 12,50.
            Locale trLocale = new Locale("TR", "TR");
            ((ProductCardHolder) holder).priceText.setText("₺ " +
                    String.format(trLocale,
                            "%.2f", this.products.get(position).price));


            /**add Animation to card**/
            // With an odd count, the last card moves left by a quarter of the list width; a 1080 px
            // list gives -270. Every other card, whatever the count, resets to 0 so recycled views
            // drop the shift.
            if ((products.size() % 2) == 1 && position == products.size() - 1) {
                ((ProductCardHolder) holder).itemView.animate().translationX((float) (-this.recyclerView.getWidth() / 4.0)).setDuration(1000);
            } else {
                ((ProductCardHolder) holder).itemView.animate().translationX(0.0f).setDuration(10);
            }
            // Builds a thumbnail name from the last path segment: p12.jpg becomes p12_thumb.jpg
            // and is loaded from the fixed media folder, while a name with no dot keeps the
            // original URL.
            String paths = products.get(position).imageUrl;
            Uri fileUri = Uri.parse(paths);
            String path = "" + fileUri;
            File file = new File(path);
            String fileName = file.getName().replace(".","_thumb.");
            int dotIndex = fileName.indexOf(".");
            String finalUrl = paths;
            // use the thumbnail variant when the file name has an extension
            if(dotIndex > 0){
                finalUrl = "https://media.example/android/images/new/" + fileName;
            }
            // The bundled drawable shows while the image loads, and if the thumbnail fails the
            // original image URL is loaded instead.
            RequestBuilder request = Glide.with(context).load(finalUrl);
            request.thumbnailBuilder = Glide.with(context).load(R.drawable.source);
            request.errorBuilder = Glide.with(context).load(paths);
            request.into(((ProductCardHolder) holder).imageView);
            ((ProductCardHolder) holder).cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A missing availability is written back to the item as "true", so later
                    // clicks treat it as available.
                    if(products.get(position).availability == null){
                        products.get(position).availability = "true";
                    }
                    // Unavailability is checked before a closed section; only an item that passes
                    // both checks opens the product screen.
                    if(products.get(position).availability.equals("0")){
                        Toast.makeText(context, "عذراً، المنتج غير متوفر ..", Toast.LENGTH_SHORT).show();
                    }else if(products.get(position).sectionClosed.equals("1")){
                        Toast.makeText(context, "عذراً، هذا القسم مغلق الآن ..", Toast.LENGTH_SHORT).show();
                    }else{
                        Intent intent = new Intent(context.getApplicationContext(), Product.class);
                        Bundle extras = new Bundle();
                        // The id and price travel as extras, while the whole item is shared
                        // through Home.selectedProduct for the opened screen.
                        extras.putInt("ProductId", Integer.valueOf((products.get(position)).id));
                        Home.selectedProduct = products.get(position);
                        extras.putDouble("ProductPrice", (products.get(position).price));
                        intent.putExtras(extras);
                        // NEW_TASK lets the start work from a context that is not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                }
            });
        } else if(holder instanceof LoadingHolder){
            ((LoadingHolder)holder).progressBar.setIndeterminate(true);
        }
    }
}
