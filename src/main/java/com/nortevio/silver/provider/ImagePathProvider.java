package com.nortevio.silver.provider;

import androidx.core.content.FileProvider;

/**
 *  图片文件的 FileProvider
 */
public class ImagePathProvider extends FileProvider {
}
