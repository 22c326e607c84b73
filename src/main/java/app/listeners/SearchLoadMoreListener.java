package app.listeners;

import com.albelio.dmsupermarket1.SearchActivity;

import java.io.UnsupportedEncodingException;

/**
 * هذا الكلاس مسؤول عن تنفيذ منطق التحميل المتأخر (Lazy Loading) لنتائج البحث داخل شاشة البحث.
 * عند طلب تحميل المزيد، يقوم بإضافة عنصر تحميل جديد وجلب المنتجات التالية من الخادم.
 */
public class SearchLoadMoreListener implements LoadMoreListener {
    // مرجع لمستمع نتائج البحث الذي يحتوي على بيانات البحث
    public final SearchActivity.SearchResultsListener parent;

    /**
     * Constructor: ينشئ كائن جديد لمراقبة التحميل المتأخر.
     * @param parent مرجع لمستمع نتائج البحث في SearchActivity
     */
    public SearchLoadMoreListener(SearchActivity.SearchResultsListener parent)

    {
        this.parent = parent;
    }

    /**
     * هذه الدالة يتم استدعاؤها عند طلب تحميل المزيد.
     * إذا كان عدد المنتجات الحالية 10، يتم إضافة عنصر تحميل جديد وجلب المزيد من المنتجات من الخادم.
     */
    @Override
    public void onLoadMore() {
        // في حال وصول العدد إلى 10، ننفذ التحميل التالي
        if (parent.outer.products.size() == 10)
        {
            // نضيف عنصر تحميل جديد (null) إلى قائمة العرض
            parent.outer.allProducts.add(null);
            // نبلغ الـ Adapter بالعنصر الأخير
            parent.outer.productAdapter.notifyItemInserted(parent.outer.allProducts.size() - 1);
            // A list size of 10 means the last page came back full, so another page may follow.
            // Pages are 10 apart, so offset 20 requests offset 30. An UnsupportedEncodingException
            // is only printed, and the null placeholder stays appended.
            try {
                // نستدعي دالة تحميل المنتجات مع تحديث الـ offset بزيادة 10
                parent.outer.loadProducts(parent.term, parent.offset + 10);
            }
            catch (UnsupportedEncodingException e) { e.printStackTrace(); }
        }
    }
}
