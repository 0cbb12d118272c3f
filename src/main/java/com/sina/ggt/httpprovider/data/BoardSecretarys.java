/*
 * Wraps a list of NormeTo entries, which is public and also readable through getList.
 */
package com.sina.ggt.httpprovider.data;

import java.util.List;

public class BoardSecretarys {
    public List<NormeTo> list;

    public List<NormeTo> getList() {
        return list;
    }
}
