/*
 * Declares an empty marker type; being a plain class, equality is identity.
 */
package com.sina.ggt.httpprovider.data.event

class RefreshRecommendHeaderEvent
