// Stand-in for AndroidPicker's ConvertUtils (kept under its shipped name c.a): dp to px conversion.
package cn.qqtheme.framework.c;

import android.content.Context;

public class a {
    /** Converts dp to whole pixels using the context's display density. */
    public static int a(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
