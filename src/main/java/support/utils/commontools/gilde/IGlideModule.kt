package support.utils.commontools.gilde

import r0.a_2

/**
 * Adds no members; all behaviour comes from the a_2 base class.
 */
class IGlideModule : a_2()
