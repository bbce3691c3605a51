/*
 * Serializable pair of nullable flags, both defaulting to false, not null.
 */
package mo.gov.dsf.room.data

import java.io.Serializable

data class CheckTaxAddressData(var isTaxpayer: Boolean? = false, var need: Boolean? = false) : Serializable
