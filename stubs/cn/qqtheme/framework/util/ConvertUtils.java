// Stand-in for AndroidPicker's ConvertUtils: dp to px conversion.
package cn.qqtheme.framework.util;

import android.content.Context;

public class ConvertUtils {
    /** Converts dp to whole pixels using the context's display density. */
    public static int toPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
