package event

/** EventBus event: the Shanghai/Shenzhen connect data shown is of [time] (epoch ms). */
class ShSzUpdateTimeEvent(val time: Long)
