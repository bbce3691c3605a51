/*
 * Exposes a web page's error flag, load status, progress, start URL, domain and title as LiveData.
 * The initial values come from the "url" and "title" entries of saved state.
 */
package mo.gov.dsf.webview.viewmodel

import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class WebViewModel(private val savedStateHandle: SavedStateHandle): ViewModel(){
    val isWebError = MutableLiveData<Boolean>(false)
    val webStatus = MutableLiveData<WebViewStatus>(WebViewStatus.START)
    val progress = MutableLiveData<Int>(0)
    val initWebUrl = MutableLiveData<String>(savedStateHandle.get<String>("url") ?: "")
    val currentDomain = MutableLiveData<String>(savedStateHandle.get<String>("url")?.let { Uri.parse(it) }?.host ?: "")
    val title = MutableLiveData<String>(savedStateHandle.get<String>("title") ?: "")
}
