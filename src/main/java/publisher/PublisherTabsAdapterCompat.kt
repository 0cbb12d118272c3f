/*
 * Subclasses ObservableConverter and declares no members of its own.
 */
package publisher

import app.rx.convert.ObservableConverter

class PublisherTabsAdapterCompat : ObservableConverter() {

}
