/*
 * Subclasses FileProvider with no overrides, so it inherits its content URI behavior.
 */
package com.nortevio.downloadapk.provider

import androidx.core.content.FileProvider

class UpdateFileProvider : FileProvider()
