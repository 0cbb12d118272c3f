package app.optional

/**
 * Bus event that asks the optional stock list to reload after its header changed; carries nothing.
 */
class AbnormalPlatePresenter
