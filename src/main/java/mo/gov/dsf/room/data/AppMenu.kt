/*
 * Serializable holder for an optional AppVersion list and optional whitelist strings.
 */
package mo.gov.dsf.room.data

import java.io.Serializable

import mo.gov.dsf.react.domain.AppVersion

data class AppMenu(
    var android: List<AppVersion>? = null,
    var whitelist: List<String>? = null
) : Serializable
