/*
 * Keeps the views of one product card, found by id once when the holder is created.
 * ProductGridAdapter's binding then sets the name, price, image, unavailable label and click
 * target without searching the layout again.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albelio.dmsupermarket1.R;

import me.grantland.widget.AutofitTextView;

public class ProductCardHolder extends RecyclerView.ViewHolder {
    public AutofitTextView nameText;
    public TextView priceText;
    public ImageView imageView;
    public TextView notExistText;
    public RelativeLayout cardLayout;

    public ProductCardHolder(View v) {
        super(v);
        nameText = itemView.findViewById(R.id.ProductNameTxt);
        imageView = itemView.findViewById(R.id.ProductImageBtn);
        priceText = itemView.findViewById(R.id.ProductPriceTxt);
        notExistText = itemView.findViewById(R.id.NotExist);
        cardLayout = itemView.findViewById(R.id.productCard);
    }

}
