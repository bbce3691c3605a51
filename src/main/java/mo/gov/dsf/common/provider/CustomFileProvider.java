/*
 * Adds nothing to FileProvider and inherits all of its behaviour unchanged.
 */
package mo.gov.dsf.common.provider;

import androidx.core.content.FileProvider;

public class CustomFileProvider extends FileProvider {
    
}
