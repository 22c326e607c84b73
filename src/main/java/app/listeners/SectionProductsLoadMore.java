package app.listeners;

import com.albelio.dmsupermarket1.SecionProducts;

/**
 * هذا الكلاس مسؤول عن تنفيذ منطق التحميل المتأخر (Lazy Loading) لصفحة المنتجات داخل قسم معين.
 * عند طلب تحميل المزيد، يقوم بإضافة عنصر تحميل جديد وجلب المنتجات التالية من الخادم.
 */
public class SectionProductsLoadMore implements LoadMoreListener {
    // مرجع لمستمع صفحة المنتجات الذي يحتوي على بيانات القسم
    public final SecionProducts.ProductsPageListener section;

    /**
     * Constructor: ينشئ كائن جديد لمراقبة التحميل المتأخر لقسم معين.
     * @param section مرجع لمستمع صفحة المنتجات في SecionProducts
     */
    public SectionProductsLoadMore(SecionProducts.ProductsPageListener section) {
        // The section object is kept, not its offset, so each call to onLoadMore() pages from the
        // current offset. With 10 loaded products and offset 0, the next load uses offset 10; any
        // other size loads nothing.
        this.section = section;
    }

    /**
     * هذه الدالة يتم استدعاؤها عند طلب تحميل المزيد.
     * إذا كان عدد المنتجات المحملة 10، يتم إضافة عنصر تحميل جديد وجلب المزيد من المنتجات من الخادم.
     */
    @Override
    public void onLoadMore() {
        // في حال وصول العدد إلى 10، ننفذ التحميل التالي
        if (section.outer.loadedProducts.size() == 10) {
            // نضيف عنصر تحميل جديد (null) إلى قائمة العرض
            section.outer.displayedProducts.add(null);
            // نبلغ الـ Adapter بالعنصر الأخير
            section.outer.productAdapter.notifyItemInserted(section.outer.displayedProducts.size() - 1);
            // نستدعي دالة تحميل المنتجات مع تحديث الـ offset بزيادة 10
            section.outer.loadProducts(section.offset + 10);
        }
    }
}
