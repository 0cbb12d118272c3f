package fenveren

/**
 * 发帖成功的事件，不携带数据
 */
class PostSuccessEvent
