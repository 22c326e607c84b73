package e.d.n0;

import android.content.Intent;

/** Stand-in for the Facebook SDK's CallbackManagerImpl under its obfuscated name: a = onActivityResult. */
public class d_2 implements e.d.g_2 {
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
