package event

/** EventBus event: the Shanghai/Shenzhen connect page switched to child tab [index]. */
class ShSzChildTabIndexEvent(val index: Int)
