/*
 * Carries a Stock through Java serialization by storing it as Android Parcel bytes. writeObject
 * writes the default fields, then the parcel's byte length and the bytes themselves; readObject
 * reads them back in the same order. A length of -1 stands for a null stock.
 */
package com.soltetec.newstar.module.webview.data;

import android.os.Parcel;

import com.lorneza.data.Stock;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The stock a web page is about, kept in WebViewData's extra data under
 * {@link OtherDataType#OPTIONAL_STOCK}. That map travels as a Serializable, so the stock is
 * written as its parcel bytes.
 */
public class WebViewDataStock implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Transient, so default serialization skips it; writeObject and readObject carry it instead.
     */
    private transient Stock fdStock;

    public WebViewDataStock(Stock stock) {
        this.fdStock = stock;
    }

    public Stock getFdStock() {
        return fdStock;
    }

    public void setFdStock(Stock stock) {
        this.fdStock = stock;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        if (fdStock == null) {
            // readObject takes any negative length as a null stock.
            out.writeInt(-1);
            return;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(fdStock, 0);
            byte[] bytes = parcel.marshall();
            // The length prefix lets readObject size its buffer and read exactly these bytes.
            out.writeInt(bytes.length);
            out.write(bytes);
        } finally {
            parcel.recycle();
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        int length = in.readInt();
        if (length < 0) {
            fdStock = null;
            return;
        }
        byte[] bytes = new byte[length];
        in.readFully(bytes);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, length);
            // unmarshall leaves the position at the end, so it is reset before reading.
            parcel.setDataPosition(0);
            fdStock = parcel.readParcelable(Stock.class.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }
}
