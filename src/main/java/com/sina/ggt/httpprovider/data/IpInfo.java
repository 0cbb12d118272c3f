package com.sina.ggt.httpprovider.data;

import java.io.Serializable;

/**
 * Login IP details of a trade user. No caller reads its fields.
 */
public class IpInfo implements Serializable {
}
