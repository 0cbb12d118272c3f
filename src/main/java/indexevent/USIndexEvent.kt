package indexevent

import com.nortevio.ngt.quotation.data.USIndex

/** Posted on the EventBus when a US index quote arrives; carries the index. */
class USIndexEvent(val usIndex: USIndex?)
