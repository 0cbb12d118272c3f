package fenveren

import app.rx.convert.ObservableConverter
import stare.like.StareLikeRepository

open class BaseFenveRenPresenter : ObservableConverter() {
    /**
     * Built on first access by FenveRenModelFactory, once per presenter instance.
     */
    val model: StareLikeRepository by lazy(FenveRenModelFactory)

}
