package com.sina.ggt.httpprovider.data;

public class GGTLoginResult {
    public int code;
    public Data data;
    public String msg;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public boolean isNewSuccess() {
        return code == 1;
    }

    public String getMsg() {
        return msg;
    }

    public static class Data {
        private String md5Phone;
        public String token;

        public String getMd5Phone() {
            return md5Phone;
        }

        public String getToken() {
            return token;
        }
    }
}
