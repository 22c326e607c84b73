package app.listeners;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * هذا الطلب (Request) يقوم بإرسال معرف المستخدم (UserId) إلى الخادم.
 */
public class UserIdRequest extends StringRequest {
    public final int userId; // معرف المستخدم الذي سيتم إرساله

    /**
     * Constructor: ينشئ طلب جديد لإرسال معرف المستخدم.
     * @param owner النشاط الذي يرسل الطلب
     * @param method نوع الطلب (GET أو POST)
     * @param url عنوان الـ URL للخادم
     * @param listener مستمع لاستجابة ناجحة
     * @param errorListener مستمع للأخطاء
     * @param userId معرف المستخدم المراد إرساله
     */
    public UserIdRequest(Activity owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int userId)
    {
        super(method, url, listener, errorListener);
        // userId is copied into the request at construction and sent as decimal text. Later
        // changes to the caller's id do not affect this request.
        this.userId = userId;
    }

    /**
     * هذه الدالة تُرجع الـ parameters التي سيتم إرسالها للخادم مع الطلب.
     * هنا نرسل اسم العمود "UserId" ومعرف المستخدم (userId) كقيمة له.
     */
    @Override
    public Map<String, String> getParams(){
        // These are sent as form fields column=UserId and value, for example userId 42 gives "42".
        // Volley reads these only when building a POST or PUT body.
        Map<String,String>  params = new HashMap<String, String>();
        params.put("column", "UserId");
        params.put("value", String.valueOf(userId));
        return params;
    }
}
