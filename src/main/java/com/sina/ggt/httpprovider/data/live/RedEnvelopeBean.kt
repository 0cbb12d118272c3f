/*
 * Declares an empty class with no properties, constructor parameters or methods.
 */
package com.sina.ggt.httpprovider.data.live

class RedEnvelopeBean
