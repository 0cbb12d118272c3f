package com.nortevio.silver.provider;

import android.support.v4.content.FileProvider;

/**
 *  图片文件的 FileProvider
 */
public class ImagePathProvider extends FileProvider {
}
