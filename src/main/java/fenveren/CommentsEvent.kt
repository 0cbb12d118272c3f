package fenveren

/** EventBus event: a comment was posted on a discussion post; the post lists reload. */
class CommentsEvent
