/*
 * Presenter that pairs a new ChatModel with the chat view and adds no logic of its own.
 */
package app.live5

import app.liveroom.LiveRoomSupportView
import app.presenter.HeadlessPresenter

class ChatPresenter(
    view: LiveRoomSupportView
) : HeadlessPresenter<ChatModel, LiveRoomSupportView>(ChatModel(), view) {
}
