package com.sina.ggt.httpprovider.data.integral;

public class ItemSignInBean {
    private Integral integral;
    private boolean isSign;

    public Integral getIntegral() {
        return integral;
    }

    public boolean isSign() {
        return isSign;
    }

    public static class Integral {
        public String text;

        public String getText() {
            return text;
        }
    }
}
