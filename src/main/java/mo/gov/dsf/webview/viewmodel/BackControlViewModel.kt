/*
 * A ViewModel holding one mutable flag, isDisableBack, which starts false.
 */
package mo.gov.dsf.webview.viewmodel

import androidx.lifecycle.ViewModel

class BackControlViewModel : ViewModel() {
    var isDisableBack = false
}
