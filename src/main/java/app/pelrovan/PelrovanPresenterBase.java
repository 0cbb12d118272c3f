/*
 * Empty subclass of ObservableConverter that serves as the presenter base type for this screen.
 */
package app.pelrovan;

import app.rx.convert.ObservableConverter;

public class PelrovanPresenterBase extends ObservableConverter {
}
