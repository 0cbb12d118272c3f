package app.data

/** EventBus event: the user's promotion (ad) state changed, so promotion texts are redrawn. */
class PromotionEvent
