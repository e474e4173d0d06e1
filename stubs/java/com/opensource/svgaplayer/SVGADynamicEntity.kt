/*
 * Stand-in for SVGAPlayer's SVGADynamicEntity: keeps the images, texts and hidden flags set for
 * an animation's keys (the stand-in renderer draws none of them).
 */
package com.opensource.svgaplayer

import android.graphics.Bitmap
import android.text.StaticLayout
import android.text.TextPaint

class SVGADynamicEntity {
    val dynamicHidden = HashMap<String, Boolean>()
    val dynamicImage = HashMap<String, Bitmap>()
    val dynamicImageUrl = HashMap<String, String>()
    val dynamicText = HashMap<String, String>()
    val dynamicTextPaint = HashMap<String, TextPaint>()
    val dynamicStaticLayoutText = HashMap<String, StaticLayout>()

    fun setHidden(value: Boolean, forKey: String) {
        dynamicHidden[forKey] = value
    }

    fun setDynamicImage(bitmap: Bitmap, forKey: String) {
        dynamicImage[forKey] = bitmap
    }

    /**
     * The URL is only stored in this stub, unlike SVGAPlayer, which downloads the image in the
     * background and puts the bitmap into dynamicImage.
     */
    fun setDynamicImage(url: String, forKey: String) {
        dynamicImageUrl[forKey] = url
    }

    fun setDynamicText(text: String, textPaint: TextPaint, forKey: String) {
        dynamicText[forKey] = text
        dynamicTextPaint[forKey] = textPaint
    }

    fun setDynamicText(layoutText: StaticLayout, forKey: String) {
        dynamicStaticLayoutText[forKey] = layoutText
    }

    fun clearDynamicObjects() {
        dynamicHidden.clear()
        dynamicImage.clear()
        dynamicImageUrl.clear()
        dynamicText.clear()
        dynamicTextPaint.clear()
        dynamicStaticLayoutText.clear()
    }
}
