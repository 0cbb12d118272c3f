package com.sina.ggt.httpprovider.data;

public class GiftInfo {
    private String giftCode;
    private String giftEffect;
    private String giftIcon;
    private String giftName;
    private String giftNumber;

    public String getGiftCode() {
        return giftCode;
    }

    public String getGiftEffect() {
        return giftEffect;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftNumber() {
        return giftNumber;
    }
}
