package app.listeners;

import com.albelio.dmsupermarket1.SecionProducts;

/**
 * هذا الكلاس هو "مستمع لتحميل الصفحة التالية (Load More)".
 * يتم استخدامه لتحميل المزيد من منتجات القسم الفرعي (Secondary Section).
 */
public class SectionProductsPageListener implements LoadMoreListener {
    // مرجع لمستمع صفحة منتجات القسم الفرعي الذي يحتوي على بيانات القسم
    public final SecionProducts.SecondaryProductsPageListener section;

    /**
     * Constructor: ينشئ كائن جديد لتحميل الصفحة التالية من المنتجات.
     * @param section مرجع لمستمع صفحة منتجات القسم الفرعي في SecionProducts
     */
    public SectionProductsPageListener(SecionProducts.SecondaryProductsPageListener section)
    {
        // The section object is kept rather than copies of its values, so offset and secondaryId
        // are read at the moment onLoadMore() runs.
        this.section = section;
    }

    /**
     * هذه الدالة يتم استدعاؤها عند طلب تحميل المزيد من المنتجات.
     * إذا كانت هناك منتجات كافية (10)، يتم إضافة عنصر فارغ مؤقت ثم جلب الدفعة التالية من السيرفر.
     */
    @Override
    public void onLoadMore() {
        // إذا كانت هناك 10 منتجات حالية، يمكن تحميل المزيد
        if (section.outer.loadedProducts.size() == 10)
        {
            // إضافة عنصر فارغ مؤقت (لعرض مؤشر تحميل)
            section.outer.displayedProducts.add(null);
            // This follows the same ten-item page rule as the main section list, but paging stays
            // within section.secondaryId. For example, offset 10 fetches offset 20 of the same
            // secondary section.
            section.outer.productAdapter.notifyItemInserted(section.outer.displayedProducts.size() - 1);
            // جلب الدفعة التالية من المنتجات
            section.outer.loadSecondaryProducts(section.offset + 10, section.secondaryId);
        }
    }
}
