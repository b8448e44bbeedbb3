// Stand-in for the ads SDK's banner view (com.google.android.gms.ads), which no registry here
// serves: no network; the view draws a plain placeholder band, and a load reports back to the
// listener on the main looper, as the SDK's own loads do.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View

class AdView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var adListener: AdListener? = null

    init {
        setBackgroundColor(Color.rgb(0x47, 0x4A, 0x52))
    }

    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post { adListener?.onAdLoaded() }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (BANNER_HEIGHT_DP * resources.displayMetrics.density).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    private companion object {
        const val BANNER_HEIGHT_DP = 50
    }
}
