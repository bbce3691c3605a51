/*
 * Inherits all file-sharing behaviour from FileProvider and adds nothing of its own.
 */
package mo.gov.dsf.main.provider;

import androidx.core.content.FileProvider;

public class CustomFileProvider extends FileProvider {
}
