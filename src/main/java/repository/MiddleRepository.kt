package repository

/**
 * Data source of the middle page's view model. The page makes no requests of its own yet, so the
 * repository holds no calls.
 */
class MiddleRepository
