package com.soltetec.newstar.module.headline.detail

import mvp.BaseView

/**
 * The publisher's audio list screen as PublisherAudioPresenter drives it: the presenter fills the
 * screen's adapter and switches its progress states.
 */
interface PublisherAudioView : BaseView {
    fun getAudioAdapter(): PublisherAudioAdapter

    fun showEmpty()

    fun showContent()

    fun showError()
}
