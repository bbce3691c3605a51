/*
 * Lists the two AES cipher transformations that AESUtils can request.
 */
package support.utils.commontools.crypto

enum class AESType(val transformation: String) {
    CTR_NO_PADDING("AES/CTR/NoPadding"),
    ECB_PKCS5Padding("AES/ECB/PKCS5Padding");

}
