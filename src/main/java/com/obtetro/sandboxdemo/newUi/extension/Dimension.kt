/*
 * Converts a dp value to pixels using the system display metrics; for example, 6f becomes 12f on a
 * density-2 screen.
 */
package com.obtetro.sandboxdemo.newUi.extension

import android.content.res.Resources
import android.util.TypedValue

fun Float.getDp(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )
}
