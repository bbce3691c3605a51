/*
 * Four text size choices, each holding a multiplier from 0.85 to 1.3.
 */
package support.utils.commontools.theme

/**
 * describe:控制文本缩放
 */
enum class FontScaleMode (// 默认字体大小，所有的字体通过这个比例进行缩放
        val scale: Float) {

    SMALL(0.85f),

    NORMAL(1.0f),

    LARGE(1.15f),

    XLARGE(1.3f);

}
