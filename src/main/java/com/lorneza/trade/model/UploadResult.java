package com.lorneza.trade.model;

/**
 * Answer of the trade file upload: the id under which the server keeps the uploaded image.
 */
public class UploadResult {
    private String image_id;

    public String getImage_id() {
        return image_id;
    }
}
