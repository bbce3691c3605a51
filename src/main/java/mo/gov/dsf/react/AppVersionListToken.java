/*
 * Subclassing TypeToken keeps the full ArrayList<AppVersion> generic type available at runtime for
 * Gson.
 */
package mo.gov.dsf.react;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import mo.gov.dsf.react.domain.AppVersion;

class AppVersionListToken extends TypeToken<ArrayList<AppVersion>> {
}
