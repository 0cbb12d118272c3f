package com.sina.ggt.httpprovider.data.js;

import java.util.List;

/**
 * messageData: {
 * imglist: [],
 * index: 0,
 * isSave: true // 是否有保存图片选项
 * }
 */
public class ImageListInfo {
    public List<String> imglist;
    public int index;
    /**
     * Boxed Boolean stays null when isSave is absent; unboxing it directly would throw.
     */
    public Boolean isSave;
}
