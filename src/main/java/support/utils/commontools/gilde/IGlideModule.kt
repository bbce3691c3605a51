package support.utils.commontools.gilde

import com.bumptech.glide.module.AppGlideModule

/**
 * Adds no members; all behaviour comes from the AppGlideModule base class.
 */
class IGlideModule : AppGlideModule()
