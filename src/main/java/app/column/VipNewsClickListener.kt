package app.column

/**
 * Listener of the VIP news header (its column and background views); the VIP news page is the
 * one listener.
 */
interface VipNewsClickListener
