/*
 * Holds the saved state of one poster layer, either text or an image with matrix, colour and
 * texture, as a mutable record that Gson maps to and from JSON by the listed key names; every
 * property is nullable, and only four start non-null.
 */
package com.dordevan.tamilpostermaker.model

import com.google.gson.annotations.SerializedName
import android.text.Layout
import androidx.annotation.Keep
import java.util.Arrays

/**
 * Keep stops shrinking from stripping or renaming the class and fields that Gson reaches by
 * reflection. JSON keys are the SerializedName strings, not property names: fontanme is stored as
 * fontname, and three keys end in parentheses, so editing any string stops older saved JSON from
 * filling that property.
 */
@Keep
data class Layer(
    @SerializedName("name")
    var name: String ?=null,
    @SerializedName("matrix")
    var matrix: FloatArray ?=null,
    @SerializedName("text")
    var text: String ?=null,
    @SerializedName("isText")
    var isText: Boolean ?=null,
    @SerializedName("textColor")
    var textColor: Int ?=null,
    @SerializedName("textFontPath")
    var textFontPath: String ?=null,
    @SerializedName("strokeSize")
    var strokeSize: Int ?=null,
    @SerializedName("strokeColor")
    var strokeColor: Int ?=null,
    @SerializedName("texturePath")
    var texturePath: String ?=null,
    @SerializedName("alpha")
    var alpha: Int ?=null,
    @SerializedName("stickerColor")
    var stickerColor: Int ?=null,
    @SerializedName("isOldTemplate()")
    var isOldTemplate:Boolean ?= true,
    @SerializedName("textAlign()")
    var textAlign: Layout.Alignment ?=Layout.Alignment.ALIGN_CENTER,
    @SerializedName("isLocked")
    var isLocked: Boolean ?=false,
    @SerializedName("shadowColor")
    var shadowColor: Int ?=null,
    @SerializedName("shadowRadius")
    var shadowRadius: Float ?=null,
    @SerializedName("textWidth")
    var textWidth: Int ?= null,
    @SerializedName("textHeight")
    var textHeight: Int ?= null,
    @SerializedName("textSize")
    var textSize: Float ?= null,
    @SerializedName("fontname")
    var fontanme: String ?= null,
    @SerializedName("isDefaultTypeface()")
    var isDefaultTypeface: Boolean ?= true,
    @SerializedName("txtBackground")
    var txtBackground: Int ?= null,

) {
    // Overridden because interpolating a FloatArray yields only its type and identity hash;
    // Arrays.toString prints elements, such as [1.0, 0.0, 0.0], or null when matrix is null.
    override fun toString(): String {
        // Lists all 22 properties in declaration order, so a newly added property must be appended
        // here by hand.
        return "Layer(name=$name, matrix=${Arrays.toString(matrix)}, text=$text, isText=$isText, textColor=$textColor, textFontPath=$textFontPath, strokeSize=$strokeSize, strokeColor=$strokeColor, texturePath=$texturePath, alpha=$alpha, stickerColor=$stickerColor, isOldTemplate=$isOldTemplate, textAlign=$textAlign, isLocked=$isLocked, shadowColor=$shadowColor, shadowRadius=$shadowRadius, textWidth=$textWidth, textHeight=$textHeight, textSize=$textSize, fontanme=$fontanme, isDefaultTypeface=$isDefaultTypeface, txtBackground=$txtBackground)"
    }
}
