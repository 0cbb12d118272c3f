package event

/**
 * EventBus event: a search result list of this type code became current.
 */
class SearchTypeEvent(val typeCode: Int)
