package com.sina.ggt.httpprovider.data.optional.fundFlow;

public class OptionalFundFlowRequestBean {
}
